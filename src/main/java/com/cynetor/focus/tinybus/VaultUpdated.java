package com.cynetor.focus.tinybus;

import java.util.ArrayList;

/**
 * Posted after items have been moved to the vault.
 */
public class VaultUpdated {

    /**
     * Null when the event is built with the no-argument constructor.
     */
    public ArrayList items;

    public VaultUpdated() {}

    public VaultUpdated(ArrayList items) {
        this.items = items;
    }
}
