package com.cynetor.focus.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

public class AbstractTutorialActivity$$ViewBinder<T extends AbstractTutorialActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout lacks the id. The string names the field in that
        // error.
        target.parentLayout = finder.castView((View) finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'"), R.id.parent_layout, "field 'parentLayout'");
        target.actions = finder.castView((View) finder.findRequiredView(source, R.id.actions, "field 'actions'"), R.id.actions, "field 'actions'");
    }

    @Override
    public void unbind(T target) {
        // After this, setActionsTopMargin becomes a no-op because actions is null.
        target.parentLayout = null;
        target.actions = null;
    }

}
