/*
 * Holds one public boolean flag, set by the constructor and freely reassignable.
 */
package com.cynetor.focus.tinybus;

public class SwipePwdCreated {

    public boolean created;

    public SwipePwdCreated(boolean created) {
        this.created = created;
    }
}
