/*
 * Holds a raw, untyped list in a public field, stored as given.
 */
package com.cynetor.focus.tinybus;

import java.util.ArrayList;

public class TagsImport {

    public ArrayList tags;

    public TagsImport(ArrayList tags) {
        this.tags = tags;
    }
}
