// Stand-in for Icepick: runs the generated <Class>$$Icepick injector of an activity or fragment.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final Injector.Object<Object> NO_INJECTOR = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    /**
     * Finds the injector of the class or, failing that, of its nearest superclass that has one;
     * framework classes are not searched.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> targetClass) {
        Injector.Object<Object> injector = INJECTORS.get(targetClass);
        if (injector != null) {
            return injector;
        }
        String name = targetClass.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NO_INJECTOR;
        } else {
            try {
                Class<?> injectorClass =
                        Class.forName(name + "$$Icepick", true, targetClass.getClassLoader());
                injector = (Injector.Object<Object>)
                        injectorClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                Class<?> parent = targetClass.getSuperclass();
                injector = parent == null ? NO_INJECTOR : injectorFor(parent);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create the injector for " + name, e);
            }
        }
        INJECTORS.put(targetClass, injector);
        return injector;
    }
}
