/*
 * Holds one permission string, stored as given in a public field.
 */
package com.cynetor.focus.tinybus;

public class PermissionDenied {

    public String permission;

    public PermissionDenied(String permission) {
        this.permission = permission;
    }
}
