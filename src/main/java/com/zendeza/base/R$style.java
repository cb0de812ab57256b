/*
 * Holds one integer style id, titleTextAppearance, as a mutable static field.
 */
package com.zendeza.base;

public final class R$style {
    public static int titleTextAppearance = 2132018350;

    private R$style() {
    }
}
