/*
 * OkHttp interceptor that adds the same query parameters as InstallerInterceptor: locale, fixed
 * version name, code and package name, SDK level and the constructor's installer string. It then
 * proceeds with the rewritten request.
 */
package app.install;

import android.os.Build;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

public final class InstallerInterceptorAlt implements Interceptor {
    public final String installer;

    public InstallerInterceptorAlt(String installer) {
        this.installer = installer;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl.Builder builder = chain.request().url().newBuilder();
        // Locale.getDefault() is read on every request, so a locale change shows up in the next
        // request's cc value.
        builder.addQueryParameter("cc", Locale.getDefault().toString());
        builder.addQueryParameter("version_name", "1.1");
        builder.addQueryParameter("version_code", String.valueOf(2));
        builder.addQueryParameter("andorid_os_version", String.valueOf(Build.VERSION.SDK_INT));
        builder.addQueryParameter("package_name", "com.example.app");
        builder.addQueryParameter("installer", this.installer);
        HttpUrl url = builder.build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
