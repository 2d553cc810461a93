/*
 * OkHttp interceptor that rewrites each outgoing request URL before passing it down the chain. It
 * appends the default locale, a fixed version name, version code and package name, the device SDK
 * level, and the installer string given to the constructor.
 */
package app.install;

import android.os.Build;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

public final class InstallerInterceptor implements Interceptor {
    public final String installer;

    public InstallerInterceptor(String installer) {
        this.installer = installer;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl.Builder builder = chain.request().url().newBuilder();
        // addQueryParameter appends, so a parameter already present on the URL ends up twice
        // rather than replaced.
        builder.addQueryParameter("cc", Locale.getDefault().toString());
        builder.addQueryParameter("version_name", "1.1");
        builder.addQueryParameter("version_code", String.valueOf(2));
        builder.addQueryParameter("andorid_os_version", String.valueOf(Build.VERSION.SDK_INT));
        builder.addQueryParameter("package_name", "com.example.app");
        builder.addQueryParameter("installer", this.installer);
        HttpUrl url = builder.build();
        Request request = chain.request();
        // Only the URL changes, because newBuilder() carries over the method, headers and body.
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
