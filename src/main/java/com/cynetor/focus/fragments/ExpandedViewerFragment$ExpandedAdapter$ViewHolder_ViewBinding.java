/*
 * Binds an expanded viewer item holder whose views may each be absent: every lookup is optional,
 * so a field stays null when its id is missing from the item layout. When parent_layout exists,
 * taps go to onItemClick and long presses to onItemLongClick, and the view is kept so unbind can
 * remove both listeners. unbind nulls every field, detaches the listeners if they were set, and
 * drops the target, so it runs once.
 */
package com.cynetor.focus.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class ExpandedViewerFragment$ExpandedAdapter$ViewHolder_ViewBinding implements Unbinder {
    protected ExpandedViewerFragment$ExpandedAdapter$ViewHolder target;
    private View parentLayoutView;

    public ExpandedViewerFragment$ExpandedAdapter$ViewHolder_ViewBinding(final ExpandedViewerFragment$ExpandedAdapter$ViewHolder target, Finder finder, Object source) {
        this.target = target;
        target.title = finder.findOptionalViewAsType(source, R.id.ds_picture_title, "field 'title'", TextView.class);
        View view = finder.findOptionalView(source, R.id.parent_layout);
        // The view may be null here; the listeners below are attached only when it was found.
        target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'", FrameLayout.class);
        if (view != null) {
            this.parentLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The result of onItemLongClick is returned as is; true consumes the press, so
                    // no click follows it.
                    return target.onItemLongClick(v);
                }
            });
        }
        target.thumbnail = finder.findOptionalViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        target.type = finder.findOptionalViewAsType(source, R.id.type_badge, "field 'type'", ImageView.class);
        target.overlay = finder.findOptionalViewAsType(source, R.id.item_overlay, "field 'overlay'", FrameLayout.class);
        target.checkmark = finder.findOptionalViewAsType(source, R.id.item_checkmark, "field 'checkmark'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExpandedViewerFragment$ExpandedAdapter$ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.title = null;
        target.parentLayout = null;
        target.thumbnail = null;
        target.type = null;
        target.overlay = null;
        target.checkmark = null;
        // parentLayoutView is null when the layout had no parent_layout, so the listeners are
        // removed only where they were set.
        if (this.parentLayoutView != null) {
            this.parentLayoutView.setOnClickListener(null);
            this.parentLayoutView.setOnLongClickListener(null);
            this.parentLayoutView = null;
        }
        this.target = null;
    }
}
