/*
 * Passcode screen for the privacy lock. A matching passcode posts PasscodeUnlock and closes the
 * screen, but only while PasscodeImpl reports locked. The summary prompt is set after the parent's
 * post-create setup.
 */
package com.cynetor.focus.activities.passcode;

import android.os.Bundle;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.PasscodeUnlock;

public class PrivacyLockPasscodeActivity extends SuperPasscodeActivity {

    @Override
    public void checkPasscode(String passcode) {
        // While the viewer is not locked, no passcode unlocks the screen and it stays open.
        if (PasscodeImpl.getInstance().isLocked()) {
            if (PasscodeImpl.getInstance().matchesPasscode(passcode)) {
                App.eventBus.post(new PasscodeUnlock());
                finish();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        summary.setText(R.string.enter_privacyPasscode);
    }
}
