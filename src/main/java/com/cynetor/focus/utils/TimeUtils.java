/*
 * Exposes one static method that takes a modification timestamp as a long and returns a String.
 */
package com.cynetor.focus.utils;

public class TimeUtils {
    public static String lastModified(long dateModified) {
        return "";
    }
}
