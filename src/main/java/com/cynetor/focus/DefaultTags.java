/*
 * Holds three parallel, statically filled arrays that describe the built-in tags. Entry i of
 * icons, names and colors together make one tag, and entry 0 is the add/new-tag item. Names and
 * colors are resolved through App.context while the class initializes, so that context must
 * already be set the first time any field here is read.
 */
package com.cynetor.focus;

import android.support.v4.content.ContextCompat;

import com.cynetor.focus.application.App;

public class DefaultTags {

    /**
     * Drawable resource ids. Index 0 is the add icon, paired with the new_tag name and the accent
     * color, and the other twelve line up by index with names and colors.
     */
    public static int[] icons = new int[]{
            R.drawable.ic_add_white_24dp,
            R.drawable.tag_icon_clothes,
            R.drawable.tag_icon_dinner,
            R.drawable.tag_icon_mask,
            R.drawable.tag_icon_flower,
            R.drawable.tag_icon_vehicle,
            R.drawable.tag_icon_guitar,
            R.drawable.tag_icon_pencil,
            R.drawable.tag_icon_flag,
            R.drawable.tag_icon_bird,
            R.drawable.tag_icon_animal,
            R.drawable.tag_icon_palette,
            R.drawable.tag_icon_ball
    };

    /**
     * Localized labels are read once, at class initialization, so a later locale change does not
     * show up here. The array is kept at 13 entries to match icons and colors.
     */
    public static String[] names = new String[]{
            App.context.getString(R.string.new_tag),
            App.context.getString(R.string.lookbook),
            App.context.getString(R.string.dish),
            App.context.getString(R.string.hallowen),
            App.context.getString(R.string.botanic),
            App.context.getString(R.string.vehicle),
            App.context.getString(R.string.music),
            App.context.getString(R.string.art),
            App.context.getString(R.string.history),
            App.context.getString(R.string.birds),
            App.context.getString(R.string.animals),
            App.context.getString(R.string.painting),
            App.context.getString(R.string.football)
    };

    /**
     * Holds resolved color ints rather than resource ids, so they can be applied directly. The
     * order must stay aligned with icons and names.
     */
    public static int[] colors = new int[]{
            ContextCompat.getColor(App.context, R.color.accent),
            ContextCompat.getColor(App.context, R.color.blue_base100),
            ContextCompat.getColor(App.context, R.color.amber_base100),
            ContextCompat.getColor(App.context, R.color.orange_base100),
            ContextCompat.getColor(App.context, R.color.indigo_base100),
            ContextCompat.getColor(App.context, R.color.brown_base100),
            ContextCompat.getColor(App.context, R.color.green_base100),
            ContextCompat.getColor(App.context, R.color.cyan_base100),
            ContextCompat.getColor(App.context, R.color.grey_base500),
            ContextCompat.getColor(App.context, R.color.lime_base500),
            ContextCompat.getColor(App.context, R.color.purple_base100),
            ContextCompat.getColor(App.context, R.color.red_base100),
            ContextCompat.getColor(App.context, R.color.pink_base100),
    };

}
