// Stand-in for the app's backend API server: an answer with its own msg and/or fields beside code and msg.
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    String msg = "成功";
    Object data;
    boolean hasData = true;
    final Map<String, Object> top = new LinkedHashMap<>();

    /** Success with this msg and data. */
    public static Reply of(String msg, Object data) {
        Reply r = new Reply();
        r.msg = msg;
        r.data = data;
        return r;
    }

    /** Success with fields at the top level beside code and msg, and no data. */
    public static Reply top(String key, Object value) {
        Reply r = new Reply();
        r.hasData = false;
        return r.and(key, value);
    }

    public Reply and(String key, Object value) {
        top.put(key, value);
        return this;
    }

    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    /** Raw bytes answered as they are (a served file). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
