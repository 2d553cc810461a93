/*
 * Wraps a single PushMessage in a final field, with no other state.
 */
package app.push;

public final class PushMessageHolder {
    public final PushMessage message;

    public PushMessageHolder(PushMessage message) {
        this.message = message;
    }
}
