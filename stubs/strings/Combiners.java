// Stand-in for Kotlin's compiled hash and string helpers used by app.reflect2.PropertyReference: hands on to the app's PixelIndexer.
package strings;

import app.util2.PixelIndexer;

public final class Combiners {
    public static int addHash(String str, int per, int scale) {
        return PixelIndexer.hashCodeScaled(str, per, scale);
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return PixelIndexer.appendTwo(builder, first, second);
    }
}
