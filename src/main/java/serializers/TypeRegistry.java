package serializers;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final HashMap registered;

    static {
        registered = new HashMap();
    }

    // Fails when the value's class has a registered entry.
    public static void checkUnregistered(Object value) {
        // A null value throws NullPointerException here, before the map lookup.
        Class cls =  value.getClass();
        if (TypeRegistry.registered.containsKey(cls)) {
            throw new ClassCastException();
        }
    }
}
