// Stand-in for the Vungle SDK's stored cacheable-URL record.
package com.vungle.warren.model;

public final class com2_2 {
    public final String do_;

    public com2_2(String url) {
        this.do_ = url;
    }
}
