package com.cynetor.focus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The radio group of the Muzei settings, one button per collection.
 */
public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context) {
        super(context);
    }

    /**
     * This constructor, with attributes, is the one that layout inflation calls.
     */
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
