// Stand-in for the logger type that app.install.MainApplication holds (type only).
package applog;

public interface AppLogger {
}
