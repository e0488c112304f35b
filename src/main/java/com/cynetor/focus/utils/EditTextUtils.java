package com.cynetor.focus.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Holds only the SimpleTextWatcher base class and keeps no state.
 */
public class EditTextUtils {

    /**
     * A TextWatcher that does nothing, so a subclass overrides only the calls it needs.
     */
    public static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
