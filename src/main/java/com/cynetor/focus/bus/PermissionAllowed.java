/*
 * Holds a permission string in a public field set by the constructor.
 */
package com.cynetor.focus.bus;

public class PermissionAllowed {
    public String permission;

    public PermissionAllowed(String permission) {
        this.permission = permission;
    }
}
