/*
 * Shows a screen docked at the bottom that lets premium users create, check or change a lock
 * password of 4 to 6 characters. The password is kept only as its String hash code, stored in
 * default preferences under "lock_pwd". The mode comes from the "pwd_edit" intent extra and the
 * "lock_swipe" flag: unlock mode accepts the password as soon as it is typed, while create and
 * change modes go through the continue button. A successful unlock or creation posts
 * SwipePwdCreated on the app event bus, with true only for a new password. Static helpers let
 * other code switch the lock and query it.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.SwipePwdCreated;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;

import icepick.Icepick;

public class LockSwipeActivity extends AppCompatActivity {

    @BindView(R.id.textInputLayout)
    protected TextInputLayout textInputLayout;

    @BindView(R.id.edit_text)
    protected EditText editText;

    @BindView(R.id.sub)
    protected TextView sub;

    @BindView(R.id.cancel)
    protected Button cancel;

    @BindView(R.id.cntinue)
    protected Button continueButton;

    protected boolean isEditingPwd;

    private boolean isEnteringNewPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the dark style applies to the
        // inflated views.
        if (ThemeUtils.isDarkTheme()) {
            setTheme(R.style.Theme_Focus_Dark);
        }
        super.onCreate(savedInstanceState);
        // Non-premium users are sent to the upgrade screen, and this activity ends without
        // inflating its layout, so no views are bound on that path.
        if (!PremiumUtils.isPremium()) {
            startActivity(new Intent(LockSwipeActivity.this, GoPremiumActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_lock_swipe);

            ButterKnife.bind(this);
            // Restoring after binding lets a recreated activity keep isEditingPwd, which
            // onSaveInstanceState writes out.
            Icepick.restoreInstanceState(this, savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(App.resources.getColor(android.R.color.transparent)));
            // The extra is read only on a fresh start, so it cannot overwrite a value restored
            // after recreation.
            if (savedInstanceState == null && getIntent() != null) {
                isEditingPwd = getIntent().getBooleanExtra("pwd_edit", false);
            }
            // Editing with no stored password skips the current-password prompt, and
            // onContinueClick then handles the input as in create or unlock mode.
            if (isEditingPwd && hasPassword()) {
                sub.setText(R.string.enter_your_current_pwd);
            }

            final Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Docks the window at the bottom at full width, and touches outside it do not close
            // it.
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            setFinishOnTouchOutside(false);

            // In unlock mode the password is checked on every keystroke, so the continue button is
            // hidden.
            if (isSwipeLockEnabled() && !isEditingPwd) {
                sub.setText(R.string.no_snooping_unlock);
                continueButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancel.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                continueButton.setLayoutParams(params);
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // unlock as soon as the typed text matches the stored password
                    if (isSwipeLockEnabled() && !isEditingPwd) {
                        // Compares hash codes, not text: typing 1, 12, 123, 1234 checks each
                        // prefix in turn and finishes on the first one that matches.
                        if (s.toString().hashCode() == App.defaultPreferences.getInt("lock_pwd", 0)) {
                            App.eventBus.post(new SwipePwdCreated(false));
                            finish();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the too-short error for 1 to 3 characters, while an empty field clears
                    // it so a blank input is not flagged.
                    if (s.length() > 0 && s.length() < 4) {
                        textInputLayout.setError(App.context.getString(R.string.snooping_pwd_too_small));
                        textInputLayout.setErrorEnabled(true);
                    } else {
                        textInputLayout.setErrorEnabled(false);
                    }
                }
            });
        }
    }

    @OnClick(R.id.cancel)
    protected void onCancelClick(View view) {
        finish();
    }

    @OnClick(R.id.cntinue)
    protected void onContinueClick(View view) {
        final String input = editText.getText().toString();
        // Input outside 4 to 6 characters is ignored with no message; for short input the
        // watcher's error is the only feedback.
        if (input.length() < 4 || input.length() > 6) {
            return;
        }
        // the password is only kept as its String hash code
        if (isEditingPwd && hasPassword()) {
            if (input.hashCode() == App.defaultPreferences.getInt("lock_pwd", 0)) {
                editText.setText(null);
                if (isEnteringNewPwd) {
                    textInputLayout.setError(App.context.getString(R.string.cant_use_same_pwd));
                    textInputLayout.setErrorEnabled(true);
                } else {
                    sub.setText(R.string.enter_a_new_pwd);
                }
                // isEnteringNewPwd is not in the saved state, so a recreated activity starts again
                // at the current-password step.
                isEnteringNewPwd = true;
            } else {
                if (isEnteringNewPwd) {
                    App.defaultPreferences.edit().putInt("lock_pwd", input.hashCode()).commit();
                    finish();
                    // The toast uses the application context, so it still shows after finish.
                    Toast.makeText(App.context, R.string.pwd_changed_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText(null);
                    textInputLayout.setError(App.context.getString(R.string.wrong_pwd));
                    textInputLayout.setErrorEnabled(true);
                }
            }
        } else if (isSwipeLockEnabled()) {
            if (input.hashCode() == App.defaultPreferences.getInt("lock_pwd", 0)) {
                App.eventBus.post(new SwipePwdCreated(false));
                finish();
            }
        } else {
            App.defaultPreferences.edit().putInt("lock_pwd", input.hashCode()).commit();
            App.eventBus.post(new SwipePwdCreated(true));
            finish();
        }
    }

    /**
     * commit writes at once, so a caller that reads the flag right afterwards sees the new value.
     */
    public static void enableSwipeLock() {
        App.defaultPreferences.edit().putBoolean("lock_swipe", true).commit();
    }

    public static void disableSwipeLock() {
        App.defaultPreferences.edit().putBoolean("lock_swipe", false).commit();
    }

    /**
     * Checks whether the key exists rather than its value, because a stored hash may be any int,
     * including 0.
     */
    public static boolean hasPassword() {
        return App.defaultPreferences.contains("lock_pwd");
    }

    /**
     * Counts as disabled when the flag has never been written.
     */
    public static boolean isSwipeLockEnabled() {
        return App.defaultPreferences.getBoolean("lock_swipe", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick adds its entries after the framework has saved its own state.
        Icepick.saveInstanceState(this, outState);
    }

}
