/*
 * Acts as a second client of the stub server at a fixed local address, so a test can have another
 * person create chats and read messages. The constructor registers an instance, opens a session,
 * logs in with the given email and password, and marks the person online. Each later post adds the
 * session id to its form. call does the HTTP work for both form and JSON bodies and returns the
 * answer parsed as a JSON object.
 */
package co.galtefen.alsma;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Another person's phone: the server's REST API over HTTP, with a session of its own. */
final class Phone {
    /**
     * Session id from create_session, sent with every later request.
     */
    private final String mSession;

    Phone(String email, String password) {
        // The order matters: a session needs the instance id, and both login steps need the
        // session.
        String instance = call("instance/register_instance", "product_ver_id=1", null).get("instance_id").getAsString();
        mSession = call("auth/create_session", "instance_id=" + instance, null).get("session_id").getAsString();
        post("auth/check_username", "username", email);
        post("auth/authenticateUser", "password", password);
        post("user/set_online_status");
    }

    /** A form post; an error answer gives null. */
    JsonObject post(String path, String... kv) {
        StringBuilder form = new StringBuilder("session_id=" + mSession);
        try {
            // Arguments alternate between a name and a value; only values are URL-encoded, and an
            // odd count fails on the missing value and is rethrown as IllegalStateException.
            for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return call(path, form.toString(), null);
    }

    long newChat(String name, String... persons) {
        JsonObject body = new JsonObject();
        JsonArray participants = new JsonArray();
        for (String p : persons) participants.add(p);
        body.add("participants", participants);
        body.addProperty("name", name);
        // A JSON request carries the session id in its body instead of a form field.
        body.addProperty("session_id", mSession);
        return call("chat/create_group", null, body).getAsJsonObject("group").get("group_id").getAsLong();
    }

    /** The texts of a chat's messages as this phone loads them. */
    List<String> texts(long group) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : post("chat/get_messages", "group_id", Long.toString(group)).getAsJsonArray("messages")) {
            out.add(m.getAsJsonObject().get("msg").getAsString());
        }
        return out;
    }

    private static JsonObject call(String path, String form, JsonObject json) {
        try {
            // Every request is a POST, because writing a body with doOutput set turns an
            // HttpURLConnection request into one.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json == null ? "application/x-www-form-urlencoded" : "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write((json == null ? form : json.toString()).getBytes(StandardCharsets.UTF_8));
            }
            // Any status of 400 or more gives null without reading the body; any other answer must
            // be a JSON object.
            return c.getResponseCode() >= 400 ? null
                    : new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
