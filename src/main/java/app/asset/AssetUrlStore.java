/*
 * Contract for reading, filtering, prefetching and reporting on a store of cached asset URLs.
 */
package app.asset;

import com.google.gson.JsonObject;

public interface AssetUrlStore {
    String[] getCachedUrls();

    void sendReport(JsonObject request);

    String[] filterUrls(String[] urls);

    void prefetchUrls(String[] urls);
}
