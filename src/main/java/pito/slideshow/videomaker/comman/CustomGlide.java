package pito.slideshow.videomaker.comman;

import glidemodule.BaseGlideModule;

import android.content.Context;

import com.bumptech.glide.com8_2;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.nul;

import http.HttpClient;

import config.RemoteConfigManager;

public class CustomGlide extends BaseGlideModule {
    @Override
    public final void configureHttpClient(Context context, nul builder, com8_2 registry) {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        // Every image request Glide makes through this client carries the headers added by
        // HeaderInterceptor.
        clientBuilder.interceptors.add(new HeaderInterceptor(remoteConfig));
        HttpClient okHttpClient = new HttpClient(clientBuilder);
        // Replaces Glide's default URL loader so network images go through the client built above.
        registry.class_(new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
