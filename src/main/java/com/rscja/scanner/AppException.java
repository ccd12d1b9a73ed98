/*
 * Records every uncaught exception, with its thread name, in the debug log and the error file. It
 * then passes the exception to whichever handler was the default when this singleton was first
 * built.
 */
package com.rscja.scanner;

import android.util.Log;

import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;

/**
 * The app's handler for uncaught exceptions: it writes the stack trace to the debug log and to
 * log_error.txt, then hands the exception on to the handler that was the default before it.
 */
public class AppException implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppException";
    private static AppException appException;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppException() {
        // The previous default is read here, so the first getAppExceptionHandler call must come
        // before this object is installed as the default. Otherwise it would find itself and call
        // itself endlessly.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized AppException getAppExceptionHandler() {
        if (appException == null) {
            appException = new AppException();
        }
        return appException;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String error = "thread " + thread.getName() + ": " + Log.getStackTraceString(ex);
        Debug.logE(TAG, error);
        FileUtils.writerLogError(error);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }
}
