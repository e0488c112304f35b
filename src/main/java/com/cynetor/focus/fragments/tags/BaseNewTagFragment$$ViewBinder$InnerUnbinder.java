/*
 * Looks up BaseNewTagFragment's four required views (parent, preview, recyclerView and edit) when
 * constructed and clears them on unbind. A required lookup fails if its view is absent from the
 * layout.
 */
package com.cynetor.focus.fragments.tags;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class BaseNewTagFragment$$ViewBinder$InnerUnbinder implements Unbinder {
    protected BaseNewTagFragment target;

    protected BaseNewTagFragment$$ViewBinder$InnerUnbinder(BaseNewTagFragment target, Finder finder, Object source) {
        this.target = target;

        target.parent = finder.findRequiredView(source, 2131756601, "field 'parent'");
        target.preview = finder.findRequiredViewAsType(source, 2131756711, "field 'preview'", FloatingActionButton.class);
        target.recyclerView = finder.findRequiredViewAsType(source, 2131756620, "field 'recyclerView'", RecyclerView.class);
        target.edit = finder.findRequiredViewAsType(source, 2131756664, "field 'edit'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        BaseNewTagFragment target = this.target;
        // target is nulled at the end of unbind, so a second unbind lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.preview = null;
        target.recyclerView = null;
        target.edit = null;

        this.target = null;
    }
}
