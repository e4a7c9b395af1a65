// Stand-in for the app's backend API server: one request (headers, path names, query, JSON or multipart body).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    final HttpExchange ex;
    final Store store;
    final Gson gson;
    final Map<String, String> path = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    final byte[] raw;
    private final List<Part> parts = new ArrayList<>();
    private JsonObject json;

    /** One part of a multipart body. */
    public static class Part {
        public String name;
        public String fileName;
        public byte[] bytes;
    }

    Req(HttpExchange ex, Store store, Gson gson) throws IOException {
        this.ex = ex;
        this.store = store;
        this.gson = gson;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
            }
        }
        raw = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) parseMultipart(m.group(1));
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String path(String name) {
        return path.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** The body as a JSON object; an empty object when there is none or it is not JSON. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            }
        }
        return json;
    }

    public <T> T body(Class<T> type) {
        return gson.fromJson(json(), type);
    }

    /** A string member of the JSON body, or null. */
    public String str(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number member of the JSON body, or null. */
    public Number num(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsBigDecimal();
    }

    /** An int from the JSON body, else the query, else def. */
    public int intOf(String name, int def) {
        Number n = num(name);
        if (n != null) return n.intValue();
        String q = query(name);
        return q == null || q.isEmpty() ? def : Integer.parseInt(q);
    }

    /** Every multipart part of this name. */
    public List<Part> files(String partName) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.name.equals(partName)) out.add(p);
        return out;
    }

    /** The user of the antPushToken header. */
    public User user() throws ApiError {
        String t = header("antPushToken");
        User u = t == null ? null : store.tokens.get(t);
        if (u == null) throw new ApiError(4004, "请重新登录");
        return u;
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            p.name = n.find() ? n.group(1) : "";
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            p.fileName = f.find() ? f.group(1) : null;
            int bodyStart = headEnd + 4;
            int bodyEnd = next - 2; // CRLF before the boundary
            p.bytes = java.util.Arrays.copyOfRange(raw, bodyStart, Math.max(bodyStart, bodyEnd));
            parts.add(p);
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
