/*
 * Changes the passcode in two stages on top of NewPasscodeActivity. Until passcodeChecked is set,
 * Done only verifies the current passcode. After that, every menu action goes to the parent's
 * enter-and-confirm flow for the new passcode. The menu label reads Next until the check passes.
 */
package com.cynetor.focus.activities.passcode;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;

public class EditPasscodeActivity extends NewPasscodeActivity {

    /**
     * Once set to true it is never cleared in this class, so the check happens only once per
     * screen instance.
     */
    boolean passcodeChecked = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean superReturn = super.onCreateOptionsMenu(menu);
        if (superReturn) {
            // Relies on the parent inflating a menu that contains action_done; the parent always
            // returns true.
            menu.findItem(R.id.action_done).setTitle(R.string.action_next);
        }
        return superReturn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (!passcodeChecked) {
            switch (item.getItemId()) {
                case R.id.action_done:
                    if (PasscodeImpl.getInstance().matchesPasscode(getEnteredPasscode())) {
                        passcodeChecked = true;
                        item.setTitle(R.string.action_done);
                        summary.setText(R.string.enter_enterNewPasscode);
                        handled = true;
                    } else {
                        //Don't let them continue
                        summary.setText(R.string.enter_wrongPasscode);
                        handled = true;
                    }
                    // Runs after both a right and a wrong entry, so each attempt starts from an
                    // empty field.
                    clearEnteredPasscode();
                    break;
                default:
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        summary.setText(R.string.enter_confirmPasscode);
    }
}
