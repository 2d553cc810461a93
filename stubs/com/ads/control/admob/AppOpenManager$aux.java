// Stand-in for the Apero ad library's AppOpenManager inner load callback, reached only by dead branches.
package com.ads.control.admob;

public class AppOpenManager$aux {
    public Object this$0;
}
