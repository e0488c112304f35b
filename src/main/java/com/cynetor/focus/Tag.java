package com.cynetor.focus;

/**
 * A tag as the viewer's tag strip shows it: its name, colour and icon.
 */
public class Tag {
    public String name;
    public int color;
    public int icon;
    public int count;
}
