/*
 * Lists six integer view ids as mutable static fields, and its private constructor prevents
 * instances, so the fields are read statically.
 */
package com.zendeza.base;

public final class R$id {
    public static int baseNavBar = 2131361921;
    public static int focus_duration_trend_theme_color = 2131362244;
    public static int ivLoading = 2131362351;
    public static int placeholder = 2131362819;
    public static int toolbar = 2131363098;
    public static int tvTitle = 2131363211;

    private R$id() {
    }
}
