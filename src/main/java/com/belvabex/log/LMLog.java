/*
 * Every level method funnels into log, or into json for JSON text. Both return at once while DEBUG
 * is false, before the stack walk, so disabled logging builds no stack trace. Levels reach
 * PrintToConsole as the numbers 1 to 5.
 */
package com.belvabex.log;

/**
 * <p>描述：日志输出</p>
 * Logs through PrintToConsole only while DEBUG is on. The one-argument forms take the tag from the
 * calling class and put the calling method and line in front of the message.
 */
public class LMLog {
    public static boolean DEBUG = false;
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final int V = 1;
    private static final int D = 2;
    private static final int I = 3;
    private static final int W = 4;
    private static final int E = 5;

    public static void v(String msg) {
        log(V, null, msg);
    }

    public static void d(String msg) {
        log(D, null, msg);
    }

    public static void i(String msg) {
        log(I, null, msg);
    }

    public static void w(String msg) {
        log(W, null, msg);
    }

    public static void e(String msg) {
        log(E, null, msg);
    }

    public static void d(String tag, String msg) {
        log(D, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(I, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(E, tag, msg);
    }

    public static void json(String msg) {
        if (!DEBUG) {
            return;
        }
        LMLogTag logTag = callerTag();
        PrintToConsole.getInstance().printJson(logTag.mTag, String.valueOf(msg), logTag.mInfo);
    }

    private static void log(int level, String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        LMLogTag logTag = callerTag();
        // String.valueOf turns a null message into "null" instead of failing.
        String message = String.valueOf(msg);
        // A tag supplied by the caller is used as given, and the message then gets no method or
        // line prefix.
        if (tag == null) {
            tag = logTag.mTag;
            message = logTag.mInfo + message;
        }
        PrintToConsole.getInstance().print(tag, message, level);
    }

    /**
     * The tag is the simple name of the class that called LMLog; the info is "[method:line]".
     */
    private static LMLogTag callerTag() {
        LMLogTag logTag = new LMLogTag();
        // The trace starts inside callerTag itself, so the loop skips every LMLog frame and stops
        // at the first frame outside it.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        StackTraceElement caller = null;
        for (StackTraceElement element : elements) {
            if (!LMLog.class.getName().equals(element.getClassName())) {
                caller = element;
                break;
            }
        }
        // Reached only when every frame on the stack belongs to LMLog.
        if (caller == null) {
            logTag.mTag = "LMLog";
            logTag.mInfo = "";
            return logTag;
        }
        String className = caller.getClassName();
        // Only the package is cut off, so a call from an anonymous inner class of com.a.Foo is
        // tagged Foo$1.
        logTag.mTag = className.substring(className.lastIndexOf('.') + 1);
        logTag.mInfo = "[" + caller.getMethodName() + ":" + caller.getLineNumber() + "]";
        return logTag;
    }
}
