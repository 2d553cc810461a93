package remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.slideshow.config.ApiClient;
import okhttp3.OkHttpClient;
import pito.slideshow.videomaker.comman.HeaderInterceptor;
import remoteconfig.RemoteConfigManager;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app's web API; its base URL is remote config MORE_APP_URL.
 */
public class ApiClientFactory {
    /**
     * Built on the first call and reused afterwards, so a later change to MORE_APP_URL is not
     * picked up.
     */
    public static Retrofit retrofit;

    public static ApiClient createApiClient(Context context) {
        if (retrofit == null) {
            RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
            // Retrofit rejects a base URL whose path does not end in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(remoteConfig.getString("MORE_APP_URL"))
                    .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(remoteConfig)).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers on the main thread (Retrofit's own default only on an Android VM)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        // Every call returns a new ApiClient over the one shared Retrofit.
        return retrofit.create(ApiClient.class);
    }
}
