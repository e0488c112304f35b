/*
 * Holds the raw Set passed in, and getSelected returns that same reference.
 */
package com.cynetor.focus.bus;

import java.util.Set;

public class MultiSelectedDestroy {
    private Set selected;

    public MultiSelectedDestroy(Set selected) {
        this.selected = selected;
    }

    public Set getSelected() {
        return selected;
    }
}
