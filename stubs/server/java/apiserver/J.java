// Stand-in for the app's backend API server: small helpers for JSON maps, paging and amounts.
package apiserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class J {
    private J() {
    }

    /** A JSON object from key, value pairs. */
    public static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list, in the records/total/size/current/pages shape: the request's pageNum (from 1, default 1) and
     * pageSize (default 10). */
    public static Map<String, Object> page(List<?> all, Req req) {
        int pageNum = req.intOf("pageNum", 1);
        int pageSize = req.intOf("pageSize", 10);
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return o("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", pageSize,
                "current", pageNum, "pages", (all.size() + pageSize - 1) / pageSize);
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A positive amount from a request number, or ApiError when missing or not positive. */
    public static BigDecimal amount(Number n) throws ApiError {
        if (n == null) throw new ApiError(500, "请输入金额");
        BigDecimal a = new BigDecimal(n.toString());
        if (a.signum() <= 0) throw new ApiError(500, "金额必须大于0");
        return a;
    }
}
