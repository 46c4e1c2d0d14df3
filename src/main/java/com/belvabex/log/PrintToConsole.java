/*
 * Writes messages to the Android log at a chosen level, splitting long text into pieces of at most
 * 2000 characters. It can also pretty-print JSON, indented by 4, between two star border lines.
 * Every call goes through one shared instance, created lazily on the first getInstance call.
 */
package com.belvabex.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintToConsole {

    private static PrintToConsole instance;

    public static PrintToConsole getInstance() {
        if (instance == null) {
            instance = new PrintToConsole();
        }
        return instance;
    }

    // level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
    private void printLine(String tag, String message, int level) {
        switch (level) {
            case 1:
                Log.v(tag, message);
                break;
            case 2:
                Log.d(tag, message);
                break;
            case 3:
                Log.i(tag, message);
                break;
            case 4:
                Log.w(tag, message);
                break;
            case 5:
                Log.e(tag, message);
                break;
        }
    }

    public void print(String tag, String message, int level) {
        int maxLength = 2000;
        // Example: a 4500-character message gives LoopTime 2, so the loop prints [0,2000) and
        // [2000,4000), and the line after the loop prints [4000,4500). A message of exactly 4000
        // characters ends with an empty piece. A null message throws here.
        int LoopTime = message.length() / maxLength;
        if (LoopTime > 0) {
            int cutEnd = 0;
            int cutStart = 0;
            for (int i = 0; i < LoopTime; i++) {
                cutEnd = cutStart + maxLength;
                printLine(tag, message.substring(cutStart, cutEnd), level);
                cutStart = cutEnd;
            }
            printLine(tag, message.substring(cutStart, message.length()), level);
        } else {
            printLine(tag, message, level);
        }
    }

    public void printJson(String tag, String message, String headString) {
        String result = message;
        try {
            // Only a leading "{" or "[" triggers parsing, and leading whitespace is not trimmed.
            // If parsing throws, result keeps the raw message and it is printed unchanged.
            if (message.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(message);
                result = jsonObject.toString(4);
            } else if (message.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(message);
                result = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }
        printLine(tag, true);
        // headString becomes the first printed line. Each line is logged at debug level with no
        // 2000-character splitting.
        String[] jsonPrint = (headString + LMLog.LINE_SEPARATOR + result).split(LMLog.LINE_SEPARATOR);
        for (String string : jsonPrint) {
            Log.d(tag, string);
        }
        printLine(tag, false);
    }

    /**
     * Both branches log the same border, so the top and bottom frames look identical.
     */
    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "***********************************************************************************************************************************************");
        } else {
            Log.d(tag, "***********************************************************************************************************************************************");
        }
    }

}
