package com.cynetor.focus.bus;

/**
 * Event whose name is left null until the poster assigns it.
 */
public class NewTag {
    public String name;
}
