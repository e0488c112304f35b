/*
 * Wires a thumbnail row's views into ThumbnailAdapter.ViewHolder and undoes that wiring. The
 * constructor finds each required view in arg, stores it in the holder's fields, and gives the
 * parent layout both a click and a long-click listener. unbind clears those fields and listeners.
 * It may run only once, since a second call finds target null and throws.
 */
package com.cynetor.focus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
    protected ThumbnailAdapter.ViewHolder target;

    private View rootView;

    public ThumbnailAdapter$ViewHolder_ViewBinding(final ThumbnailAdapter.ViewHolder target, Finder finder, Object arg) {
        this.target = target;

        // One lookup serves the parentLayout field and both listeners, so the view is also kept in
        // rootView for unbind to reach after the field is nulled.
        View rootView = finder.findRequiredView(arg, R.id.parent_layout, "field 'parentLayout', method 'onThumbnailClick', and method 'onThumbnailLongClick'");
        target.parentLayout = finder.castView(rootView, R.id.parent_layout, "field 'parentLayout'", FrameLayout.class);
        this.rootView = rootView;
        rootView.setOnClickListener(new ThumbnailViewHolderClickListener(this, target));
        rootView.setOnLongClickListener(new ThumbnailViewHolderLongClickListener(this, target));
        target.thumbnail = finder.findRequiredViewAsType(arg, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        target.type = finder.findRequiredViewAsType(arg, R.id.type, "field 'type'", ImageView.class);
        target.overlay = finder.findRequiredViewAsType(arg, R.id.overlay, "field 'overlay'", FrameLayout.class);
        target.checkmark = finder.findRequiredViewAsType(arg, R.id.checkmark, "field 'checkmark'", ImageView.class);

    }

    @Override
    public void unbind() {
        ThumbnailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentLayout = null;
        target.thumbnail = null;
        target.type = null;
        target.overlay = null;
        target.checkmark = null;

        // Both listeners were built with this binding and the holder, so they are taken off the
        // view here.
        rootView.setOnClickListener(null);
        rootView.setOnLongClickListener(null);
        rootView = null;

        this.target = null;

    }
}
