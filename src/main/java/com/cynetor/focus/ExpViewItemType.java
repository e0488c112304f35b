package com.cynetor.focus;

import com.cynetor.focus.media.MediaStoreData;

/**
 * One row of the expanded collection grid: a header (viewType 1, albumName set) or a media item
 * (viewType 2, media set).
 */
public class ExpViewItemType
{
    public int viewType;
    public String albumName;
    public MediaStoreData media;
    public int position;
}
