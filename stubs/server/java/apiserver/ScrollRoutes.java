// Stand-in for the app's backend API server: the task tab (model/taskscrollorder/*): guide, sign-in, daily tasks, yichaos, income.
package apiserver;

import apiserver.XsStore.Yichao;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScrollRoutes {
    static final String P = "model/taskscrollorder/";
    static final long DAY = 24 * 3600_000L;
    /** everyDayTask flags as the app sends them: ShareActivity 0, XuanShangFragment 1. */
    static final int SHARE = 0, VISIT_TASK = 1;
    /** the remarks of the YD paid by sign-ins and by yichaos (their totals are summed from the history). */
    static final String SIGN = "每日签到", INCOME = "蚁巢收益";

    private final ApiServer server;
    private final Store store;
    private final XsStore xs;

    public ScrollRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store();
        this.xs = store.xs;
    }

    public void register() {
        server.route("GET", P + "help", r -> {
            r.user();
            return store.seed.list("help");
        });
        server.route("POST", P + "todayIsSigned", r -> days(r.user()).contains(today()));
        server.route("GET", P + "thisWeekSignedList", this::week);
        server.route("POST", P + "getTotalSignCountAndToken", r -> {
            User u = r.user();
            return J.o("totalSignCount", days(u).size(), "totalSignAmount", store.received(u, "YD", SIGN));
        });
        server.route("POST", P + "signed", this::sign);
        server.route("POST", P + "getTodayTaskRecord", r -> {
            Set<Integer> done = xs.daily(r.user().id);
            return J.o("share", done.contains(SHARE), "visitTask", done.contains(VISIT_TASK));
        });
        server.route("POST", P + "everyDayTask", r -> {
            User u = r.user();
            int flag = r.intOf("flag", -1);
            if (flag != SHARE && flag != VISIT_TASK) throw new ApiError(500, "任务类型错误");
            xs.daily(u.id).add(flag);
            return Reply.of("任务已完成", null);
        });
        server.route("GET", P + "canScrollList", r -> {
            User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.seed.list("scrolls")) rows.add(row(u, e.getAsJsonObject(), null));
            return rows;
        });
        server.route("POST", P + "scrollList", this::mine);
        server.route("POST", P + "exchangeTaskScroll", this::exchange);
        server.route("GET", P + "checkTodayReceiveIncome", r -> {
            User u = r.user();
            return today().equals(xs.incomeDay.get(u.id)) || todayOutput(u).signum() == 0;
        });
        server.route("GET", P + "receiveIncome", this::receive);
    }

    /** The 7 days (Monday to Sunday) of this week with their day of month and whether the user signed in. */
    private Object week(Req r) throws ApiError {
        Set<String> signed = days(r.user());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1))
            out.add(J.o("dayNumber", c.get(Calendar.DAY_OF_MONTH), "sign", signed.contains(XsStore.day(c.getTimeInMillis()))));
        return out;
    }

    /** Once a day: credits the seed's sign-in amount of YD. */
    private Object sign(Req r) throws ApiError {
        User u = r.user();
        if (!days(u).add(today())) throw new ApiError(500, "今日已签到，明天再来吧");
        BigDecimal amount = store.seed.json.getAsJsonObject("xsRules").get("signAmount").getAsBigDecimal();
        store.credit(u, "YD", amount, SIGN);
        return J.o("signAmount", amount);
    }

    /** My yichaos: queryType "valid" = still yielding, "effect" = expired; newest first. */
    private Object mine(Req r) throws ApiError {
        User u = r.user();
        boolean valid = !"effect".equals(r.str("queryType"));
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        List<Yichao> all = new ArrayList<>(xs.yichaos);
        Collections.reverse(all);
        for (Yichao y : all)
            if (y.userId == u.id && (y.expire > now) == valid) rows.add(row(u, offer(y.scrollId), y));
        return rows;
    }

    /** Buys a yichao with YD after the trade password; it yields its daily output for its days and gives its activity (HYD). */
    private Object exchange(Req r) throws ApiError {
        User u = r.user();
        JsonObject o = offer(r.intOf("scrollId", 0));
        if (o == null) throw new ApiError(500, "蚁巢不存在");
        UserRoutes.checkTradePwd(u, r.str("tradePwd"));
        if (have(u, o) >= o.get("maxOwn").getAsInt()) throw new ApiError(500, "已达到该蚁巢的兑换上限");
        if (!store.debit(u, "YD", o.get("rentalPrice").getAsBigDecimal(), "兑换" + o.get("scrollName").getAsString()))
            throw new ApiError(500, "蚁蛋余额不足");
        Yichao y = new Yichao();
        y.id = store.nextId();
        y.userId = u.id;
        y.scrollId = o.get("scrollId").getAsInt();
        y.start = System.currentTimeMillis();
        y.expire = expiry(o, y.start);
        xs.yichaos.add(y);
        BigDecimal activity = o.get("scrollCcontributionValue").getAsBigDecimal();
        if (activity.signum() > 0) store.credit(u, "HYD", activity, "兑换" + o.get("scrollName").getAsString());
        return Reply.of("兑换成功", null);
    }

    /** Once a day: pays today's output of all my active yichaos into YD. */
    private Object receive(Req r) throws ApiError {
        User u = r.user();
        if (today().equals(xs.incomeDay.get(u.id))) throw new ApiError(500, "今日收益已领取，明天再来吧");
        BigDecimal sum = todayOutput(u);
        if (sum.signum() == 0) throw new ApiError(500, "暂无可领取的收益，兑换蚁巢后每日可领取");
        xs.incomeDay.put(u.id, today());
        store.credit(u, "YD", sum, INCOME);
        return J.o("todayOutput", sum, "total", store.received(u, "YD", INCOME));
    }

    private BigDecimal todayOutput(User u) {
        long now = System.currentTimeMillis();
        BigDecimal sum = BigDecimal.ZERO;
        for (Yichao y : xs.yichaos)
            if (y.userId == u.id && y.start <= now && now < y.expire) sum = sum.add(offer(y.scrollId).get("singleDayOutput").getAsBigDecimal());
        return sum;
    }

    /** A yichao row: the offer with the user's count, what is left to exchange, total output and expiry (an offer's: if exchanged now). */
    private Object row(User u, JsonObject o, Yichao y) {
        int have = have(u, o);
        BigDecimal daily = o.get("singleDayOutput").getAsBigDecimal();
        return J.o("scrollId", o.get("scrollId").getAsInt(), "scrollName", o.get("scrollName").getAsString(),
                "currentHaveNumber", have, "singleDayOutput", daily, "scrollCcontributionValue", o.get("scrollCcontributionValue"),
                "canRentalNumber", Math.max(0, o.get("maxOwn").getAsInt() - have),
                "totalOutput", daily.multiply(o.get("totalTime").getAsBigDecimal()), "totalTime", o.get("totalTime").getAsInt(),
                "rentalPrice", o.get("rentalPrice"), "scrollLevel", o.get("scrollLevel").getAsInt(),
                "expireTime", J.time(y == null ? expiry(o, System.currentTimeMillis()) : y.expire));
    }

    /** When a yichao of this offer exchanged at start expires: after the offer's totalTime days. */
    private static long expiry(JsonObject o, long start) {
        return start + o.get("totalTime").getAsLong() * DAY;
    }

    private int have(User u, JsonObject o) {
        long now = System.currentTimeMillis();
        int n = 0;
        for (Yichao y : xs.yichaos) if (y.userId == u.id && y.scrollId == o.get("scrollId").getAsInt() && y.expire > now) n++;
        return n;
    }

    private JsonObject offer(int scrollId) {
        return store.seed.find("scrolls", "scrollId", scrollId);
    }

    private Set<String> days(User u) {
        return xs.signDays.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private static String today() {
        return XsStore.day(System.currentTimeMillis());
    }
}
