package com.cynetor.focus.activities.passcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.utils.PremiumUtils;

import java.util.LinkedList;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Activity for entering a passcode.
 * This activity contains the number pad, the visibility button, and the toolbar.
 */
public class SuperPasscodeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.summary) protected TextView summary;

    @BindView(R.id.circle1) protected TextView circle1;
    @BindView(R.id.circle2) protected TextView circle2;
    @BindView(R.id.circle3) protected TextView circle3;
    @BindView(R.id.circle4) protected TextView circle4;
    @BindView(R.id.circle5) protected TextView circle5;
    @BindView(R.id.circle6) protected TextView circle6;

    @BindView(R.id.delete) protected MaterialIconView delete;

    @BindView(R.id.visibility) protected MaterialIconView visibility;


    // The list containing the passcode digits.
    LinkedList passcodeDigits;
    // The circle views, keyed by their position (1 to 6).
    SparseArray<TextView> circles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        ButterKnife.bind(this);

        // Non-supporters are sent to the premium screen, and setup stops here so the toolbar,
        // digit list and circle map are never built.
        if(!PremiumUtils.ensureSupporterStatus()) {
            startActivity(new Intent(this, GoPremiumActivity.class));
            finish();
            return;
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        passcodeDigits = new LinkedList<>();

        // Keys run from 1 to 6 so circle n can be looked up by passcode length n, with no offset.
        circles = new SparseArray<>(6);
        circles.put(1, circle1);
        circles.put(2, circle2);
        circles.put(3, circle3);
        circles.put(4, circle4);
        circles.put(5, circle5);
        circles.put(6, circle6);

        /*
         * This updates the circles to show the pass-code
         * while the visibility button is held down.
         */
        visibility.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setPressed(true);
                        // Circle i shows digit j = i - 1. For example, with digits 3, 1, 4 the
                        // circles read "3", "1", "4".
                        for (int i = 1, j = 0; j < getPasscodeLength(); i++, j++)
                            circles.get(i).setText(String.valueOf(passcodeDigits.get(j)));

                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        for (int i = 1; i <= getPasscodeLength(); i++)
                            circles.get(i).setText(R.string.black_circle);

                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @OnClick(R.id.delete)
    protected void onDeleteClick(MaterialIconView delete) {
        // Deleting from an empty passcode does nothing and gives no haptic feedback.
        if(getPasscodeLength() > 0) { // Nothing to remove from an empty passcode.
            int index = getPasscodeLength() - 1;
            // This runs before the removal, while the length still equals the position of the last
            // filled circle.
            circles.get(getPasscodeLength()).setText(R.string.white_circle); // Set the circle back to empty.
            passcodeDigits.remove(index);
            // Subclasses are notified after removal too, so a shorter passcode can still match.
            checkPasscode(getEnteredPasscode());
            delete.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    @OnClick({R.id.numPad1, R.id.numPad2, R.id.numPad3,
            R.id.numPad4, R.id.numPad5, R.id.numPad6,
            R.id.numPad7, R.id.numPad8, R.id.numPad9,
            R.id.numPad0})

    protected void onNumPadClick(TextView digit) {
        // This relies on each digit button's text being exactly one decimal digit. Any other text
        // throws NumberFormatException before the length check.
        int passcodeDigit = Integer.valueOf(digit.getText().toString());
        // Six is the number of circles. A seventh digit would look up a missing circle and get
        // null.
        if (getPasscodeLength() < 6) { // The passcode size shouldn't be bigger than the max allowed length.
            passcodeDigits.add(passcodeDigit);
            // This runs after the add, so the new length is the position of the circle to fill.
            circles.get(getPasscodeLength()).setText(R.string.black_circle);
            checkPasscode(getEnteredPasscode());
            digit.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    /**
     * Clears the passcode from the circles and the array of digits.
     */
    public void clearEnteredPasscode() {
        // Only filled circles are reset, so this must run before the list is cleared.
        for (int i = 1; i <= getPasscodeLength(); i++)
            circles.get(i).setText(R.string.white_circle);

        passcodeDigits.clear();
    }

    /**
     * Gets the current passcode as a String.
     * @return the current passcode.
     */
    public String getEnteredPasscode() {
        // Digits are joined with no separator. For example, 1, 2, 3, 4 becomes "1234", and an
        // empty list gives "".
        return TextUtils.join("", passcodeDigits);
    }

    /**
     * Gets the length of the current entered passcode.
     * @return the current passcode length.
     */
    public int getPasscodeLength() {
        return passcodeDigits.size();
    }

    /**
     * Gets whether the length of the current passcode is valid (between 4 and 6 numbers)
     * @return whether the passcode length is valid.
     */
    public boolean isPasscodeAcceptable() {
        return (getPasscodeLength() >= 4 && getPasscodeLength() <= 6);
    }

    /**
     * Called whenever a digit is added to or removed from the passcode.
     *
     * @param passcode the passcode entered.
     */
    public void checkPasscode(String passcode) { }

}
