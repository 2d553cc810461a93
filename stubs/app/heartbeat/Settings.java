// Stand-in for Firebase's user-agent/heartbeat info provider (type only).
package app.heartbeat;

public interface Settings extends HeaderProvider {
}
