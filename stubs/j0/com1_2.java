// Stand-in for firebase-encoders' protobuf context constants: UTF-8 and the "key"/"value" map-entry fields.
package j0;

import g0.nul;

import java.nio.charset.Charset;

public final class com1_2 {
    public static final Charset case_ = Charset.forName("UTF-8");
    public static final nul else_ = new nul("key");
    public static final nul goto_ = new nul("value");
}
