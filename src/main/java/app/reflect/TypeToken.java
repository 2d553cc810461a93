/*
 * Captures a generic type in canonical form through Gson's $Gson$Types, together with its raw
 * class and a hash computed once. Both constructors canonicalize the type, and equals compares
 * canonical types, so a token built from an anonymous subclass equals one built from the same
 * Type.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Holds a generic type together with its raw class; subclass it with a type argument
 * so the type is kept at runtime.
 */
public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        // For new TypeToken<List<String>>() {} the generic superclass is TypeToken<List<String>>,
        // so argument 0 is List<String> and the raw type is List.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superClass;
            if (parameterized.getRawType() == TypeToken.class) {
                this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
                // The type field is final, so its hash is computed once here and hashCode returns
                // it.
                this.hash = type.hashCode();
                return;
            }
        } else if (superClass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: "
                    + "new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make "
                    + "sure that generic signatures are preserved.");
        }
        // Reached for an indirect subclass, whose parameterized superclass is not TypeToken
        // itself, and for any other superclass.
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // A null type throws NullPointerException here, before canonicalize is called.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }


    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?> && $Gson$Types.equals(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

}
