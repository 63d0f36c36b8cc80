package app.json.adapter;

import com.google.gson.b.a.i;
import com.google.gson.c.a_2;
import com.google.gson.e_2;
import com.google.gson.r;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapters {

    public static r getRuntimeAdapter(e_2 gson, Class type, Object v) {
        final Type runtimeType = resolveRuntimeType(type, v);

        r adapter = gson.a(a_2.a(runtimeType));

        // Fall back to the declared type's adapter when the runtime one is reflective
        if (type != runtimeType && !isUsableAdapter(adapter)) {
            r firstAdapter = gson.a(type);

            if (isUsableAdapter(firstAdapter)) {
                return firstAdapter;
            }
        }

        // Reached too when both adapters are reflective, or when the value's class is the declared
        // type itself; the runtime adapter is kept then.
        return adapter;
    }

    public static r getRuntimeAdapter(e_2 gson, a_2 typeToken, Object v) {
        Type type = typeToken.b;
        final Type runtimeType = resolveRuntimeType(type, v);

        r adapter = gson.a(a_2.a(runtimeType));

        // Fall back to the declared type's adapter when the runtime one is reflective
        if (type != runtimeType && !isUsableAdapter(adapter)) {
            r firstAdapter = gson.a(typeToken);

            if (isUsableAdapter(firstAdapter)) {
                return firstAdapter;
            }
        }

        return adapter;
    }

    /**
     * A null value, or a declared type that is neither a Class nor a TypeVariable (a parameterized
     * List<String>, say), comes back unchanged; otherwise the value's class wins, so declared
     * Number with value 5 gives Integer.
     */
    private static Type resolveRuntimeType(Type type, Object value) {
        Type runtimeType = type;

        // For Object, type variables and plain classes use the value's runtime class
        if (value != null
                && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
            runtimeType = value.getClass();
        }

        return runtimeType;
    }

    private static boolean isUsableAdapter(r adapter) {
        // Reflective adapters are not treated as usable
        return !(adapter instanceof ReflectiveAdapter || adapter instanceof i.a_2);
    }

}
