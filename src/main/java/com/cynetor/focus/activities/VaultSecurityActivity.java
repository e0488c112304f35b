/*
 * Guards entry to the vault. On Marshmallow or newer it loops a fingerprint animation and listens
 * for a fingerprint; on older devices it goes straight to a passcode screen. A successful
 * fingerprint, a VaultUnlock event or a NewPasscodeCreated event each call openVault, which starts
 * VaultActivity and finishes this screen. Passcode screens report back over the app event bus, so
 * the activity registers in onCreate and unregisters in onDestroy. A PasscodeOnBackPressed event
 * or a non-OK passcode result closes the screen. Fingerprint listening is started in onStart and
 * stopped in onStop, so it only runs while the screen is visible.
 */
package com.cynetor.focus.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.FingerprintAPI;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;
import com.cynetor.focus.activities.passcode.VaultPasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.NewPasscodeCreated;
import com.cynetor.focus.bus.PasscodeOnBackPressed;
import com.cynetor.focus.bus.VaultUnlock;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.PremiumUtils;

import org.greenrobot.eventbus.Subscribe;

public class VaultSecurityActivity extends AppCompatActivity implements FingerprintAPI.FingerprintEventListener {

    @BindView(R.id.fingerprint_icon)
    protected ImageView fingerprint;

    @BindView(R.id.fingerprint_parent)
    protected View parent;

    @BindView(R.id.vault_title)
    protected TextView title;

    @BindView(R.id.fingerprint_summary)
    protected TextView summary;

    private AnimatedVectorDrawable fingerprintAnimation;

    /**
     * Does nothing when parent was never bound, so error callbacks cannot crash on a missing
     * anchor view.
     */
    private void showSnackbar(String message) {
        if (parent != null) {
            Snackbar.make(parent, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * fingerprintAnimation is only assigned on Marshmallow or newer in onCreate, so every caller
     * checks the version first or runs only on that path.
     */
    @TargetApi(21)
    final void startAnimation() {
        fingerprintAnimation.start();
    }

    /**
     * Opens the unlock screen when a passcode already exists, otherwise the create screen; request
     * code 16677 is what onActivityResult checks for.
     */
    private void startPasscodeActivity() {
        Intent passIntent = new Intent(VaultSecurityActivity.this,
                PasscodeImpl.getInstance().hasPasscode() ? VaultPasscodeActivity.class : NewPasscodeActivity.class);
        startActivityForResult(passIntent, 16677);
    }

    /**
     * Finishing removes this gate from the back stack, so backing out of the vault does not return
     * here.
     */
    private void openVault() {
        startActivity(new Intent(this, VaultActivity.class));
        finish();
    }

    /**
     * Failed fingerprint attempts give no feedback on this screen.
     */
    @Override
    public void onAuthenticationFailed() {
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors are shown as a long Snackbar through showSnackbar.
        showSnackbar(errString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        openVault();
    }

    /**
     * Counts taps on the fingerprint icon and is never reset, so the modulo check in the click
     * listener fires on taps 5, 10, 15 and so on.
     */
    int easterEggClicks = 0;

    /**
     * onStart also calls this with null on pre-Marshmallow devices. It swaps to the password
     * layout and opens the passcode screen; message is not read.
     */
    @Override
    public void onFingerprintOperation(String message) {
        setContentView(R.layout.activity_vault_security_password);
        startPasscodeActivity();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 16677) {
            // On RESULT_OK the screen stays open, because the vault is opened by the bus events
            // rather than by this result.
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_security);
        App.eventBus.register(this);
        ButterKnife.bind(this);
        // finish() does not stop the method, so the rest of onCreate still runs after the premium
        // screen is started.
        if (!PremiumUtils.ensureSupporterStatus()) {
            finish();
            startActivity(new Intent(this, GoPremiumActivity.class));
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.primary)));
        if (AndroidUtils.isMarshmallowOrNewer()) {
            fingerprint.setImageResource(R.drawable.fingerprint_animation);
            fingerprint.setBackground(ContextCompat.getDrawable(App.context, R.drawable.circle_background));
            fingerprint.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#55FFFFFF")));

            // The cast depends on fingerprint_animation being an animated vector drawable, which
            // is why this runs only on Marshmallow or newer.
            fingerprintAnimation = (AnimatedVectorDrawable) fingerprint.getDrawable();

            // Restarts the animation each time it ends, which makes it loop. The restart is posted
            // to the view's queue so that it runs after this callback returns.
            fingerprintAnimation.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    if (fingerprint != null) {
                        fingerprint.post(new Runnable() {
                            @Override
                            public void run() {
                                startAnimation();
                            }
                        });
                    }
                }
            });

            fingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    easterEggClicks++;
                    // Every fifth tap toggles the easter egg texts
                    if (easterEggClicks % 5 == 0) {
                        // The flag is kept in default preferences, so the chosen texts survive
                        // restarts. commit() writes it synchronously.
                        if (!(App.defaultPreferences.getBoolean("fingerprint_easter_egg", false))) {
                            title.setText(R.string.easter_egg_title);
                            summary.setText(R.string.easter_egg_summary);
                            App.defaultPreferences.edit().putBoolean("fingerprint_easter_egg", true).commit();
                        } else {
                            title.setText(R.string.vault_title);
                            summary.setText(R.string.vault_fingerprint_summary);
                            App.defaultPreferences.edit().putBoolean("fingerprint_easter_egg", false).commit();
                        }
                    }
                }
            });

            // Reapplies the easter egg texts at creation when the stored flag is set.
            if ((App.defaultPreferences.getBoolean("fingerprint_easter_egg", false))) {
                title.setText(R.string.easter_egg_title);
                summary.setText(R.string.easter_egg_summary);
            }
        }

        if (AndroidUtils.isLollipopOrNewer())
            getWindow().setStatusBarColor(ContextCompat.getColor(App.context, R.color.primary_dark));
    }

    @Override
    protected void onDestroy() {
        App.eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Also starts the animation once the window's enter transition has finished, in addition
        // to the start in onStart.
        if (AndroidUtils.isMarshmallowOrNewer())
            startAnimation();
    }

    /**
     * A newly created passcode counts as unlocked, so the vault opens directly.
     */
    @Subscribe
    public void onNewPasscodeUnlock(NewPasscodeCreated created) {
        openVault();
    }

    @Subscribe
    public void onPasscodeOnBackPressed(PasscodeOnBackPressed pressed) {
        finish();
    }

    @OnClick(R.id.fingerprint_passcode)
    protected void onPasswordClick(TextView view) {
        startPasscodeActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("restoring", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity registers itself as the fingerprint listener. Devices older than
        // Marshmallow skip fingerprint and go straight to the passcode path.
        if (AndroidUtils.isMarshmallowOrNewer()) {
            startAnimation();
            FingerprintAPI.getInstance().startListening(this);
        } else {
            onFingerprintOperation(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startListening in onStart, so the sensor is released whenever the screen
        // stops.
        if (AndroidUtils.isMarshmallowOrNewer())
            FingerprintAPI.getInstance().stopListening();
    }

    @Subscribe
    public void onVaultUnlock(VaultUnlock unlock) {
        openVault();
    }
}
