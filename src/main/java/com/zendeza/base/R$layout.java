/*
 * Holds the integer layout id loading_show in a mutable static field.
 */
package com.zendeza.base;

public final class R$layout {
    public static int loading_show = 2131558710;

    private R$layout() {
    }
}
