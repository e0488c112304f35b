/*
 * Extends the tutorial binding with the close button: super binds the parent layout and actions,
 * then the close_tutorial view gets a listener that calls the activity's onParentClick.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class ClusterTutorialActivity_ViewBinding<T extends ClusterTutorialActivity> extends AbstractTutorialActivity_ViewBinding<T> {
    private View closeView;

    public ClusterTutorialActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        View view = finder.findRequiredView(source, R.id.close_tutorial, "method 'onParentClick'");
        view.setOnClickListener(new ClusterTutorialActivity_ViewBinding$1(this, target));
        // Kept so unbind can take the listener off after super.unbind has already cleared target.
        closeView = view;
    }

    @Override
    public void unbind() {
        // The parent's fields are cleared, then the click listener leaves the view.
        super.unbind();
        closeView.setOnClickListener(null);
        closeView = null;
    }

}
