/*
 * Glide module that swaps Glide's URL loader for one backed by OkHttp, so every image fetched from
 * a GlideUrl goes through an OkHttp client whose HeaderInterceptor adds the app's headers.
 */
package pito.slideshow.videomaker.comman;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import remoteconfig.RemoteConfigManager;

public class CustomGlide extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide builder, Registry registry) {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor(remoteConfig));
        OkHttpClient okHttpClient = clientBuilder.build();
        // replace, unlike append, removes the default GlideUrl-to-InputStream loaders, so URL
        // loads cannot bypass this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
