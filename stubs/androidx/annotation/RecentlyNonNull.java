// Stand-in for the Android SDK's platform annotation androidx.annotation.RecentlyNonNull (in android.jar, not in any served artifact).
package androidx.annotation;

public @interface RecentlyNonNull {
}
