package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapters {

    public static TypeAdapter getRuntimeAdapter(Gson gson, Class type, Object value) {
        final Type runtimeType = resolveRuntimeType(type, value);

        TypeAdapter adapter = gson.getAdapter(TypeToken.get(runtimeType));

        // Fall back to the declared type's adapter when the runtime one is reflective
        if (type != runtimeType && !isUsableAdapter(adapter)) {
            TypeAdapter firstAdapter = gson.getAdapter(type);

            if (isUsableAdapter(firstAdapter)) {
                return firstAdapter;
            }
        }

        // Reached too when both adapters are reflective, or when the value's class is the declared
        // type itself; the runtime adapter is kept then.
        return adapter;
    }

    public static TypeAdapter getRuntimeAdapter(Gson gson, TypeToken typeToken, Object value) {
        Type type = typeToken.getType();
        final Type runtimeType = resolveRuntimeType(type, value);

        TypeAdapter adapter = gson.getAdapter(TypeToken.get(runtimeType));

        // Fall back to the declared type's adapter when the runtime one is reflective
        if (type != runtimeType && !isUsableAdapter(adapter)) {
            TypeAdapter firstAdapter = gson.getAdapter(typeToken);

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

    private static boolean isUsableAdapter(TypeAdapter adapter) {
        // Reflective adapters are not treated as usable
        return !(adapter instanceof ReflectiveAdapter || adapter instanceof ReflectiveTypeAdapterFactory.Adapter);
    }

}
