package com.cynetor.focus.activities;

import android.view.View;

import butterknife.ButterKnife;

public class ClusterTutorialActivity$$ViewBinder<T extends ClusterTutorialActivity> extends AbstractTutorialActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds parentLayout and actions first.
        super.bind(finder, target, source);
        // The id must match the @OnClick value on onParentClick. A missing view throws.
        View view = (View) finder.findRequiredView(source, 2131756609, "method 'onParentClick'");
        view.setOnClickListener(new ClusterTutorialActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the parent's fields are cleared. The click listener stays on the view.
        super.unbind(target);
    }

}
