// Stand-in for Crashlytics' report Thread record: name, importance and frames.
package app.report;

public final class ReportThread {
    public final String name;
    public final int importance;
    public final ReportList frames;

    public ReportThread(String name, int importance, ReportList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
