package com.cynetor.focus.utils;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;

import java.util.Comparator;

public class ComparatorUtils {

    /**
     * The most used albums first.
     */
    public static final Comparator<Album> countComparator = new Comparator<Album>() {
        @Override
        public int compare(Album lhs, Album rhs) {
            // Descending by count: counts of 5 and 2 give 2 - 5 = -3, so the album with 5 sorts
            // first.
            return rhs.getMediaCount() - lhs.getMediaCount();
        }
    };

    /**
     * The album list's order, as the loader builds it: the recents album (or the camera album when
     * recents are off and camera is on) first, then the names without regard to case.
     */
    public static final Comparator<Album> SPECIAL_TAG_COMPARATOR = new Comparator<Album>() {
        @Override
        public int compare(Album lhs, Album rhs) {
            String first = "";
            // The settings are read on every comparison, so a changed setting applies to the next
            // sort without a new comparator.
            if (App.defaultPreferences.getBoolean("recents_tag", true)) {
                first = App.context.getString(R.string.recent);
            } else if (App.defaultPreferences.getBoolean("camera_tag", false)) {
                first = App.context.getString(R.string.camera);
            }
            return compareFirst(lhs.name, rhs.name, first);
        }
    };

    /**
     * The tag choices' order: the "new tag" entry first, then the names without regard to case.
     */
    public static final Comparator<Album> NAME_COMPARATOR = new Comparator<Album>() {
        @Override
        public int compare(Album lhs, Album rhs) {
            // The first default tag name is the one kept at the top.
            return compareFirst(lhs.name, rhs.name, DefaultTags.names[0]);
        }
    };

    /**
     * The older tag selector's order of its tags: as NAME_COMPARATOR.
     */
    public static final Comparator<Tag> displayOrder = new Comparator<Tag>() {
        @Override
        public int compare(Tag lhs, Tag rhs) {
            return compareFirst(lhs.name, rhs.name, DefaultTags.names[0]);
        }
    };

    /**
     * The most used tags first.
     */
    public static final Comparator<Tag> usageOrder = new Comparator<Tag>() {
        @Override
        public int compare(Tag lhs, Tag rhs) {
            // Descending by count: counts of 7 and 3 give 3 - 7 = -4, so the tag used 7 times
            // comes first.
            return rhs.count - lhs.count;
        }
    };

    /**
     * Only a name equal to first is moved ahead. When both or neither equal it, the names compare
     * without regard to case, so "b" and "A" give "A" first.
     */
    private static int compareFirst(String lhs, String rhs, String first) {
        if (lhs.equals(first) != rhs.equals(first)) {
            return lhs.equals(first) ? -1 : 1;
        }
        return lhs.compareToIgnoreCase(rhs);
    }
}
