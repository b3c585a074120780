/*
 * Renders an exception's full stack trace into a string and writes it to the Android error log.
 */
package com.belleria.BCnurse.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常处理
 */
public class ExceptionUtil {
    /**
     * Nothing in this class sets it to true, so each handled exception is logged.
     */
    private static boolean state = false;

    public static void handleException(Exception e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWrite = new PrintWriter(stringWriter);
        e.printStackTrace(printWrite);
        String stackTrace = stringWriter.toString();
        if (state == false) {
            Log.e("捕获的异常:", stackTrace);
        }
    }
}
