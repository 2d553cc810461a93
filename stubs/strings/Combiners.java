// Stand-in for Kotlin's compiled hash and string helpers used by app.reflect2.PropertyReference: hands on to the app's MiscHelpers.
package strings;

import app.util2.MiscHelpers;

public final class Combiners {
    public static int addHash(String str, int per, int scale) {
        return MiscHelpers.hashCodeScaled(str, per, scale);
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return MiscHelpers.appendTwo(builder, first, second);
    }
}
