// Stand-in for the Vungle SDK's log tag holder (read and not used).
package com.vungle.warren;

public final class Log2 {
    public static int TAG;
}
