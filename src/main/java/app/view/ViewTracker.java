/*
 * Plain state holder keyed both by View and by string id, plus a dirty flag. It has no methods, so
 * callers must keep viewIds, idToView and the id sets consistent with one another. ViewNode pairs
 * a tracked item with a growing list of names, starting from the one given to its constructor.
 */
package app.view;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ViewTracker {
    public boolean dirty;
    public final HashMap<View, String> viewIds = new HashMap<>();
    public final HashMap<View, ViewNode> viewTags = new HashMap<>();
    public final HashMap<String, View> idToView = new HashMap<>();
    public final HashSet<View> trackedViews = new HashSet<>();
    public final HashSet<String> knownIds = new HashSet<>();
    public final HashSet<String> pendingIds = new HashSet<>();
    public final HashMap<String, String> idAliases = new HashMap<>();
    /**
     * Weak keys, so entries here do not by themselves keep their keys alive.
     */
    public final WeakHashMap viewCache = new WeakHashMap();

    public static final class ViewNode {
        public final ArrayList<String> names = new ArrayList<>();
        public final app.tracking.TrackedItem owner;

        public ViewNode(app.tracking.TrackedItem owner, String name) {
            this.owner = owner;
            this.names.add(name);
        }
    }
}
