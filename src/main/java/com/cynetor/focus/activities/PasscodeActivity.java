/*
 * Bottom-anchored passcode dialog with modes chosen from Intent extras and the PasscodeImpl
 * singleton: changing an existing passcode, creating one, or checking the stored one (swipe or
 * vault unlock). Non-premium users are sent to GoPremiumActivity; otherwise onCreate binds views,
 * restores icepick state and shapes the layout for the mode. In checking modes the text watcher
 * finishes the dialog on a match. The other modes wait for onContinueClick. Results go out on
 * App.eventBus as SwipePwdCreated, and cancel or back posts PasscodeOnBackPressed.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.PasscodeOnBackPressed;
import com.cynetor.focus.tinybus.SwipePwdCreated;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;

import icepick.Icepick;

public class PasscodeActivity extends AppCompatActivity {

    @BindView(R.id.parent_layout)
    protected View parentLayout;

    @BindView(R.id.password)
    protected TextInputLayout textInputLayout;

    @BindView(R.id.pwd_input)
    protected EditText editText;

    @BindView(R.id.password_head)
    protected TextView title;

    @BindView(R.id.password_body)
    protected TextView sub;

    @BindView(R.id.input_cancel)
    protected Button cancel;

    @BindView(R.id.input_continue)
    protected Button continueButton;


    /**
     * These mode flags are read from the Intent on a fresh start and saved or restored by
     * PasscodeActivity$$Icepick. They are protected so that helpers in the same package can read
     * and write them.
     */
    protected boolean isEditingPwd, isVaultUnlock;

    /**
     * This flag is not part of the saved state, so after recreation a change flow restarts at the
     * old-passcode step.
     */
    private boolean isConfirming;//only used if isEditingPwd is true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the dialog style reaches the window.
        setTheme(ThemeUtils.isDarkTheme() ?
                R.style.Dialog_Dark : R.style.Dialog_Light);
        super.onCreate(savedInstanceState);

        // This path finishes without setContentView or binding, so every view field stays null.
        if (!PremiumUtils.isPremium()) {
            startActivity(new Intent(this, GoPremiumActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_pwd);
            ButterKnife.bind(this);
            Icepick.restoreInstanceState(this, savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            int c = (ThemeUtils.isDarkTheme() ?
                    ContextCompat.getColor(App.context, R.color.pwd_overlay_dark) : ContextCompat.getColor(App.context, R.color.pwd_overlay_light));
            parentLayout.setBackgroundColor(c);


            // Extras are read only when there is no saved state; otherwise the icepick values
            // restored above are kept.
            if (savedInstanceState == null && getIntent() != null) {
                isEditingPwd = getIntent().getBooleanExtra("pwd_edit", false);
                isVaultUnlock = getIntent().getBooleanExtra("vault_unlock", false);

                // Vault unlock needs a stored passcode: vault_unlock=true with no passcode leaves
                // isVaultUnlock false.
                isVaultUnlock &= PasscodeImpl.getInstance().hasPasscode();
            }

            if (isEditingPwd && PasscodeImpl.getInstance().hasPasscode()) {
                sub.setText(R.string.pwd_old);
            }

            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);

            setFinishOnTouchOutside(false);

            //auto-confirm mode: the entered pwd is checked while typing
            if ((PasscodeImpl.getInstance().isSwipeEnabled() && !isEditingPwd) || isVaultUnlock) {
                sub.setText(R.string.pwd_existing);

                //hiding the positive button and centering the cancel button instead
                continueButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancel.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                continueButton.setLayoutParams(params);

                // Vault unlock overrides both texts set above with vault-specific wording.
                if (isVaultUnlock) {
                    title.setText(R.string.vault_pwd_enter);
                    sub.setText(R.string.vault_pwd_enter_helper);
                }
            }

            // The watcher is attached last, once the mode flags are final, because it reads them
            // on every keystroke.
            editText.addTextChangedListener(new PasscodeActivity$1(this));
        }
    }

    @OnClick(R.id.input_cancel)
    protected void onCancelClick(View view) {
        // Cancel posts the same PasscodeOnBackPressed event as the back key.
        finish();
        App.eventBus.post(new PasscodeOnBackPressed());
    }

    @OnClick(R.id.input_continue)
    protected void onContinueClick(View view) {
        String s = editText.getText().toString();
        // Only four to six characters are acted on; any other length makes the button do nothing.
        if (s.length() >= 4 && s.length() <= 6) {
            // Change flow: the first submission must match the old passcode, which clears the
            // field and sets isConfirming. After that, a submission that differs from the old one
            // is saved. Entering the old one again is rejected: old 1234, then 1234 again, shows
            // pwd_mismatch.
            if (isEditingPwd && PasscodeImpl.getInstance().hasPasscode()) {
                // The entered text is compared through String.hashCode against the hash
                // PasscodeImpl holds, not as plain text.
                int enteredHash = s.hashCode();
                int oldHash = PasscodeImpl.getInstance().getPasscodeHash();

                if (enteredHash == oldHash) {
                    editText.setText(null);
                    if (isConfirming) {
                        textInputLayout.setError(App.context.getString(R.string.pwd_mismatch));
                        textInputLayout.setErrorEnabled(true);
                    } else {
                        sub.setText(R.string.pwd_new);
                    }
                    isConfirming = true;
                } else {
                    if (isConfirming) {
                        PasscodeImpl.getInstance().setPasscode(s);

                        finish();
                        Toast.makeText(App.context, R.string.pwd_change_success, Toast.LENGTH_SHORT).show();
                    } else {
                        editText.setText(null);
                        textInputLayout.setError(App.context.getString(R.string.pwd_invalid));
                        textInputLayout.setErrorEnabled(true);
                    }
                }
            } else if (!PasscodeImpl.getInstance().isSwipeEnabled() && !isVaultUnlock) {
                // Creating a passcode: with swipe and vault unlock off, the input is stored at
                // once and SwipePwdCreated(true) is posted.
                PasscodeImpl.getInstance().setPasscode(s);
                App.eventBus.post(new SwipePwdCreated(true));
                finish();
            } else {
                // Checking mode: a wrong entry leaves the dialog open with no error shown.
                if (s.hashCode() == PasscodeImpl.getInstance().getPasscodeHash()) {
                    App.eventBus.post(new SwipePwdCreated(false));
                    finish();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The icepick state is written after super, into the same Bundle that restoreInstanceState
        // reads in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after super has started finishing the activity.
        App.eventBus.post(new PasscodeOnBackPressed());
    }
}
