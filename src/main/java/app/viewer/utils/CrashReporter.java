/*
 * Lazily created single instance that reports exceptions by writing them to the Android error log
 * under the CrashReporter tag, with the exception's text or a given message.
 */
package app.viewer.utils;

import android.util.Log;

public class CrashReporter {
    public static final String TAG = "CrashReporter";
    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void sendException(Exception e) {
        Log.e(TAG, e.toString(), e);
    }

    public void sendExceptionWithMessage(Exception e, String message) {
        Log.e(TAG, message, e);
    }
}
