// Stand-in for the OM SDK's AdSessionRegistry: the live ad sessions (the copies name it instance/INSTANCE and views/records).
package registry;

import java.util.ArrayList;

import view.ViewRecord;

public final class ViewRegistry {
    public static final ViewRegistry INSTANCE = new ViewRegistry();
    public static ViewRegistry instance = INSTANCE;
    public final ArrayList<ViewRecord> views = new ArrayList<>();
    public final ArrayList<ViewRecord> records = views;
}
