// Stand-in for the shared default value that app.resources.ResourceHelper reads (and does not use).
package shared;

public final class CacheDefaults {
    public static Object defaultValue;
}
