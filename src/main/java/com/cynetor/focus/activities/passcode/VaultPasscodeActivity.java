package com.cynetor.focus.activities.passcode;

import android.os.Bundle;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.VaultUnlock;

/**
 * Activity for unlocking the vault with its passcode.
 * Posts a vault unlock event and closes once the entered passcode matches.
 */
public class VaultPasscodeActivity extends SuperPasscodeActivity {

    @Override
    public void checkPasscode(String passcode) {
        // This is checked after every added or deleted digit, so the vault unlocks as soon as the
        // digits entered match.
        if(PasscodeImpl.getInstance().matchesPasscode(passcode)) {
            App.eventBus.post(new VaultUnlock());
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs in onPostCreate, after the base onCreate has bound summary.
        summary.setText(R.string.secured_vault_message);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
