/*
 * Writes debug-level messages to the Android log, but only while the static isDebug switch is
 * true. One set of overloads uses the shared TAG field, and the other takes a tag per call. Each
 * overload joins the message and its values by plain string concatenation.
 */
package com.utils;

import android.util.Log;

/**
 * This class is used to Debug the app
 */
public class Debug {
    /**
     * Defaults to false, so every call is a no-op until this is set.
     */
    public static boolean isDebug = false;
    /**
     * Tag used by the showLogWithDefaultTAG overloads.
     */
    public static String TAG = "";

    // ************************ Generic Debugging Methods *******************************

    public static void showLogWithDefaultTAG(String Message) {
        if (isDebug) {
            Log.d(TAG, Message);
        }
    }

    public static void showLogWithDefaultTAG(String Message, int LogValue) {
        if (isDebug) {
            // Values are appended with no separator, so "count=" and 3 log "count=3".
            Log.d(TAG, Message + LogValue);
        }
    }

    public static void showLogWithDefaultTAG(String Message, float LogValue) {
        if (isDebug) {
            Log.d(TAG, Message + LogValue);
        }
    }

    public static void showLogWithDefaultTAG(String Message, String LogValue) {
        if (isDebug) {
            Log.d(TAG, Message + LogValue);
        }
    }

    // ************************ Debugging Methods with custom tag *******************************

    public static void showLogWithCustomTag(String TAG, String Message) {
        if (isDebug) {
            // The parameter TAG hides the static field, so the caller's tag is logged.
            Log.d(TAG, Message);
        }
    }

    public static void showLogWithCustomTag(String TAG, String Message, int LogValue) {
        if (isDebug) {
            Log.d(TAG, Message + LogValue);
        }
    }

    public static void showLogWithCustomTag(String TAG, String Message, int LogValue, int LogValue1) {
        if (isDebug) {
            // Concatenation runs left to right as strings, so "x", 1 and 2 log "x12", not "x3".
            Log.d(TAG, Message + LogValue + LogValue1);
        }
    }

    public static void showLogWithCustomTag(String TAG, String Message, String LogValue, int LogValue1) {
        if (isDebug) {
            Log.d(TAG, Message + LogValue + LogValue1);
        }
    }

    public static void showLogWithCustomTag(String TAG, String Message, float LogValue) {
        if (isDebug) {
            Log.d(TAG, Message + LogValue);
        }
    }

    public static void showLogWithCustomTag(String TAG, String Message, String LogValue) {
        if (isDebug) {
            Log.d(TAG, Message + LogValue);
        }
    }

    public static void showLogWithCustomTag(String TAG, String Message, Object LogValue) {
        if (isDebug) {
            // A null value is logged as the text "null".
            Log.d(TAG, Message + LogValue);
        }
    }

}
