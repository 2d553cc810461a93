/*
 * Keeps asset URLs as com2_2 records in the repository and sends JSON reports through the Vungle
 * API client. prefetchUrls saves only URLs whose host ends in .vungle.com. getCachedUrls reads
 * every saved record back and runs the do_ values through filterUrls, which asks the client's
 * this_ check about each URL and deletes the records it flags or that do not parse as URLs.
 * sendReport needs the client's goto_ set first, or it throws.
 */
package app.asset;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.model.com2_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.CallbackBridge;
import net.CurveLutScript;

import shared.StaticValue;

import storage.Database;
import storage.Repository;

public final class AssetUrlStoreImpl implements AssetUrlStore {
    /**
     * Set to zero in the static block below and read by ReportCallback in both of its methods.
     */
    public static final int RESULT_OK;

    public final VungleApiClient apiClient;

    public final Repository repository;

    static {
        RESULT_OK = 0;
    }

    public AssetUrlStoreImpl(VungleApiClient vungleApiClient, Repository repository) {
        this.apiClient = vungleApiClient;
        this.repository = repository;
    }

    @Override
    public final String[] getCachedUrls() {
        List<com2_2> list = this.repository.loadAll(com2_2.class).get();
        // A null or empty list gives an empty array, never null.
        if (list != null && list.size() > 0) {
            int size = list.size();
            String[] urls = new String[size];
            for (int i = 0; i < size; i++) {
                // Copies each record's do_ field in list order. The array is then filtered, so
                // this read can also delete stale records as a side effect.
                urls[i] = list.get(i).do_;
            }
            return filterUrls(urls);
        }
        return new String[0];
    }

    @Override
    public final void sendReport(JsonObject request) {
        VungleApiClient vungleApiClient = this.apiClient;
        // goto_ must be non-null before a report can be built; otherwise control falls through to
        // the IllegalStateException below.
        if (vungleApiClient.goto_ != null) {
            JsonObject payload = new JsonObject();
            payload.add("device", vungleApiClient.for_(false));
            payload.add("app", vungleApiClient.const_);
            payload.add("request", request);
            payload.add("user", vungleApiClient.else_());
            // The payload always carries device, app, the caller's request and user, while ext is
            // added only when new_ returns non-null.
            JsonObject ext = vungleApiClient.new_();
            if (ext != null) {
                payload.add("ext", ext);
            }
            CurveLutScript call = vungleApiClient.for_.if_(VungleApiClient.finally_, vungleApiClient.goto_, payload);
            // The call is enqueued and this method returns before any response, which reaches
            // ReportCallback through the CallbackBridge.
            CallbackBridge bridge = new CallbackBridge(call, new ReportCallback());
            call.rawCall.enqueue(bridge);
            return;
        }
        throw new IllegalStateException("API Client not configured yet! Must call /config first.");
    }

    @Override
    public final String[] filterUrls(String[] urls) {
        Repository repository = this.repository;
        // An empty array is returned as the same instance, with no repository work.
        if (urls.length == 0) {
            return urls;
        }
        ArrayList arrayList = new ArrayList();
        for (String str : urls) {
            // Null or empty strings are dropped without touching storage.
            if (!TextUtils.isEmpty(str)) {
                try {
                    try {
                        // The URL is kept only when this_ returns false, and when it returns true
                        // its stored record is deleted. A con_2 from the check drops the URL but
                        // leaves storage alone, and a DatabaseException from a delete also just
                        // drops it.
                        if (!this.apiClient.this_(str)) {
                            arrayList.add(str);
                        } else {
                            repository.delete(new com2_2(str));
                        }
                    } catch (VungleApiClient.con_2 unused) {
                    } catch (MalformedURLException unused2) {
                        // Malformed URLs are dropped from storage
                        repository.delete(new com2_2(str));
                    }
                } catch (Database.DatabaseException unused3) {
                }
            }
        }
        // The surviving URLs keep their input order.
        return (String[]) arrayList.toArray(new String[0]);
    }

    @Override
    public final void prefetchUrls(String[] urls) {
        for (String str : urls) {
            int i = StaticValue.value;
            boolean onVungleHost = false;
            try {
                // The host is lowercased before the match, so "CDN.Vungle.com" matches like
                // "cdn.vungle.com"; it must end with the domain, not just contain it.
                if (new URL(str).getHost().toLowerCase().endsWith(".vungle.com")) {
                    onVungleHost = true;
                }
            } catch (MalformedURLException e) {
                e.getMessage();
            }
            // Only URLs on a Vungle host are stored
            if (onVungleHost) {
                try {
                    // A DatabaseException on save is swallowed, so the remaining URLs are still
                    // processed.
                    this.repository.save(new com2_2(str));
                } catch (Database.DatabaseException unused) {
                }
            }
        }
    }
}
