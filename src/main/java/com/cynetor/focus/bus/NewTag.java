package com.cynetor.focus.bus;

/**
 * Event naming a newly created tag; it is posted as its subclass NewTagCreated.
 */
public class NewTag {
    public String name;

    public NewTag() {
    }

    public NewTag(String name) {
        this.name = name;
    }
}
