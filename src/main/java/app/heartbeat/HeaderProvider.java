/*
 * Source of a single header string; HeartbeatHeaderProvider implements it.
 */
package app.heartbeat;

public interface HeaderProvider {
    String getHeader();
}
