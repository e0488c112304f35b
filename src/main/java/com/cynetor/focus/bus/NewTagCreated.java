package com.cynetor.focus.bus;

/**
 * Posted once a tag is created, with its name and colour value. It is also a NewTag, so the
 * subscribers of NewTag receive it too.
 */
public class NewTagCreated extends NewTag {
    private int color;

    public NewTagCreated(String name, int color) {
        // name is inherited from NewTag and set directly; only the colour is stored here.
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
