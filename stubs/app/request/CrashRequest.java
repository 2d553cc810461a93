// Stand-in for Crashlytics' report request (type only).
package app.request;

public final class CrashRequest {
}
