/*
 * Looks up the fingerprint screen's views for a VaultSecurityActivity and routes taps on the
 * passcode view to its onPasswordClick. unbind clears the fields and the listener again, and can
 * run only once.
 */
package com.cynetor.focus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class VaultSecurityActivity_ViewBinding implements Unbinder {
    protected VaultSecurityActivity target;

    private View passwordView;

    public VaultSecurityActivity_ViewBinding(final VaultSecurityActivity target, final Finder finder, Object source) {
        this.target = target;

        View view;
        // The parent is optional: without fingerprint_parent in the layout the field is just null,
        // while the three lookups below throw if their id is missing.
        target.parent = finder.findOptionalView(source, R.id.fingerprint_parent);
        target.fingerprint = finder.findRequiredViewAsType(source, R.id.fingerprint_icon, "field 'fingerprint'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.vault_title, "field 'title'", TextView.class);
        target.summary = finder.findRequiredViewAsType(source, R.id.fingerprint_summary, "field 'summary'", TextView.class);
        view = finder.findRequiredView(source, R.id.fingerprint_passcode, "method 'onPasswordClick'");
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the type of onPasswordClick's first
                // parameter, throwing with the method name if that cast fails.
                target.onPasswordClick(finder.castParam(p0, "doClick", 0, "onPasswordClick", 0));
            }
        });
    }

    @Override
    public void unbind() {
        VaultSecurityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.fingerprint = null;
        target.title = null;
        target.summary = null;

        // passwordView is the only way back to the passcode view, since the activity keeps no
        // field for it.
        passwordView.setOnClickListener(null);
        passwordView = null;

        this.target = null;
    }
}
