/*
 * Tests the passcode keypad screens by tapping digit keys and the toolbar action, then reading the
 * summary line, toasts and what PasscodeImpl has stored. type, done, summary and createPasscode
 * are public statics for other tests; SettingsTest uses createPasscode to set a passcode before it
 * opens the change screen. A caller must make the test a supporter first:
 * keypadSendsNonSupportersToPremium shows that otherwise the keypad finishes and starts the
 * premium screen.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.activities.passcode.EditPasscodeActivity;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The passcode keypad: creating a passcode (typed twice) and changing it (the old one first).
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    /**
     * Ordered by digit, so KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = {R.id.numPad0, R.id.numPad1, R.id.numPad2, R.id.numPad3, R.id.numPad4,
            R.id.numPad5, R.id.numPad6, R.id.numPad7, R.id.numPad8, R.id.numPad9};

    /** The test's own supporter purchase (see NavigationDrawerTest), for the tests of other packages. */
    public static void becomeSupporter() {
        NavigationDrawerTest.becomeSupporter();
    }

    /** Taps the digits on the keypad. */
    public static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps '0'..'9' to 0..9; '5' - '0' = 5, for example. Any other character
            // gives an index outside KEYS and throws ArrayIndexOutOfBoundsException.
            NavigationDrawerTest.click(activity, KEYS[digit - '0']);
        }
    }

    /** The toolbar's Done (or Next) action. */
    public static void done(Activity activity) {
        // Runs the taps' posted work before the action reads the entered digits.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
    }

    public static String summary(Activity activity) {
        return ((TextView) activity.findViewById(R.id.summary)).getText().toString();
    }

    /** Creates the passcode as a user does, through the screen the app starts for it. */
    public static void createPasscode(String passcode) {
        // setup takes the activity through creation to resumed and visible, as a user's launch
        // would.
        Activity activity = Robolectric.buildActivity(NewPasscodeActivity.class).setup().get();
        type(activity, passcode);
        done(activity);
        type(activity, passcode);
        done(activity);
        // Finishing shows both entries matched and were accepted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newPasscodeIsTypedTwiceAndStored() {
        // Supporter first; without it the keypad closes at once.
        NavigationDrawerTest.becomeSupporter();
        Activity activity = Robolectric.buildActivity(NewPasscodeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.enter_enterNewPasscode), summary(activity));

        type(activity, "2580");
        done(activity);
        // The first Done moves to the confirm step without storing anything.
        assertEquals(activity.getString(R.string.enter_confirmNewPasscode), summary(activity));
        type(activity, "2580");
        done(activity);

        assertTrue(activity.isFinishing());
        assertTrue(PasscodeImpl.getInstance().hasPasscode());
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("2580"));
    }

    @Test
    public void tooShortAndMismatchedPasscodesAreRefused() {
        NavigationDrawerTest.becomeSupporter();
        Activity activity = Robolectric.buildActivity(NewPasscodeActivity.class).setup().get();

        // Three digits are refused with the wrong-length message; four digits are accepted below.
        type(activity, "258");
        done(activity);
        assertEquals(activity.getString(R.string.enter_wrongLength), summary(activity));

        // The circles were emptied: the next entry starts over.
        type(activity, "2580");
        done(activity);
        type(activity, "2581");
        done(activity);
        // A mismatch sends the screen back to the first step, with a toast carrying the
        // enter_passcodesMatch text.
        assertEquals(activity.getString(R.string.enter_enterNewPasscode), summary(activity));
        assertEquals(activity.getString(R.string.enter_passcodesMatch), ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        // The screen stays open and nothing is stored after the mismatch.
        assertFalse(PasscodeImpl.getInstance().hasPasscode());
    }

    @Test
    public void changeAsksForTheOldPasscodeFirst() {
        NavigationDrawerTest.becomeSupporter();
        createPasscode("2580");
        Activity activity = Robolectric.buildActivity(EditPasscodeActivity.class).setup().get();
        // Editing begins by asking for the current passcode.
        assertEquals(activity.getString(R.string.enter_confirmPasscode), summary(activity));

        type(activity, "1111");
        done(activity);
        // A wrong old passcode keeps the screen on the same step, with the wrong-passcode summary.
        assertEquals(activity.getString(R.string.enter_wrongPasscode), summary(activity));

        type(activity, "2580");
        done(activity);
        assertEquals(activity.getString(R.string.enter_enterNewPasscode), summary(activity));
        // The old passcode cannot be the new one.
        type(activity, "2580");
        done(activity);
        assertEquals(activity.getString(R.string.enter_newDifferentPasscode), summary(activity));
        // Six digits are accepted as well as four.
        type(activity, "147369");
        done(activity);
        type(activity, "147369");
        done(activity);

        assertTrue(activity.isFinishing());
        assertTrue(PasscodeImpl.getInstance().matchesPasscode("147369"));
        // The new passcode replaces the old one, which no longer matches.
        assertFalse(PasscodeImpl.getInstance().matchesPasscode("2580"));
    }

    @Test
    public void keypadSendsNonSupportersToPremium() {
        // No supporter purchase here: the keypad finishes during setup and starts the premium
        // screen.
        Activity activity = Robolectric.buildActivity(NewPasscodeActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoPremiumActivity.class.getName(), intent.getComponent().getClassName());
    }
}
