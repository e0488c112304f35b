/*
 * Text watcher for PasscodeActivity's passcode field. In auto-confirm mode it closes the dialog as
 * soon as the typed text matches the stored passcode. While the user types, it shows or clears a
 * too-short error.
 */
package com.cynetor.focus.activities;

import android.text.Editable;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.SwipePwdCreated;
import com.cynetor.focus.utils.EditTextUtils.SimpleTextWatcher;

class PasscodeActivity$1 extends SimpleTextWatcher {
    final PasscodeActivity activity;

    PasscodeActivity$1(PasscodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //handling auto-confirm when a user has set a pwd
        if (((PasscodeImpl.getInstance().isSwipeEnabled() && !activity.isEditingPwd) || activity.isVaultUnlock) && PasscodeImpl.getInstance().matchesPasscode(s.toString())) {
            App.eventBus.post(new SwipePwdCreated(false));
            activity.finish();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text or four or more characters clears the error. One to three characters, e.g.
        // "123", shows pwd_to_short.
        if (s.length() <= 0 || s.length() >= 4) {
            activity.textInputLayout.setErrorEnabled(false);
            return;
        }
        activity.textInputLayout.setError(App.context.getString(R.string.pwd_to_short));
        activity.textInputLayout.setErrorEnabled(true);
    }
}
