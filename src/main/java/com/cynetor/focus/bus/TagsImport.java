/*
 * Holds a raw ArrayList of tags in a public field, stored as passed.
 */
package com.cynetor.focus.bus;

import java.util.ArrayList;

public class TagsImport {
    public ArrayList tags;

    public TagsImport(ArrayList tags) {
        this.tags = tags;
    }
}
