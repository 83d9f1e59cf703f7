package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One request to the stand-in: its path (after /gomeet/webapi/) and all its fields (query, form, JSON or multipart). */
public class Request {
    public final String path;
    public final JsonObject params = new JsonObject();

    Request(String path) {
        this.path = path;
    }

    /** The field as text, or "" when absent or null. */
    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The signed-in account that sent this request (the signing puts its id in userId), or a refusal. */
    public JsonObject account() {
        JsonObject a = Store.first("account", "userId", str("userId"));
        if (a == null) {
            throw new StubServer.Refused(-99, "原登录已失效，请重新登录");
        }
        return a;
    }
}
