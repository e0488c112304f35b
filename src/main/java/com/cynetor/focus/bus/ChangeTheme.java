/*
 * Carries one dark flag, fixed at construction and read through isDark.
 */
package com.cynetor.focus.bus;

public class ChangeTheme {

    private boolean dark;

    public ChangeTheme(boolean dark) {
        this.dark = dark;
    }

    public boolean isDark() {
        return dark;
    }
}
