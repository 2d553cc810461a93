// Stand-in for firebase-components' ComponentFactory: creates a component from its container.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
