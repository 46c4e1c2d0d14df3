/*
 * Joins the first candidate word of each entry of a dictation result into one string.
 */
package speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation (iat) result: the result's "ws" words, each with its "cw" candidates,
 * of which the first candidate's "w" is taken.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        // Any JSON error ends parsing but keeps the words already appended. A result broken at its
        // third word yields the first two, and input that is not JSON yields an empty string.
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
