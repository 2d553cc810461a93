package app.install;

import android.os.Build;

import chain.InterceptorChain;

import app.reflect2.LogHelper;

import collect.EmptyMap;
import collect.SlideOptionAdapter;

import http.Headers;
import http.HttpUrl;
import http.Interceptor;
import http.Request;
import http.RequestBody;
import http.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import util.ByteArrays;

/**
 * Adds fixed app-identity query parameters to each request and keeps its method, headers, body and
 * tags.
 */
public final class InstallerInterceptor implements Interceptor {
    public final String installer;

    public InstallerInterceptor(String str) {
        this.installer = str;
    }

    @Override
    public final Response intercept(InterceptorChain chain) throws IOException {
        HttpUrl.Builder builder = chain.request.url.newBuilder();
        // Taken from the default locale, e.g. "en_US".
        builder.addQueryParameter("cc", Locale.getDefault().toString());
        builder.addQueryParameter("version_name", "1.1");
        builder.addQueryParameter("version_code", String.valueOf(2));
        // The key is sent exactly as spelled. Renaming it changes the parameter the server
        // receives.
        builder.addQueryParameter("andorid_os_version", String.valueOf(Build.VERSION.SDK_INT));
        builder.addQueryParameter("package_name", "com.example.app");
        builder.addQueryParameter("installer", this.installer);
        HttpUrl url = builder.build();
        new LinkedHashMap();
        Request request = chain.request;
        String method = request.method;
        RequestBody body = request.body;
        Map<Class<?>, Object> map = request.tags;
        // Tags are copied so the original request's map is never shared.
        Map tags = map.isEmpty() ? new LinkedHashMap() : SlideOptionAdapter.toMutableMap(map);
        Headers headers = request.headers.newBuilder().build();
        byte[] defaultBytes = ByteArrays.DEFAULT;
        Map immutableTags;
        // Empty tags use the shared EmptyMap. Otherwise a read-only copy keeps insertion order.
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            LogHelper.checkNotNullExpression(immutableTags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        }
        // Only the URL differs from the incoming request.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
