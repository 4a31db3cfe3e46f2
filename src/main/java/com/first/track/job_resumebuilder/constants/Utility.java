/*
 * Null checks. The String overload also treats empty text and any casing of "null" as null; the
 * Object overload checks only for a null reference.
 */
package com.first.track.job_resumebuilder.constants;

public class Utility {
    public static boolean isNull(String text) {
        boolean isNull = false;
        if (text == null || text.isEmpty() ||
                text.equalsIgnoreCase("") ||
                text.equalsIgnoreCase("null")) {
            isNull = true;
        }
        return isNull;
    }

    /**
     * The overload is chosen at compile time, so a string held in an Object variable gets only the
     * reference check.
     */
    public static boolean isNull(Object text) {
        boolean isNull = false;
        if (text == null) {
            isNull = true;
        }
        return isNull;
    }
}
