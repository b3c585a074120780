// Stand-in for the app's backend server: the shapes of its JSON replies.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Reply bodies. The app compares resultcode with the string "200" and shows "error" on a refusal,
 * so both are always strings.
 */
public final class Reply {

    private Reply() {
    }

    /** {"resultcode":"200","result":result}. */
    public static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultcode", "200");
        reply.add("result", result);
        return reply;
    }

    /** {"resultcode":"200","result":"text"}. */
    public static JsonObject ok(String result) {
        return ok(new JsonPrimitive(result));
    }

    /** {"resultcode":code,"error":error}. */
    public static JsonObject refuse(String code, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultcode", code);
        reply.addProperty("error", error);
        return reply;
    }

    /** A new object with the given keys of row, each as a string ("" when absent). */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, Store.str(row, key));
        }
        return out;
    }
}
