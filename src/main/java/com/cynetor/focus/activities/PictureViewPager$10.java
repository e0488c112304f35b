/*
 * Animatable property for a view's translationY, expressed as a fraction of the view's height;
 * slideUpView runs it from 1 to 0.
 */
package com.cynetor.focus.activities;

import android.util.Property;
import android.view.View;

final class PictureViewPager$10 extends Property {
    PictureViewPager$10(Class type, String name) {
        super(type, name);
    }

    public Float getFraction(View object) {
        // A height of zero or less reports 0 instead of dividing by it; a height of 800 with
        // translationY 400 gives 0.5.
        return object.getHeight() <= 0?0.0F: Float.valueOf(object.getTranslationY() / (float)object.getHeight());
    }

    public void setFraction(View object, Float value) {
        object.setTranslationY((float)object.getHeight() * value.floatValue());
    }

    @Override
    public Object get(Object object) {
        return this.getFraction((View)object);
    }

    @Override
    public void set(Object object, Object value) {
        this.setFraction((View)object, (Float)value);
    }
}
