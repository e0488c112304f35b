// Stand-in for Icepick: base class and bundle helper used by the generated $$Icepick injectors.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public final class Injector {

    private Injector() {
    }

    /** Base of every generated injector; saves and restores nothing itself. */
    public static class Object<T> {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes bundle values under keys prefixed with the injector's base key. */
    public static class Helper {

        private final String baseKey;

        public Helper(String baseKey) {
            this.baseKey = baseKey;
        }

        /** The bundler map is accepted for the generated code; no injector here fills it. */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            // Bundlers are dropped, unlike Icepick, which uses them for fields naming a custom
            // Bundler.
            this(baseKey);
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(baseKey + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(baseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(baseKey + key, value);
        }

        public long getLong(Bundle state, String key) {
            return state.getLong(baseKey + key);
        }

        public void putLong(Bundle state, String key, long value) {
            state.putLong(baseKey + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(baseKey + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(baseKey + key, value);
        }

        @SuppressWarnings("deprecation")
        public <P extends Parcelable> P getParcelable(Bundle state, String key) {
            return state.getParcelable(baseKey + key);
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(baseKey + key, value);
        }

        @SuppressWarnings("deprecation")
        public <P extends Parcelable> ArrayList<P> getParcelableArrayList(Bundle state,
                String key) {
            return state.getParcelableArrayList(baseKey + key);
        }

        public void putParcelableArrayList(Bundle state, String key,
                ArrayList<? extends Parcelable> value) {
            state.putParcelableArrayList(baseKey + key, value);
        }
    }
}
