/*
 * Thin wrappers over android.util.Log for each level, with and without a Throwable, that prefix
 * every tag with "_V_" and return the result of Log.
 */
package app.logging;

import android.util.Log;

public class VLog2 {
    /**
     * Example: tag "Net" is logged as "_V_Net"; a null tag becomes "_V_null" through string
     * concatenation.
     */
    public static String tagOf(String tag){
        return "_V_" + tag;
    }

    //debug
    public static int debug(String tag, String msg) {
        return Log.d(tagOf(tag), msg);
    }

    public static int debugThrowable(String tag, String msg, Throwable th) {
        return Log.d(tagOf(tag), msg, th);
    }

    //verbose

    public static int verbose(String tag, String msg) {
        return Log.v(tagOf(tag), msg);
    }

    public static int verboseThrowable(String tag, String msg, Throwable th) {
        return Log.v(tagOf(tag), msg, th);
    }

    //info

    public static int info(String tag, String msg) {
        return Log.i(tagOf(tag), msg);
    }

    public static int infoThrowable(String tag, String msg, Throwable th) {
        return Log.i(tagOf(tag), msg, th);
    }


    //warn

    public static int warn(String tag, String msg) {
        return Log.w(tagOf(tag), msg);
    }

    public static int warnThrowable(String tag, String msg, Throwable th) {
        return Log.w(tagOf(tag), msg, th);
    }

    //error

    public static int error(String tag, String msg) {
        return Log.e(tagOf(tag), msg);
    }

    public static int errorThrowable(String tag, String msg, Throwable th) {
        return Log.e(tagOf(tag), msg, th);
    }
}
