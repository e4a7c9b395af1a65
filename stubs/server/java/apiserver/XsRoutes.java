// Stand-in for the app's backend API server: reward tasks (model/requeslisinfo/*): list, take, submit, review, publish, owner actions.
package apiserver;

import apiserver.XsStore.Publish;
import apiserver.XsStore.Task;
import apiserver.XsStore.Taking;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XsRoutes {
    static final String P = "model/requeslisinfo/";
    /** TaskStatusConstant. */
    static final int WAIT = 1, DOING = 2, NO_PASS = 3, PAUSE = 4, CANCEL = 7;
    /** TakingTaskStatusConstant. */
    static final int T_DOING = 0, T_WAIT = 1, T_NO_PASS = 2, T_PASS = 3, T_TIME_OUT = 4, T_CANCEL = 6;
    static final long HOUR = 3600_000L;

    private final ApiServer server;
    private final Store store;
    private final XsStore xs;

    public XsRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store();
        this.xs = store.xs;
    }

    public void register() {
        for (JsonElement e : store.seed.list("tasks")) newTask(store.seed.operator, server.gson().fromJson(e, Publish.class)).seeded = true;
        server.route("GET", P + "getRequsetTypeList", r -> {
            me(r);
            return store.seed.list("taskTypes");
        });
        server.route("POST", P + "requestList", this::list);
        server.route("GET", P + "requestListDetailInfo/{listId}", this::detail);
        server.route("GET", P + "userIsTaking/{listId}", this::userIsTaking);
        server.route("POST", P + "takingTask", this::take);
        server.route("POST", P + "cancleTaking", this::cancelTaking);
        server.route("POST", P + "submitTask", this::submit);
        server.route("POST", P + "orderTakingManage", this::myTakings);
        server.route("GET", P + "orderTakingManyList/{taskId}", this::subOrders);
        server.route("POST", P + "appeal", this::appeal);
        server.route("POST", P + "publishTask", this::publish);
        server.route("POST", P + "rePublishTask", this::rePublish);
        server.route("POST", P + "requestPublishManage", this::myTasks);
        server.route("POST", P + "requestOrderTakingSubmitList", this::submissions);
        server.route("POST", P + "verify", this::verify);
        server.route("POST", P + "topRequest", this::top);
        server.route("POST", P + "topRequestByTaskBalance", this::topByTaskBalance);
        server.route("POST", P + "urgent", this::urgent);
        server.route("POST", P + "appendListNum", this::append);
        server.route("POST", P + "stopOrContinue", this::stopOrContinue);
        server.route("POST", P + "cancleRequest", this::cancelTask);
    }

    // ---- taker side

    private Object list(Req r) throws ApiError {
        me(r);
        String type = r.str("listTypeName"), kw = r.str("keyWords");
        List<Task> ts = new ArrayList<>();
        for (Task t : xs.tasks.values()) {
            if (t.status != DOING || t.left <= 0) continue;
            if (type != null && !type.isEmpty() && !type.equals(t.p.listTypeName)) continue;
            if (kw != null && !kw.trim().isEmpty() && !(contains(t.p.listTitle, kw) || contains(t.p.listDesc, kw)
                    || contains(t.p.listProjectName, kw))) continue;
            ts.add(t);
        }
        ts.sort(Comparator.comparingInt((Task t) -> topped(t) ? 0 : 1).thenComparingInt(t -> t.urgent ? 0 : 1)
                .thenComparingLong(t -> -t.created).thenComparingLong(t -> -t.id));
        List<Object> rows = new ArrayList<>();
        for (Task t : ts) {
            User o = store.byId(t.ownerId);
            List<Long> earned = new ArrayList<>();
            for (Taking k : xs.takings.values())
                if (k.taskId == t.id && k.status == T_PASS && !earned.contains(k.userId)) earned.add(k.userId);
            rows.add(J.o("listId", id(t.id), "nikeName", o.nickName, "headPicImg", o.headPicImg, "vipLevel", vipLevel(o),
                    "listPrice", t.p.listPrice, "notVipPrice", notVipPrice(t.p.listPrice), "listTitle", t.p.listTitle, "listProjectName", t.p.listProjectName,
                    "listType", t.p.listTypeName, "listNum", t.p.listNum, "shenyuNum", t.left, "takeMoneyNum", earned.size(),
                    "isTop", topped(t) ? 1 : 0));
        }
        return J.page(rows, r);
    }

    private Object detail(Req r) throws ApiError {
        User u = me(r);
        Task t = task(r.path("listId"));
        User o = store.byId(t.ownerId);
        Publish p = t.p;
        return J.o("listId", id(t.id), "listTitle", p.listTitle, "listProjectName", p.listProjectName, "listTypeName", p.listTypeName,
                "headPicImg", o.headPicImg, "publishDate", J.time(t.created), "listPrice", p.listPrice, "listDesc", p.listDesc,
                "orderTakingCondition", p.orderTakingCondition, "timeLimiit", p.timeLimiit, "verifyTimeLimiit", p.verifyTimeLimiit,
                "supportDevice", p.supportDevice, "rejectReason", null, "status", t.status, "vipLevel", vipLevel(o),
                "listNum", p.listNum, "takingNum", p.listNum - t.left, "stepList", p.stepList, "selfPublis", t.ownerId == u.id ? 1 : 0,
                "shenyuNum", t.left, "totalListPrice", p.listPrice.multiply(BigDecimal.valueOf(p.listNum)), "notVipPrice", notVipPrice(p.listPrice),
                "topEffectTime", topped(t) ? J.time(t.topUntil) : null, "isTop", topped(t) ? 1 : 0);
    }

    /** The user's latest taking of the task that is not cancelled; data null when none. */
    private Object userIsTaking(Req r) throws ApiError {
        User u = me(r);
        Task t = task(r.path("listId"));
        Taking k = null;
        for (Taking x : xs.takings.values())
            if (x.taskId == t.id && x.userId == u.id && x.parentId == 0 && status(x) != T_CANCEL) k = x;
        if (k == null) return null;
        List<Taking> orders = orders(k);
        List<String> todo = new ArrayList<>();
        int committed = 0;
        for (Taking x : orders) {
            if (x.status == T_DOING) todo.add(id(x.id));
            if (x.submitTime > 0) committed++;
        }
        return J.o("takId", id(k.id), "listId", id(t.id), "parentTakId", null, "status", status(k), "effectTime", J.time(k.effectTime),
                "takTime", J.time(k.takTime), "takingNum", orders.size(), "takingType", k.type, "userId", id(u.id),
                "committedNum", committed, "toBeSubmittedNum", todo.size(), "toBeSubmittedTakIdList", todo,
                "percentOfPass", passRate(orders));
    }

    /** Takes 1 order ("one") or N orders (a "many" taking with N sub-orders). */
    private Object take(Req r) throws ApiError {
        User u = me(r);
        Task t = task(r.str("listId"));
        int n = r.intOf("takingNum", 0);
        if (t.ownerId == u.id) throw new ApiError(500, "不能接自己发布的任务");
        if (t.status != DOING) throw new ApiError(500, t.status == PAUSE ? "该任务已暂停接单" : "该任务已结束");
        if (n < 1) throw new ApiError(500, "接单数量至少为1");
        if (t.left == 0) throw new ApiError(500, "该任务已被接完");
        if (n > t.left) throw new ApiError(500, "剩余数量不足，最多还能接" + t.left + "单");
        for (Taking x : xs.takings.values())
            if (x.taskId == t.id && x.userId == u.id && !"many".equals(x.type) && x.status == T_DOING)
                throw new ApiError(500, "您还有未提交的订单，请先完成");
        if (n == 1) {
            newTaking(u, t, "one", 0);
        } else {
            Taking parent = newTaking(u, t, "many", 0);
            for (int i = 0; i < n; i++) newTaking(u, t, "sub", parent.id);
        }
        t.left -= n;
        return Reply.of("接单成功", null);
    }

    /** Cancels a taking still in progress (all in-progress sub-orders of a "many" one); the orders go back to the task. */
    private Object cancelTaking(Req r) throws ApiError {
        User u = me(r);
        Taking k = taking(u, r.str("takId"));
        List<Taking> todo = new ArrayList<>();
        for (Taking x : orders(k)) if (x.status == T_DOING) todo.add(x);
        if (todo.isEmpty()) throw new ApiError(500, "该订单当前不能取消");
        for (Taking x : todo) {
            x.status = T_CANCEL;
            giveBack(x);
        }
        return Reply.of("取消成功", null);
    }

    /** Records the screenshots of in-progress (or not passed) orders; they wait for review. */
    private Object submit(Req r) throws ApiError {
        User u = me(r);
        JsonArray list = r.json().has("submitTakingList") && r.json().get("submitTakingList").isJsonArray()
                ? r.json().getAsJsonArray("submitTakingList") : new JsonArray();
        if (list.size() == 0) throw new ApiError(500, "请上传截图");
        List<Taking> ks = new ArrayList<>();
        List<List<String>> pics = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Taking k = taking(u, o.has("takId") && !o.get("takId").isJsonNull() ? o.get("takId").getAsString() : null);
            if ("many".equals(k.type) || (k.status != T_DOING && k.status != T_NO_PASS))
                throw new ApiError(500, "订单当前不能提交");
            List<String> urls = new ArrayList<>();
            if (o.has("picUrlList") && o.get("picUrlList").isJsonArray())
                for (JsonElement p : o.getAsJsonArray("picUrlList")) urls.add(p.getAsString());
            if (urls.isEmpty()) throw new ApiError(500, "请上传截图");
            ks.add(k);
            pics.add(urls);
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < ks.size(); i++) {
            Taking k = ks.get(i);
            k.submitImgJson = server.gson().toJson(pics.get(i));
            k.submitTime = now;
            k.verifyEffectTime = now + xs.tasks.get(k.taskId).p.verifyTimeLimiit * HOUR;
            k.status = T_WAIT;
            k.notPassReason = null;
            k.appealStatus = 0;
            k.appealEffectTime = 0;
        }
        return Reply.of("提交成功，请等待审核", null);
    }

    /** My takings whose status (a "many" taking: any of its sub-orders) is queryStatus, newest first. */
    private Object myTakings(Req r) throws ApiError {
        User u = me(r);
        int q = r.intOf("queryStatus", 0);
        List<Object> rows = new ArrayList<>();
        List<Taking> all = new ArrayList<>(xs.takings.values());
        Collections.reverse(all);
        for (Taking k : all) {
            if (k.userId != u.id || k.parentId != 0) continue;
            List<Taking> orders = orders(k);
            boolean match = false;
            for (Taking x : orders) match |= x.status == q;
            if (!match) continue;
            Task t = xs.tasks.get(k.taskId);
            int committed = 0;
            for (Taking x : orders) if (x.submitTime > 0) committed++;
            rows.add(J.o("takId", id(k.id), "listId", id(t.id), "listTitle", t.p.listTitle, "listProjectName", t.p.listProjectName,
                    "listTypeName", t.p.listTypeName, "takingType", k.type, "takingStatus", q, "takingNum", orders.size(),
                    "committedNum", committed, "totalIncome", paid(u, k.price).multiply(BigDecimal.valueOf(orders.size())),
                    "effectTime", J.time(k.effectTime), "verifyEffectTime", time(k.verifyEffectTime), "submitImgJson", k.submitImgJson,
                    "notPassReason", k.notPassReason, "canAppeal", canAppeal(k), "appealStatus", k.appealStatus,
                    "appealEffecTime", time(k.appealEffectTime), "applyDesc", null));
        }
        return J.page(rows, r);
    }

    /** The sub-orders of one of my "many" takings. */
    private Object subOrders(Req r) throws ApiError {
        User u = me(r);
        List<Object> rows = new ArrayList<>();
        for (Taking x : orders(taking(u, r.path("taskId"))))
            rows.add(J.o("listId", id(x.taskId), "takId", id(x.id), "status", x.status, "effectTime", J.time(x.effectTime),
                    "verifyEffectTime", time(x.verifyEffectTime), "submitTime", time(x.submitTime), "submitImgJson", x.submitImgJson,
                    "appealEffecTime", time(x.appealEffectTime), "appealStatus", x.appealStatus, "canAppeal", canAppeal(x),
                    "notPassReason", x.notPassReason));
        return rows;
    }

    private Object appeal(Req r) throws ApiError {
        User u = me(r);
        Taking k = taking(u, r.str("takId"));
        if (k.status != T_NO_PASS) throw new ApiError(500, "只有未通过的订单可以申诉");
        if (k.appealStatus != 0) throw new ApiError(500, "该订单已申诉");
        if (canAppeal(k) == 0) throw new ApiError(500, "申诉时间已过");
        k.appealStatus = 1;
        k.appealDesc = r.str("appealDesc");
        k.appealImg = r.str("appealImg");
        return Reply.of("申诉已提交，请等待处理", null);
    }

    // ---- publisher side

    /** Publishes a task paid with price x count from the task balance (XS); 331 when it is short. */
    private Object publish(Req r) throws ApiError {
        User u = me(r);
        Publish p = checked(r);
        if (!store.debit(u, "XS", p.listPrice.multiply(BigDecimal.valueOf(p.listNum)), "发布悬赏任务"))
            throw new ApiError(331, "任务余额不足，请先充值");
        newTask(u, p);
        return Reply.of("发布成功", null);
    }

    /** Re-edits an own task: pays a raised total (price x orders left) from XS, refunds a lowered one. */
    private Object rePublish(Req r) throws ApiError {
        User u = me(r);
        Publish p = checked(r);
        Task t = own(u, p.listId);
        int taken = t.p.listNum - t.left;
        if (p.listNum < taken) throw new ApiError(500, "投放数量不能少于已接单数量" + taken);
        int left = p.listNum - taken;
        BigDecimal held = t.status == CANCEL || t.seeded ? BigDecimal.ZERO : t.p.listPrice.multiply(BigDecimal.valueOf(t.left));
        BigDecimal diff = p.listPrice.multiply(BigDecimal.valueOf(left)).subtract(held);
        if (diff.signum() > 0 && !store.debit(u, "XS", diff, "修改悬赏任务")) throw new ApiError(331, "任务余额不足，请先充值");
        if (diff.signum() < 0) store.refund(u, "XS", diff.negate(), "修改悬赏任务退款");
        t.p = p;
        t.left = left;
        t.seeded = false;
        if (t.status == CANCEL || t.status == NO_PASS) t.status = DOING;
        return Reply.of("修改成功", null);
    }

    /** My tasks: queryStatus 0 = going on (waiting, running, paused), 1 = ended; newest first. */
    private Object myTasks(Req r) throws ApiError {
        User u = me(r);
        boolean doing = r.intOf("queryStatus", 0) == 0;
        List<Object> rows = new ArrayList<>();
        List<Task> all = new ArrayList<>(xs.tasks.values());
        Collections.reverse(all);
        for (Task t : all) {
            if (t.ownerId != u.id || doing != (t.status == WAIT || t.status == DOING || t.status == PAUSE)) continue;
            int waiting = 0;
            for (Taking k : xs.takings.values()) if (k.taskId == t.id && k.status == T_WAIT && !"many".equals(k.type)) waiting++;
            rows.add(J.o("listId", id(t.id), "listTitle", t.p.listTitle, "listProjectName", t.p.listProjectName,
                    "listTypeName", t.p.listTypeName, "listPrice", t.p.listPrice, "listNum", t.p.listNum,
                    "takingNum", t.p.listNum - t.left, "publishStatus", t.status, "waitVerifyNum", waiting));
        }
        return J.page(rows, r);
    }

    /** The submitted takings of my task, newest first ("many": those with a submitted sub-order). */
    private Object submissions(Req r) throws ApiError {
        User u = me(r);
        Task t = own(u, r.str("listId"));
        List<Object> rows = new ArrayList<>();
        List<Taking> all = new ArrayList<>(xs.takings.values());
        Collections.reverse(all);
        for (Taking k : all) {
            if (k.taskId != t.id || k.parentId != 0) continue;
            User taker = store.byId(k.userId);
            List<Taking> orders = orders(k);
            List<Object> committed = new ArrayList<>();
            long last = 0;
            int[] n = new int[7];
            for (Taking x : orders) {
                n[x.status]++;
                if (x.submitTime == 0) continue;
                last = Math.max(last, x.submitTime);
                committed.add(J.o("takId", id(x.id), "listId", id(t.id), "status", x.status, "submitTime", J.time(x.submitTime),
                        "verifyEffectTime", time(x.verifyEffectTime), "submitImgJson", x.submitImgJson));
            }
            if (committed.isEmpty()) continue;
            if ("many".equals(k.type)) {
                for (Taking x : subs(k)) if (x.status == T_CANCEL) n[T_CANCEL]++;
            }
            rows.add(J.o("takingType", k.type, "takId", id(k.id), "listId", id(t.id), "headPicImg", taker.headPicImg,
                    "phoneNo", mask(taker.phone), "submitTime", J.time(last), "takingStatus", status(k),
                    "verifyEffectTime", time(k.verifyEffectTime), "submitImgJson", k.submitImgJson, "takingNum", orders.size(),
                    "committedNum", committed.size(), "passedNum", n[T_PASS], "notPassedNum", n[T_NO_PASS],
                    "cancledNum", n[T_CANCEL], "overTimedNum", n[T_TIME_OUT], "committedList", committed));
        }
        return J.page(rows, r);
    }

    /** Reviews a submitted order of my task: 1 pass (pays the taker once), 2 reject with a reason (the taker may appeal). */
    private Object verify(Req r) throws ApiError {
        User u = me(r);
        Taking k = xs.takings.get(num(r.str("takId")));
        if (k == null || "many".equals(k.type)) throw new ApiError(500, "订单不存在");
        if (xs.tasks.get(k.taskId).ownerId != u.id) throw new ApiError(500, "无权审核该订单");
        if (k.status != T_WAIT) throw new ApiError(500, "该订单不是待审核状态");
        int type = r.intOf("verifyType", 0);
        if (type == 1) {
            pass(k);
        } else if (type == 2) {
            k.status = T_NO_PASS;
            k.notPassReason = r.str("notPassReason");
            k.appealStatus = 0;
            k.appealEffectTime = System.currentTimeMillis() + rule("appealHours") * HOUR;
        } else {
            throw new ApiError(500, "审核类型错误");
        }
        return Reply.of("审核成功", null);
    }

    /** Top for a VIP paid from YT; 339 for a non-VIP and 338 when YT is short (the app then offers the task balance). */
    private Object top(Req r) throws ApiError {
        User u = me(r);
        Task t = topable(u, r.str("listId"));
        BigDecimal price = BigDecimal.valueOf(rule("topPrice"));
        String offer = "使用任务余额支付" + price + "元置顶" + rule("topHours") + "小时";
        if (u.vip() == 0) throw new ApiError(339, "开通会员可使用蚁推余额置顶，是否" + offer + "？");
        if (!store.debit(u, "YT", price, "任务置顶")) throw new ApiError(338, "蚁推余额不足，是否" + offer + "？");
        t.topUntil = System.currentTimeMillis() + rule("topHours") * HOUR;
        return Reply.of("置顶成功", null);
    }

    private Object topByTaskBalance(Req r) throws ApiError {
        User u = me(r);
        Task t = topable(u, r.str("listId"));
        if (!store.debit(u, "XS", BigDecimal.valueOf(rule("topPrice")), "任务置顶")) throw new ApiError(331, "任务余额不足，请先充值");
        t.topUntil = System.currentTimeMillis() + rule("topHours") * HOUR;
        return Reply.of("置顶成功", null);
    }

    /** VIP only (339 otherwise): raises the price by the premium rate, paying the raise for every order left from XS. */
    private Object urgent(Req r) throws ApiError {
        User u = me(r);
        Task t = own(u, r.str("listId"));
        if (u.vip() == 0) throw new ApiError(339, "加急功能仅限会员使用，请先开通会员");
        Number n = r.num("urgentPermium");
        BigDecimal rate = n == null ? BigDecimal.ZERO : new BigDecimal(n.toString());
        if (rate.signum() <= 0) throw new ApiError(500, "请选择加价比例");
        if (t.status != DOING) throw new ApiError(500, "任务不在进行中，不能加急");
        if (t.left == 0) throw new ApiError(500, "没有剩余订单，无需加急");
        BigDecimal raise = t.p.listPrice.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        if (!store.debit(u, "XS", raise.multiply(BigDecimal.valueOf(t.left)), "任务加急")) throw new ApiError(331, "任务余额不足，请先充值");
        t.p.listPrice = t.p.listPrice.add(raise);
        t.urgent = true;
        return Reply.of("加急成功", null);
    }

    /** Adds orders to an own task, paid with price x count from YT (what the app's preview asks for). */
    private Object append(Req r) throws ApiError {
        User u = me(r);
        Task t = own(u, r.str("listId"));
        int n = r.intOf("appendNum", 0);
        if (n < 1) throw new ApiError(500, "至少追加一次");
        if (t.status != DOING && t.status != PAUSE && t.status != WAIT) throw new ApiError(500, "任务已结束，不能追加");
        if (!store.debit(u, "YT", t.p.listPrice.multiply(BigDecimal.valueOf(n)), "追加任务数量")) throw new ApiError(500, "蚁推余额不足");
        t.p.listNum += n;
        t.left += n;
        return Reply.of("追加成功", null);
    }

    /** opType 0 pauses a running task (takers no longer see it), 1 continues a paused one. */
    private Object stopOrContinue(Req r) throws ApiError {
        User u = me(r);
        Task t = own(u, r.str("listId"));
        int op = r.intOf("opType", -1);
        if (op == 0) {
            if (t.status != DOING) throw new ApiError(500, "任务不在进行中，不能暂停");
            t.status = PAUSE;
            return Reply.of("暂停成功", null);
        }
        if (op == 1) {
            if (t.status != PAUSE) throw new ApiError(500, "任务未暂停");
            t.status = DOING;
            return Reply.of("恢复成功", null);
        }
        throw new ApiError(500, "操作类型错误");
    }

    /** Cancels an own task, refunding price x orders left to XS. */
    private Object cancelTask(Req r) throws ApiError {
        User u = me(r);
        Task t = own(u, r.str("listId"));
        if (t.status == CANCEL) throw new ApiError(500, "该任务已取消");
        BigDecimal refund = t.p.listPrice.multiply(BigDecimal.valueOf(t.left));
        t.status = CANCEL;
        if (refund.signum() > 0 && !t.seeded) store.refund(u, "XS", refund, "取消任务退款");
        return Reply.of("取消成功", null);
    }

    // ---- helpers

    /** The caller; first settles deadlines: an order not submitted in time times out (its order goes back), an order
     * not reviewed in time passes. */
    private User me(Req r) throws ApiError {
        User u = r.user();
        long now = System.currentTimeMillis();
        for (Taking k : new ArrayList<>(xs.takings.values())) {
            if ("many".equals(k.type)) continue;
            if (k.status == T_DOING && k.effectTime <= now) {
                k.status = T_TIME_OUT;
                giveBack(k);
            } else if (k.status == T_WAIT && k.verifyEffectTime <= now) {
                pass(k);
            }
        }
        return u;
    }

    private void pass(Taking k) {
        k.status = T_PASS;
        User taker = store.byId(k.userId);
        store.credit(taker, "XS", paid(taker, k.price), "悬赏任务收益");
    }

    /** What a taker is paid for an order at this price: all of it for a VIP, else the non-member price. */
    private BigDecimal paid(User taker, BigDecimal price) {
        return taker.vip() > 0 ? price : notVipPrice(price);
    }

    /** The non-member reward: the seed's notVipShare of the price. */
    private BigDecimal notVipPrice(BigDecimal price) {
        return price.multiply(store.seed.json.getAsJsonObject("xsRules").get("notVipShare").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
    }

    /** An order that will not be done: back to the task, or to the owner's XS when the task is cancelled. */
    private void giveBack(Taking k) {
        Task t = xs.tasks.get(k.taskId);
        if (t.status != CANCEL) t.left++;
        else if (!t.seeded) store.refund(store.byId(t.ownerId), "XS", k.price, "取消任务退款");
    }

    private Task newTask(User owner, Publish p) {
        Task t = new Task();
        t.id = store.nextId();
        t.ownerId = owner.id;
        if (p.stepList == null) p.stepList = new ArrayList<>();
        t.p = p;
        t.status = DOING;
        t.left = p.listNum;
        t.created = System.currentTimeMillis();
        xs.tasks.put(t.id, t);
        return t;
    }

    private Taking newTaking(User u, Task t, String type, long parentId) {
        Taking k = new Taking();
        k.id = store.nextId();
        k.taskId = t.id;
        k.userId = u.id;
        k.parentId = parentId;
        k.type = type;
        k.status = T_DOING;
        k.price = t.p.listPrice;
        k.takTime = System.currentTimeMillis();
        k.effectTime = k.takTime + t.p.timeLimiit * HOUR;
        xs.takings.put(k.id, k);
        return k;
    }

    private Publish checked(Req r) throws ApiError {
        Publish p = r.body(Publish.class);
        if (p.listPrice == null || p.listPrice.signum() <= 0) throw new ApiError(500, "请填写悬赏投放单价");
        if (p.listNum < 1) throw new ApiError(500, "请填写投放数量");
        return p;
    }

    private Task task(String listId) throws ApiError {
        Task t = xs.tasks.get(num(listId));
        if (t == null) throw new ApiError(500, "任务不存在");
        return t;
    }

    private Task own(User u, String listId) throws ApiError {
        Task t = task(listId);
        if (t.ownerId != u.id) throw new ApiError(500, "只能操作自己发布的任务");
        return t;
    }

    private Task topable(User u, String listId) throws ApiError {
        Task t = own(u, listId);
        if (t.status != DOING) throw new ApiError(500, "任务不在进行中，不能置顶");
        if (topped(t)) throw new ApiError(500, "该任务正在置顶中");
        return t;
    }

    private Taking taking(User u, String takId) throws ApiError {
        Taking k = xs.takings.get(num(takId));
        if (k == null || k.userId != u.id) throw new ApiError(500, "订单不存在");
        return k;
    }

    private List<Taking> subs(Taking parent) {
        List<Taking> out = new ArrayList<>();
        for (Taking x : xs.takings.values()) if (x.parentId == parent.id) out.add(x);
        return out;
    }

    /** The orders of a taking that are not cancelled: its sub-orders, or itself. */
    private List<Taking> orders(Taking k) {
        List<Taking> out = new ArrayList<>();
        for (Taking x : "many".equals(k.type) ? subs(k) : Collections.singletonList(k)) if (x.status != T_CANCEL) out.add(x);
        return out;
    }

    /** A "many" taking's status: the first of in progress, waiting, not passed, passed, timed out among its orders. */
    private int status(Taking k) {
        if (!"many".equals(k.type)) return k.status;
        List<Taking> orders = orders(k);
        for (int s : new int[]{T_DOING, T_WAIT, T_NO_PASS, T_PASS, T_TIME_OUT})
            for (Taking x : orders) if (x.status == s) return s;
        return T_CANCEL;
    }

    private static float passRate(List<Taking> orders) {
        int pass = 0, reviewed = 0;
        for (Taking x : orders) {
            if (x.status == T_PASS) pass++;
            if (x.status == T_PASS || x.status == T_NO_PASS) reviewed++;
        }
        return reviewed == 0 ? 1f : (float) pass / reviewed;
    }

    private static int canAppeal(Taking k) {
        return k.status == T_NO_PASS && System.currentTimeMillis() < k.appealEffectTime ? 1 : 0;
    }

    private static boolean topped(Task t) {
        return t.topUntil > System.currentTimeMillis();
    }

    private static String vipLevel(User u) {
        return u.vip() > 0 ? String.valueOf(u.vip()) : null;
    }

    private long rule(String name) {
        return store.seed.json.getAsJsonObject("xsRules").get(name).getAsLong();
    }

    private static boolean contains(String s, String kw) {
        return s != null && s.contains(kw.trim());
    }

    private static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String id(long id) {
        return String.valueOf(id);
    }

    private static String time(long millis) {
        return millis == 0 ? null : J.time(millis);
    }

    private static long num(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
