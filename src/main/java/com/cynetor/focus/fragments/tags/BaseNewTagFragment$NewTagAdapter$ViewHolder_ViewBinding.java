/*
 * Binds a BaseNewTagFragment palette row. It looks up the R.id.clickable view, stores it as the
 * holder's FloatingActionButton tag, and sends its taps to onTagClick through a debouncing
 * listener. unbind clears the field and removes that listener, and a second unbind throws.
 */
package com.cynetor.focus.fragments.tags;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class BaseNewTagFragment$NewTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    protected BaseNewTagFragment.NewTagAdapter.ViewHolder target;
    /**
     * The clicked view is kept here so unbind can remove its listener after target.tag is cleared.
     */
    private View tagView;

    public BaseNewTagFragment$NewTagAdapter$ViewHolder_ViewBinding(final BaseNewTagFragment.NewTagAdapter.ViewHolder target, final Finder finder, Object source) {
        this.target = target;

        View view;
        // The button is found under R.id.clickable, not R.id.tag, so this row layout differs from
        // NewTagFragment's. A missing id makes the lookup throw.
        view = finder.findRequiredView(source, R.id.clickable, "field 'tag' and method 'onTagClick'");
        target.tag = finder.castView(view, R.id.clickable, "field 'tag'", FloatingActionButton.class);
        tagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam checks the tapped view's type before onTagClick receives it as a
                // FloatingActionButton.
                target.onTagClick(finder.<FloatingActionButton>castParam(clickedView, "doClick", 0, "onTagClick", 0));
            }
        });
    }

    @Override
    public void unbind() {
        BaseNewTagFragment.NewTagAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tag = null;

        // The listener is removed here, so no debounced tap can reach onTagClick after the
        // holder's field is nulled.
        tagView.setOnClickListener(null);
        tagView = null;

        this.target = null;
    }
}
