// Stand-in for firebase-components' LazySet: values stay pending until the set is resolved.
package components;

import java.util.HashSet;
import java.util.Set;

public final class DeferredSet {
    public volatile Set resolved;
    public final Set pending = new HashSet();
}
