/*
 * An abstract class with no members, so it can be subclassed but not instantiated.
 */
package com.ixlavik.utils;

public abstract class GZipUtils {
}
