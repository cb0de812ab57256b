/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zendeza.base.ext;

public abstract class ExtBase {
}
