package com.cynetor.focus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.FingerprintAPI;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.passcode.AppLockPasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.AppUnlock;
import com.cynetor.focus.utils.AndroidUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The lock screen that App shows over the covered activity while the app lock is armed.
 * A fingerprint or the passcode (AppLockPasscodeActivity) unlocks it; without a fingerprint
 * the passcode screen opens at once.
 */
public class AppLockActivity extends BaseActivity implements FingerprintAPI.FingerprintEventListener
{
    @BindView(R.id.parent) LinearLayout parent;
    @BindView(R.id.fingerprint) ImageView fingerprint;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.summary) TextView summary;
    @BindView(R.id.use_passcode) TextView usePasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        ButterKnife.bind(this);
        // Registered from create to destroy, not just while started. An AppUnlock posted while the
        // passcode screen covers this one still reaches it.
        App.eventBus.register(this);
    }

    @Override
    protected void onDestroy()
    {
        App.eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // This runs on every start, including a return from the passcode screen. Each time it
        // either listens for a fingerprint again or reopens the passcode screen.
        if (AndroidUtils.isMarshmallowOrNewer() && FingerprintAPI.getInstance().isAvailable())
        {
            FingerprintAPI.getInstance().startListening(this);
        }
        else
        {
            startPasscodeActivity();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Uses the same version check as onStart, so stopListening runs even when the passcode
        // path was taken.
        if (AndroidUtils.isMarshmallowOrNewer())
            FingerprintAPI.getInstance().stopListening();
    }

    @Override
    public void onBackPressed()
    {
        // The covered activity stays hidden: Back sends the whole task to the background.
        moveTaskToBack(true);
    }

    private void startPasscodeActivity()
    {
        startActivity(new Intent(this, AppLockPasscodeActivity.class));
    }

    /**
     * Clears the lock flag that App set, and returns to the covered activity below.
     */
    private void unlock()
    {
        // apply writes to disk later, but the in-memory value is already false when finish runs.
        App.defaultPreferences.edit().putBoolean("is_app_locked", false).apply();
        finish();
    }

    @OnClick(R.id.use_passcode)
    protected void onUsePasscodeClick(TextView view)
    {
        startPasscodeActivity();
    }

    @Subscribe
    public void onAppUnlock(AppUnlock unlock)
    {
        unlock();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result)
    {
        unlock();
    }

    @Override
    public void onAuthenticationFailed()
    {
    }

    @Override
    public void onAuthenticationError(int errorMessageId, CharSequence errorMessage)
    {
        // Shows the system's text in place of the summary. Nothing falls back to the passcode
        // here.
        summary.setText(errorMessage);
    }

    @Override
    public void onAuthenticationHelp(int helpMessageId, CharSequence help)
    {
        summary.setText(help);
    }

    @Override
    public void onFingerprintOperation(String message)
    {
        // The fingerprint session could not start, so the passcode is asked instead.
        startPasscodeActivity();
    }
}
