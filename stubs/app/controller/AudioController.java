// Stand-in for Firebase's HeartBeatConsumer (type only; the set handed to HeartbeatController).
package app.controller;

public interface AudioController {
}
