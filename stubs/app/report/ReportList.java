// Stand-in for Crashlytics' ImmutableList of parsed report items.
package app.report;

import java.util.Collections;
import java.util.List;

public final class ReportList {
    public final List<Object> items;

    public ReportList(List<Object> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
