/*
 * Creates a passcode from two matching entries. An empty firstPasscode marks the first stage. In
 * that stage, Done rejects an entry that matches the current passcode or fails
 * isPasscodeAcceptable, and otherwise stores it. In the second stage the new entry is compared
 * with the stored one. A match saves the passcode, posts NewPasscodeCreated and finishes; a
 * mismatch resets to the first stage with a toast.
 */
package com.cynetor.focus.activities.passcode;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.NewPasscodeCreated;
import com.cynetor.focus.utils.ThemeUtils;

public class NewPasscodeActivity extends SuperPasscodeActivity {

    private String firstPasscode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views created there.
        setTheme(ThemeUtils.isDarkTheme() ? R.style.ThemeDark : R.style.Theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_new_passcode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_done:
                if (firstPasscode.equals("")) {
                    // The current passcode is checked first, so reusing it only gives a prompt to
                    // choose a different one. Nothing is stored, and the field is cleared below.
                    if (PasscodeImpl.getInstance().matchesPasscode(getEnteredPasscode())) {
                        summary.setText(R.string.enter_newDifferentPasscode);
                    } else if (isPasscodeAcceptable()) {
                        firstPasscode = getEnteredPasscode();
                        summary.setText(R.string.enter_confirmNewPasscode);
                        clearEnteredPasscode();
                    } else {
                        summary.setText(R.string.enter_wrongLength);
                    }
                    clearEnteredPasscode();
                } else {
                    // Example: entering 1234 and then 1234 saves 1234. Entering 1234 and then 1243
                    // clears firstPasscode, so the next Done starts over at stage one.
                    if (getEnteredPasscode().equals(firstPasscode)) {
                        PasscodeImpl.getInstance().setPasscode(getEnteredPasscode());
                        App.eventBus.post(new NewPasscodeCreated());
                        finish();
                    } else {
                        clearEnteredPasscode();
                        firstPasscode = "";
                        summary.setText(R.string.enter_enterNewPasscode);
                        Toast.makeText(App.context, R.string.enter_passcodesMatch, Toast.LENGTH_SHORT).show();
                    }
                }
                handled = true;
                break;
            default:
                // Items other than Done, such as toolbar actions, are handled by the parent.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        summary.setText(R.string.enter_enterNewPasscode);
    }
}
