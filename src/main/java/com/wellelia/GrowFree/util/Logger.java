/*
 * Wraps the verbose, debug, info and error calls of android.util.Log behind one private enabled
 * flag. Each call returns Log's result when the flag is set and 0 otherwise. The flag starts true
 * and nothing in this class changes it, so every call reaches Log.
 */
package com.wellelia.GrowFree.util;

import android.util.Log;

public final class Logger
{
    private static boolean enabled = true;
    
    /**
     * The private constructor stops instances being created, so the class is used only through its
     * static methods.
     */
    private Logger() {
    }
    
    public static int verbose(final String tag, final String msg) {
        int result;
        if (Logger.enabled) {
            result = Log.v(tag, msg);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int debug(final String tag, final String msg) {
        int result;
        if (Logger.enabled) {
            result = Log.d(tag, msg);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int info(final String tag, final String msg) {
        int result;
        if (Logger.enabled) {
            result = Log.i(tag, msg);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int error(final String tag, final String msg) {
        int result;
        if (Logger.enabled) {
            result = Log.e(tag, msg);
        }
        else {
            result = 0;
        }
        return result;
    }
}
