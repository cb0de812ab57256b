/*
 * Exposes integer resource ids for three drawables as mutable static fields.
 */
package com.zendeza.base;

public final class R$drawable {
    public static int ic_back = 2131230967;
    public static int ic_placeholder = 2131231472;
    public static int loading = 2131231573;

    private R$drawable() {
    }
}
