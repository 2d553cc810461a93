// Stand-in for firebase-components' Component and its Builder: a provided type with its dependencies and factory.
package components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {
    public final Class<T> type;
    public final int kind;
    public final List<Dependency> dependencies;
    public final ComponentFactory factory;

    Component(Builder<T> builder) {
        this.type = builder.providedType;
        this.kind = builder.type;
        this.dependencies = builder.dependencies;
        this.factory = builder.factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    public static final class Builder<T> {
        public final Class<T> providedType;
        public final List<Dependency> dependencies = new ArrayList<>();
        public int type;
        public ComponentFactory factory;

        Builder(Class<T> providedType) {
            this.providedType = providedType;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        /**
         * Unlike firebase-components, a missing factory is not rejected here, and add does not
         * refuse a dependency on the type being provided.
         */
        public Component<T> build() {
            return new Component<>(this);
        }
    }
}
