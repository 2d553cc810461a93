// Stand-in for Firebase data transport's Transformer: turns an event into its payload.
package app.transport;

public interface Transformer {
    Object apply(Object o);
}
