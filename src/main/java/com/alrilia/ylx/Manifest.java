/*
 * Holds the name of the custom permission for JPush messages as a constant.
 */
package com.alrilia.ylx;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gaoren.expertmeet.permission.JPUSH_MESSAGE";
    }
}
