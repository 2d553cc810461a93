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
 * Same behaviour as InstallerInterceptor: the fixed query parameters are added and everything else
 * is carried over unchanged.
 */
public final class InstallerInterceptorAlt implements Interceptor {
    public final String installer;

    public InstallerInterceptorAlt(String str) {
        this.installer = str;
    }

    @Override
    public final Response intercept(InterceptorChain chain) throws IOException {
        HttpUrl.Builder builder = chain.request.url.newBuilder();
        // Locale string such as "en_US", read on every request.
        builder.addQueryParameter("cc", Locale.getDefault().toString());
        builder.addQueryParameter("version_name", "1.1");
        builder.addQueryParameter("version_code", String.valueOf(2));
        // This key spelling is what goes on the wire. Changing it renames the parameter.
        builder.addQueryParameter("andorid_os_version", String.valueOf(Build.VERSION.SDK_INT));
        builder.addQueryParameter("package_name", "com.example.app");
        builder.addQueryParameter("installer", this.installer);
        HttpUrl url = builder.build();
        new LinkedHashMap();
        Request request = chain.request;
        String method = request.method;
        RequestBody body = request.body;
        Map<Class<?>, Object> map = request.tags;
        // A mutable copy keeps the incoming request's tag map untouched.
        Map tags = map.isEmpty() ? new LinkedHashMap() : SlideOptionAdapter.toMutableMap(map);
        Headers headers = request.headers.newBuilder().build();
        byte[] defaultBytes = ByteArrays.DEFAULT;
        Map immutableTags;
        // No tags gives the shared EmptyMap. Otherwise an unmodifiable, insertion-ordered copy is
        // used.
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            LogHelper.checkNotNullExpression(immutableTags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        }
        // The new request differs from the original only in its URL.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
