/*
 * Holds one tag name in a public field, null until set.
 */
package com.cynetor.focus;

public class TagRemoved {
    public String tagName;
}
