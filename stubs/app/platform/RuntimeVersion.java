// Stand-in for gson's JavaVersion: the running Java major version, from gson's own.
package app.platform;

import com.google.gson.internal.JavaVersion;

public final class RuntimeVersion {
    public static final int majorVersion = JavaVersion.getMajorJavaVersion();
}
