// Stand-in for the app's backend API server: loads the content seed (stubs/server/seed.json) and the operator account.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Seed {
    /** The whole seed file. */
    public final JsonObject json;
    /** The operator account made from the seed's "operator" entry. */
    public final User operator;

    private Seed(JsonObject json, User operator) {
        this.json = json;
        this.operator = operator;
    }

    /**
     * Reads the file named by System property api.seed (default stubs/server/seed.json), with {base} standing for the
     * server's base URL (its content pages and images are served by HomeRoutes), and adds the operator.
     */
    static Seed load(Store store, String base) {
        String path = System.getProperty("api.seed", "stubs/server/seed.json");
        JsonObject json;
        try {
            json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                    .replace("{base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file not found: " + Paths.get(path).toAbsolutePath(), e);
        }
        JsonObject op = json.getAsJsonObject("operator");
        User u = store.addUser(op.get("phone").getAsString(), op.get("password").getAsString(), null);
        u.tradePassword = op.get("tradePassword").getAsString();
        u.inviteCode = op.get("inviteCode").getAsString();
        u.nickName = op.get("nickName").getAsString();
        u.starLevel = op.get("starLevel").getAsInt();
        return new Seed(json, u);
    }

    /** A top-level array of the seed, empty when absent. */
    public JsonArray list(String key) {
        JsonArray a = json.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    /** The first object of a top-level array of the seed whose member key is id, or null. */
    public JsonObject find(String list, String key, long id) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsLong() == id) return o;
        }
        return null;
    }
}
