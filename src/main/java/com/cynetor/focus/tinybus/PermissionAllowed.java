/*
 * Holds one permission string, stored as given in a public field.
 */
package com.cynetor.focus.tinybus;

public class PermissionAllowed {

    public String permission;

    public PermissionAllowed(String permission) {
        this.permission = permission;
    }
}
