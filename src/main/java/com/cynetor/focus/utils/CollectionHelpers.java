package com.cynetor.focus.utils;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;

public class CollectionHelpers {

    /**
     * The icon of an album by its name: the "Videos" album and the default tags have their own;
     * every other album shows the photo icon.
     */
    public static int getAlbumIconRes(String name) {
        if ("Videos".equals(name)) {
            return R.drawable.ic_videocam_white_24dp;
        }
        // Starts at 1, so names[0] never matches here and gets the photo icon. icons is indexed
        // like names.
        for (int i = 1; i < DefaultTags.names.length; i++) {
            if (DefaultTags.names[i].equals(name)) {
                return DefaultTags.icons[i];
            }
        }
        return R.drawable.ic_photo_white_24dp;
    }
}
