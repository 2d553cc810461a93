package app.animation;

import android.util.Property;

public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} taking a primitive <code>int</code>.
     */
    public abstract void setValue(int value, T object);

    /**
     * setValue takes the value before the object; a null Integer throws on unboxing.
     */
    @Override
    final public void set(T object, Integer value) {
        setValue(value, object);
    }
}
