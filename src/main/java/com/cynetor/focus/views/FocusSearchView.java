/*
 * An EditText used as a search box that finds its back and clear controls in its parent CardView
 * after the first layout pass. A text watcher shows the clear icon only while there is text. The
 * search IME action posts the current text as an ImeActionSearch on the app's event bus, and Back
 * is turned into a click on the back button before the keyboard sees it. The sibling lookups run
 * once, so backButton and clearIcon stay null until the first global layout.
 */
package com.cynetor.focus.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.ImeActionSearch;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Search field that expects to sit directly inside a CardView holding search_bar_back and
 * clear_button views.
 */
public class FocusSearchView extends EditText implements TextWatcher, TextView.OnEditorActionListener {

    public View backButton;
    public MaterialIconView clearIcon;

    /**
     * Clearing the editable text fires afterTextChanged, which then hides the clear icon.
     */
    OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            getEditableText().clear();
        }
    };

    public FocusSearchView(Context context) {
        super(context);
        setupListeners();
    }

    public FocusSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public FocusSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FocusSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupListeners();
    }

    /**
     * All four constructors call this.
     */
    private void setupListeners() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the lookups run on the first layout only
                // and not on every later pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Assumes the direct parent is a CardView. Any other parent type throws
                // ClassCastException here.
                backButton = ((CardView) getParent()).findViewById(R.id.search_bar_back);
                clearIcon = (MaterialIconView) ((CardView) getParent()).findViewById(R.id.clear_button);
                clearIcon.setOnClickListener(clearClickListener);
            }
        });
        setOnEditorActionListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Covers text changes that arrive before the first layout, when the clear icon has not
        // been found yet.
        if (clearIcon != null) {
            // For "ab" the length is 2 and the icon shows. Clearing to length 0 sets it GONE, so
            // it takes no space.
            clearIcon.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the search action as handled. Other actions return false, so the
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            App.eventBus.post(new ImeActionSearch(v.getText().toString()));

            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed on both down and up, but the back button is clicked only on ACTION_UP,
        // so one press gives one click.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) backButton.performClick();
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }
}
