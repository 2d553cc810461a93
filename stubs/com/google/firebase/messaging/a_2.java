// Stand-in for FCM's RequestDeduplicator: the token requests in flight, by scope.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Map<String, Object> if_ = new HashMap<>();
}
