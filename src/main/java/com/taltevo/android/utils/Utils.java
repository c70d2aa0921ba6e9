/*
 * True for null or empty text; a string of spaces counts as not empty.
 */
package com.taltevo.android.utils;

public class Utils {
    public static boolean isNullString(String s) {
        return s == null || s.isEmpty();
    }
}
