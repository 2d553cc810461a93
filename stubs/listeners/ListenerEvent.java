// Stand-in for the event type that listeners.ListenerChain.Listener receives (type only).
package listeners;

public final class ListenerEvent {
}
