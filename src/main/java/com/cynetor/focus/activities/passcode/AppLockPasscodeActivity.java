/*
 * Passcode screen for the app lock. A matching passcode posts AppUnlock on the event bus and
 * closes the screen; a wrong one leaves it open with nothing shown. Back, and the toolbar
 * navigation button, which is routed to the same handler, either finish the screen or move the
 * whole task to the background.
 */
package com.cynetor.focus.activities.passcode;

import android.os.Bundle;
import android.view.View;

import com.cynetor.focus.FingerprintAPI;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.AppUnlock;
import com.cynetor.focus.utils.AndroidUtils;

public class AppLockPasscodeActivity extends SuperPasscodeActivity {
    @Override
    public void checkPasscode(String text) {
        if (PasscodeImpl.getInstance().matchesPasscode(text)) {
            App.eventBus.post(new AppUnlock());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing is only allowed when fingerprint is usable on Marshmallow or newer. Otherwise
        // the task is sent to the background, so the locked content is not revealed.
        if (AndroidUtils.isMarshmallowOrNewer() && FingerprintAPI.getInstance().isAvailable()) {
            finish();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        summary.setText(R.string.enter_enterPasscode);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
