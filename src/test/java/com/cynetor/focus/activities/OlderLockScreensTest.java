/*
 * Exercises PasscodeActivity and LockSwipeActivity through their intent extras: pwd_edit for a
 * change, vault_unlock for unlocking, and none for first setup. A Posted subscriber is registered
 * on App.eventBus before each test. It records SwipePwdCreated and PasscodeOnBackPressed events as
 * strings, and each test ends by comparing the exact order of what was posted. After each step the
 * stored secret is checked through the PasscodeImpl singleton's matchesPasscode. becomeSupporter
 * must run before screens that need the paid tier: without it, the swipe screen finishes and
 * starts GoPremiumActivity.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.PasscodeTest;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.PasscodeOnBackPressed;
import com.cynetor.focus.tinybus.SwipePwdCreated;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older password screens, started by an Intent with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderLockScreensTest {

    /** What the screens post on the app's bus. */
    public static class Posted {
        /**
         * Entries are plain strings, so the whole sequence compares with a single toString.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onSwipePwdCreated(SwipePwdCreated created) {
            // The created flag from the event goes into the text, giving entries such as created
            // true.
            events.add("created " + created.created);
        }

        @Subscribe
        public void onPasscodeOnBackPressed(PasscodeOnBackPressed pressed) {
            events.add("back");
        }
    }

    private final Posted posted = new Posted();

    @Before
    public void setUp() {
        // Registration has to come before any screen starts, because events posted earlier are not
        // delivered to it.
        App.eventBus.register(posted);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A button id of 0 means text is typed without a click, for modes where the screen reacts to
     * the text alone.
     */
    private static void enter(Activity activity, int input, int button, String text) {
        ((EditText) activity.findViewById(input)).setText(text);
        if (button != 0) click(activity.findViewById(button));
    }

    private static String error(Activity activity, int layout) {
        // String.valueOf turns a null error into the text null, so a missing error fails the
        // comparison instead of throwing.
        return String.valueOf(((TextInputLayout) activity.findViewById(layout)).getError());
    }

    @Test
    public void passcodeIsSetChangedAndUnlocksTheVault() {
        PasscodeTest.becomeSupporter();
        PasscodeActivity set = start(PasscodeActivity.class, new Intent());
        enter(set, R.id.pwd_input, R.id.input_continue, "2580");
        // A first passcode is accepted in a single entry, with no confirmation step.
        assertTrue(set.isFinishing());
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("2580"));

        // A change asks for the current passcode, then for a new one that differs from it.
        PasscodeActivity change = start(PasscodeActivity.class, new Intent().putExtra("pwd_edit", true));
        enter(change, R.id.pwd_input, R.id.input_continue, "1111");
        // 1111 does not match the stored 2580, so the change stops at the current-passcode check.
        assertEquals(change.getString(R.string.pwd_invalid), error(change, R.id.password));
        enter(change, R.id.pwd_input, R.id.input_continue, "2580");
        assertEquals(change.getString(R.string.pwd_new), ((TextView) change.findViewById(R.id.password_body)).getText().toString());
        // Giving the current passcode again as the new one is refused as a mismatch.
        enter(change, R.id.pwd_input, R.id.input_continue, "2580");
        assertEquals(change.getString(R.string.pwd_mismatch), error(change, R.id.password));
        enter(change, R.id.pwd_input, R.id.input_continue, "147036");
        assertTrue(change.isFinishing());
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("147036"));

        // The vault's unlock confirms as soon as the typed passcode matches.
        PasscodeActivity unlock = start(PasscodeActivity.class, new Intent().putExtra("vault_unlock", true));
        // 2580 was replaced by 147036 above, so typing it must leave the unlock screen open.
        enter(unlock, R.id.pwd_input, 0, "2580");
        assertFalse(unlock.isFinishing());
        enter(unlock, R.id.pwd_input, 0, "147036");
        assertTrue(unlock.isFinishing());

        PasscodeActivity back = start(PasscodeActivity.class, new Intent().putExtra("vault_unlock", true));
        back.onBackPressed();
        // The list holds every event posted during the whole test in posting order, with the back
        // press last.
        assertEquals("[created true, created false, back]", posted.events.toString());
    }

    @Test
    public void passcodeChangesWhileTheSwipeLockIsOn() {
        PasscodeTest.becomeSupporter();
        PasscodeImpl.getInstance().setPasscode("2580");
        PasscodeImpl.getInstance().enableSwipe();
        PasscodeActivity change = start(PasscodeActivity.class, new Intent().putExtra("pwd_edit", true));
        enter(change, R.id.pwd_input, R.id.input_continue, "2580");
        // With the swipe lock on, the correct current passcode leaves the screen open with
        // continue visible, waiting for the new passcode.
        assertFalse(change.isFinishing());
        assertEquals(View.VISIBLE, change.findViewById(R.id.input_continue).getVisibility());
        enter(change, R.id.pwd_input, R.id.input_continue, "147036");
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("147036"));

        LockSwipeActivity swipe = start(LockSwipeActivity.class, new Intent().putExtra("pwd_edit", true));
        // In edit mode the swipe screen also takes the current passcode, now 147036, first and
        // 3690 as the new one second.
        enter(swipe, R.id.edit_text, R.id.cntinue, "147036");
        assertFalse(swipe.isFinishing());
        enter(swipe, R.id.edit_text, R.id.cntinue, "3690");
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("3690"));
    }

    @Test
    public void swipePasswordIsStoredPostedAndUnlocks() {
        LockSwipeActivity unpaid = start(LockSwipeActivity.class, new Intent());
        assertTrue(unpaid.isFinishing());
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());

        PasscodeTest.becomeSupporter();
        LockSwipeActivity create = start(LockSwipeActivity.class, new Intent());
        enter(create, R.id.edit_text, R.id.cntinue, "369");
        // 369 is refused as too short while 3690 is accepted below, so four characters pass here.
        assertEquals(create.getString(R.string.snooping_pwd_too_small), error(create, R.id.textInputLayout));
        assertFalse(LockSwipeActivity.hasPassword());
        enter(create, R.id.edit_text, R.id.cntinue, "3690");
        assertTrue(create.isFinishing());
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("3690"));

        // After enableSwipeLock, a screen started with no extras acts as the unlock and finishes
        // on the typed password alone.
        LockSwipeActivity.enableSwipeLock();
        LockSwipeActivity unlock = start(LockSwipeActivity.class, new Intent());
        enter(unlock, R.id.edit_text, 0, "3690");
        assertTrue(unlock.isFinishing());
        // No back event appears here, since no screen was backed out of.
        assertEquals("[created true, created false]", posted.events.toString());
    }
}
