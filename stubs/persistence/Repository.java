// Stand-in for the Vungle SDK's persistence Repository as CanPlayAdCallable reads it; nothing implements it here.
package persistence;

import com.vungle.warren.model.Advertisement;

import app.util.async.Supplier;

public interface Repository {
    <T> Supplier<T> load(Class<T> type, String id);

    Supplier<Advertisement> loadAdvertisement(String placementId, String eventId);
}
