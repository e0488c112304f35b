/*
 * Stores lock settings in the app's default SharedPreferences through an eagerly created
 * singleton. The passcode is kept only as its String.hashCode under "lock_pwd", and matching
 * compares hashes. "lock_swipe" and "viewer_locked" are plain flags. Every write uses commit, so
 * it is saved synchronously before the method returns.
 */
package com.cynetor.focus;

import com.cynetor.focus.application.App;

public class PasscodeImpl {

    private static PasscodeImpl instance = new PasscodeImpl();

    private PasscodeImpl() {}

    public static PasscodeImpl getInstance() {
        return instance;
    }

    public void setPasscode(String passcode) {
        App.defaultPreferences.edit().putInt("lock_pwd", passcode.hashCode())
                .commit();
    }

    public void enableSwipe() {
        App.defaultPreferences.edit().putBoolean("lock_swipe", true)
                .commit();
    }

    public boolean matchesPasscode(String passcode) {
        return passcode.hashCode() == getPasscodeHash();
    }

    public void disableSwipe() {
        App.defaultPreferences.edit().putBoolean("lock_swipe", false)
                .commit();
    }

    public boolean hasPasscode() {
        return App.defaultPreferences.contains("lock_pwd");
    }

    public boolean isSwipeEnabled() {
        return App.defaultPreferences.getBoolean("lock_swipe", false);
    }

    /**
     * Returns 0 when no passcode has been set, so callers tell an unset passcode apart with
     * hasPasscode.
     */
    public int getPasscodeHash() {
        return App.defaultPreferences.getInt("lock_pwd", 0);
    }

    public void lock() {
        App.defaultPreferences.edit().putBoolean("viewer_locked", true)
                .commit();
    }

    public void unlock() {
        App.defaultPreferences.edit().putBoolean("viewer_locked", false)
                .commit();
    }

    public boolean isLocked() {
        return App.defaultPreferences.getBoolean("viewer_locked", false);
    }

}
