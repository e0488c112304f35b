/*
 * Binds the two views of AbstractTutorialActivity, the masked parent layout and the actions row,
 * and clears them again. Subclasses such as the cluster tutorial's binding call this constructor
 * first and this unbind from their own.
 */
package com.cynetor.focus.activities;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.MaskableFrameLayout;

public class AbstractTutorialActivity_ViewBinding<T extends AbstractTutorialActivity> implements Unbinder {
    protected T target;

    public AbstractTutorialActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", MaskableFrameLayout.class);
        target.actions = finder.findRequiredViewAsType(source, R.id.actions, "field 'actions'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.parentLayout = null;
        target.actions = null;
        this.target = null;
    }

}
