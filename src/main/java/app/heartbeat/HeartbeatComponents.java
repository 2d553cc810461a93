/*
 * Static builders of HeartbeatEntry components: one wraps a fixed name and value in an instance
 * factory, and the other derives the value from a Context through ContextComponent.
 */
package app.heartbeat;

import android.content.Context;

import components.Component;
import components.Dependency;
import components.InstanceFactory;

public final class HeartbeatComponents {

    public static Component<?> createHeartbeatComponent(String name, String value) {
        NamedValue namedValue = new NamedValue(name, value);
        Component.Builder builder = Component.builder(HeartbeatEntry.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(namedValue);
        return builder.build();
    }

    public static Component<?> createContextComponent(String name, ContextProvider<Context> provider) {
        Component.Builder builder = Component.builder(HeartbeatEntry.class);
        builder.type = 1;
        // Declares Context as a dependency, matching the container.get(Context.class) call in
        // ContextComponent.create.
        builder.add(new Dependency(1, 0, Context.class));
        builder.factory = new ContextComponent(name, provider);
        return builder.build();
    }

    public interface ContextProvider<T> {
        String provide(Context context);
    }
}
