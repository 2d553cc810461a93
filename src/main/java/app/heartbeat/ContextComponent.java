/*
 * Component factory that, when create is called, takes the Context from the container and turns it
 * into a NamedValue through the provider.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class ContextComponent implements ComponentFactory {
    public final String name;
    public final HeartbeatComponents.ContextProvider<?> provider;

    public ContextComponent(String name, HeartbeatComponents.ContextProvider<?> provider) {
        this.name = name;
        this.provider = provider;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // This matches the Context dependency that HeartbeatComponents declares for components
        // built with this factory.
        Context c = container.get(Context.class);
        return new NamedValue(name, provider.provide(c));
    }
}
