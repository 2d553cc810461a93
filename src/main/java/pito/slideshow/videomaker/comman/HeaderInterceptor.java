/*
 * OkHttp interceptor that rebuilds each outgoing request with identification headers: the default
 * locale, a fixed version name and code, the device SDK level, and a package name looked up in
 * remote config each time a request passes.
 */
package pito.slideshow.videomaker.comman;

import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

import remoteconfig.RemoteConfigManager;

public final class HeaderInterceptor implements Interceptor {
    public final RemoteConfigManager remoteConfig;

    public HeaderInterceptor(RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing value of the same name; a default locale of en_US, for
        // instance, sends cc: en_US.
        Request.Builder newRequest = request.newBuilder()
                .header("cc", Locale.getDefault().toString())
                .header("version_name", "1.1")
                .header("version_code", String.valueOf(2))
                .header("andorid_os_version", String.valueOf(Build.VERSION.SDK_INT))
                .header("package_name", remoteConfig.getString("PackageName"));
        return chain.proceed(newRequest.build());
    }
}
