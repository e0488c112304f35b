package com.cynetor.focus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// ButterKnife.bind looks this class up by name, so the name has to stay as it is
public class ThumbnailAdapter$ViewHolder_ViewBinder implements ViewBinder<ThumbnailAdapter.ViewHolder> {
    /**
     * Every bind creates a new unbinder, which sets the holder's fields and listeners right away.
     */
    public Unbinder bind(Finder f, ThumbnailAdapter.ViewHolder target, Object arg) {
        // arg is the item view the finder searches. target is the holder whose fields get filled.
        return new ThumbnailAdapter$ViewHolder_ViewBinding(target, f, arg);
    }
}
