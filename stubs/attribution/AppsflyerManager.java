// Stand-in for the Apero ad library's AppsFlyer holder (off at run time: AppsFlyer is disabled in the
// app's ad config).
package attribution;

public class AppsflyerManager {
    public static boolean enabled;
    public static AppsflyerManager instance;
}
