/*
 * Holds a permission string in a public field set by the constructor.
 */
package com.cynetor.focus.bus;

public class PermissionDenied {
    public String permission;

    public PermissionDenied(String permission) {
        this.permission = permission;
    }
}
