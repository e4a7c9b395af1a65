// Stand-in for the app's backend API server: model/userinfo/* (accounts, profile, team, addresses, VIP, real name, tickets, task balance).
package apiserver;

import com.bravorix.yitui.util.UAES;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UserRoutes {
    static final String YT_EXCHANGE = "YT兑换认证券";
    static final String AD_GET = "广告获得认证券";
    private static final long DAY = 24L * 3600 * 1000;
    private final ApiServer server;
    private final Store store;

    public UserRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** Refuses a missing or wrong trade password. */
    static void checkTradePwd(User u, String pwd) throws ApiError {
        if (u.tradePassword == null) throw new ApiError(500, "请先设置交易密码");
        if (!u.tradePassword.equals(pwd)) throw new ApiError(500, "交易密码错误");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private User byPhone(String phone) throws ApiError {
        User u = phone == null ? null : store.users.get(phone);
        if (u == null) throw new ApiError(500, "该手机号未注册");
        return u;
    }

    private void checkSms(String phone, String code) throws ApiError {
        if (!store.useSmsCode(phone, code)) throw new ApiError(500, "验证码错误");
    }

    /** The login payload: AES/ECB/PKCS5Padding with the app's UAES key, Base64. */
    private static JsonObject decodeSign(String sign) throws ApiError {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(UAES.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String json = new String(c.doFinal(Base64.getDecoder().decode(sign.trim())), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError(500, "登录签名无效");
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private List<User> team(User u) {
        List<User> out = new ArrayList<>();
        for (User m : store.users.values()) if (m.parentId != null && m.parentId == u.id) out.add(m);
        return out;
    }

    /** How many of the users u invited are verified. */
    private int verifiedTeam(User u) {
        int n = 0;
        for (User m : team(u)) if (m.authStatu == 1) n++;
        return n;
    }

    private BigDecimal teamActive(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (User m : team(u)) sum = sum.add(m.balance("HYD"));
        return sum;
    }

    public void register() {
        accounts();
        profile();
        addresses();
        vip();
        realName();
        tickets();
        taskBalance();
    }

    private void accounts() {
        // phone not yet registered, invite code of an existing user, the SMS code last sent to the phone
        server.route("POST", "model/userinfo/singup", req -> {
            String phone = req.str("phoneNo");
            if (empty(phone)) throw new ApiError(500, "请输入手机号");
            if (empty(req.str("password"))) throw new ApiError(500, "请输入密码");
            if (store.users.containsKey(phone)) throw new ApiError(500, "该手机号已注册");
            User inviter = empty(req.str("parentCode")) ? null : store.byInviteCode(req.str("parentCode").trim());
            if (inviter == null) throw new ApiError(500, "邀请码不存在");
            checkSms(phone, req.str("smsCode"));
            store.addUser(phone, req.str("password"), inviter.id);
            return Reply.of("注册成功", null);
        });
        // sign = UAES(JSON {phoneNo, password, bindDeviceId, timestamp, channel}); the first login binds the device
        server.route("POST", "model/userinfo/login", req -> {
            if (empty(req.str("sign"))) throw new ApiError(500, "登录签名无效");
            JsonObject p = decodeSign(req.str("sign"));
            String phone = str(p, "phoneNo");
            User u = phone == null ? null : store.users.get(phone);
            if (u == null || !u.password.equals(str(p, "password"))) throw new ApiError(500, "手机号或密码错误");
            String device = str(p, "bindDeviceId");
            if (empty(device)) throw new ApiError(500, "无法识别设备");
            if (u.deviceId == null) u.deviceId = device;
            else if (!u.deviceId.equals(device)) throw new ApiError(500, "该账号已绑定其他设备，请先解绑设备");
            return Reply.top("token", store.newToken(u)).and("loginInfo", J.o("phoneNo", u.phone, "nikeName", u.nickName)).msg("登录成功");
        });
        server.route("POST", "model/userinfo/unBingDevice", req -> {
            User u = byPhone(req.str("phoneNumber"));
            checkSms(u.phone, req.str("smsCode"));
            u.deviceId = null;
            return Reply.of("解绑成功", null);
        });
        // updateType resetLoginPwd (ForgetPwdActivity, UploadPwdActivity type 2) or resetTradePwd (UploadPwdActivity type 1)
        server.route("POST", "model/userinfo/findAndResetPassword", req -> {
            // ForgetPwdActivity sends no token (not logged in); a token that is sent must be known
            if (req.header("antPushToken") != null) req.user();
            User u = byPhone(req.str("phoneNumber"));
            String pwd = req.str("newPassword");
            if (empty(pwd)) throw new ApiError(500, "请输入新密码");
            String type = req.str("updateType");
            if (!"resetLoginPwd".equals(type) && !"resetTradePwd".equals(type)) throw new ApiError(500, "修改类型错误");
            checkSms(u.phone, req.str("smsCode"));
            if ("resetTradePwd".equals(type)) {
                u.tradePassword = pwd;
            } else {
                u.password = pwd;
                store.tokens.values().removeIf(t -> t == u);
            }
            return Reply.of("修改成功", null);
        });
        server.route("POST", "model/userinfo/logout", req -> {
            req.user();
            store.tokens.remove(req.header("antPushToken"));
            return Reply.of("退出成功", null);
        });
    }

    private void profile() {
        server.route("POST", "model/userinfo/updateNikeName", req -> {
            User u = req.user();
            if (empty(req.str("nikeName"))) throw new ApiError(500, "请输入昵称");
            u.nickName = req.str("nikeName").trim();
            return Reply.of("修改成功", null);
        });
        server.route("POST", "model/userinfo/uploadHeadPicImg", req -> {
            User u = req.user();
            if (empty(req.str("headPicImg"))) throw new ApiError(500, "请上传头像");
            u.headPicImg = req.str("headPicImg");
            return Reply.of("修改成功", null);
        });
        server.route("POST", "model/userinfo/getHeadPicImg", req -> Reply.top("headPicImg", req.user().headPicImg));
        server.route("POST", "model/userinfo/getStarLevel", req -> req.user().starLevel);
        // the inviter and the counts of the users I invited
        server.route("POST", "model/userinfo/myTeam", req -> {
            User u = req.user();
            User parent = store.byId(u.parentId);
            return J.o("parentNikeName", parent == null ? null : parent.nickName,
                    "parentHeadPicImg", parent == null ? null : parent.headPicImg,
                    "parentPhoneNo", parent == null ? null : parent.phone,
                    "teamUserNumber", team(u).size(), "totalActiveNumber", teamActive(u), "validMember", verifiedTeam(u),
                    "antActiveNumber", u.balance("HYD"));
        });
        // the users whose inviter is me, newest first; authStatu 1 = verified only, -1 = not verified, absent = all
        server.route("POST", "model/userinfo/getTeamList", req -> {
            User u = req.user();
            Number filter = req.num("authStatu");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<User> members = team(u);
            for (int i = members.size() - 1; i >= 0; i--) {
                User m = members.get(i);
                boolean verified = m.authStatu == 1;
                if (filter != null && (filter.intValue() == 1) != verified) continue;
                rows.add(J.o("nikeName", m.nickName, "headPicImg", m.headPicImg, "registTime", J.time(m.registTime),
                        "isAuth", verified ? 1 : 0, "realNameUserNum", verifiedTeam(m),
                        "teamActiveNumber", m.balance("HYD").add(teamActive(m)), "valid", verified));
            }
            return J.page(rows, req);
        });
        server.route("POST", "model/userinfo/getShareLinkUrl", req ->
                store.seed.json.get("shareLinkBase").getAsString() + req.user().inviteCode);
        server.route("POST", "model/userinfo/getSharePicUrlList", req -> {
            req.user();
            return store.seed.list("sharePics");
        });
    }

    private void addresses() {
        // a body with an id edits that address, without one adds a new one; isDefault 1 clears the others' flag
        server.route("POST", "model/userinfo/address/save", req -> {
            User u = req.user();
            String[] fields = {"reciveName", "phoneNumber", "addressArea", "addressStreet"};
            for (String f : fields) if (empty(req.str(f))) throw new ApiError(500, "请填写完整的收货地址");
            Map<String, Object> a = null;
            if (req.str("id") != null) {
                for (Map<String, Object> x : u.addresses) if (x.get("id").equals(req.str("id"))) a = x;
                if (a == null) throw new ApiError(500, "地址不存在");
            } else {
                a = J.o("id", String.valueOf(store.nextId()));
                u.addresses.add(a);
            }
            for (String f : fields) a.put(f, req.str(f));
            int isDefault = req.intOf("isDefault", 0) == 1 ? 1 : 0;
            if (isDefault == 1) for (Map<String, Object> x : u.addresses) x.put("isDefault", 0);
            a.put("isDefault", isDefault);
            return Reply.of("保存成功", null);
        });
        server.route("GET", "model/userinfo/addressList", req -> req.user().addresses);
        server.route("DELETE", "model/userinfo/deleteAddress/{id}", req -> {
            User u = req.user();
            if (!u.addresses.removeIf(x -> x.get("id").equals(req.path("id")))) throw new ApiError(500, "地址不存在");
            return Reply.of("删除成功", null);
        });
    }

    private void vip() {
        server.route("POST", "model/userinfo/vipList", req -> {
            req.user();
            return store.seed.list("vipPlans");
        });
        // data null when no VIP is active
        server.route("POST", "model/userinfo/isOpenVip", req -> {
            User u = req.user();
            return u.vip() == 0 ? null : J.o("vipLevel", u.vip(), "vipExpireTime", J.time(u.vipExpire));
        });
        // vipId = the plan's vipLevel; vipType 1 month / 2 three months / 3 year; payType 1 XS, 2 YT
        server.route("POST", "model/userinfo/openVip", req -> {
            User u = req.user();
            Number vipId = req.num("vipId");
            JsonObject plan = vipId == null ? null : store.seed.find("vipPlans", "vipLevel", vipId.intValue());
            if (plan == null) throw new ApiError(500, "请选择会员类型");
            int vipType = req.intOf("vipType", 0);
            String[] priceKey = {null, "vipMonthPrice", "vipThreeMonthPrice", "vipYearPrice"};
            int[] days = {0, 30, 90, 365};
            if (vipType < 1 || vipType > 3) throw new ApiError(500, "请选择开通时长");
            int payType = req.intOf("payType", 0);
            String balance = payType == 1 ? "XS" : payType == 2 ? "YT" : null;
            if (balance == null) throw new ApiError(500, "请选择支付方式");
            BigDecimal price = plan.get(priceKey[vipType]).getAsBigDecimal();
            String name = plan.has("vipName") ? plan.get("vipName").getAsString() : "会员";
            if (!store.debit(u, balance, price, "开通" + name)) throw new ApiError(500, ("XS".equals(balance) ? "悬赏余额" : "YT余额") + "不足");
            int level = vipId.intValue();
            long start = u.vip() == level ? u.vipExpire : System.currentTimeMillis();
            u.vipLevel = level;
            u.vipExpire = start + days[vipType] * DAY;
            return Reply.of("开通成功", null);
        });
    }

    private void realName() {
        server.route("GET", "model/userinfo/getAuthStatus", req -> {
            User u = req.user();
            return J.o("authStatu", u.authStatu, "isPayment", u.isPayment);
        });
        // the verification fee: payType 1 one RZQ of the inviter, 2 one own RZQ, 3 YT (prices in the seed)
        server.route("POST", "model/userinfo/realNameAuthOfChooesPayType", req -> {
            User u = req.user();
            if (u.authStatu != -1) throw new ApiError(500, "已提交实名认证");
            if (u.isPayment == 1) throw new ApiError(500, "已支付认证费用");
            JsonObject price = store.seed.json.getAsJsonObject("realNameAuthPrice");
            int payType = req.intOf("payType", 0);
            if (payType == 1) {
                User inviter = store.byId(u.parentId);
                if (inviter == null) throw new ApiError(500, "没有邀请人");
                if (!store.debit(inviter, "RZQ", price.get("RZQ").getAsBigDecimal(), "为" + u.nickName + "支付实名认证"))
                    throw new ApiError(500, "邀请人认证券不足");
            } else if (payType == 2) {
                if (!store.debit(u, "RZQ", price.get("RZQ").getAsBigDecimal(), "支付实名认证")) throw new ApiError(500, "认证券不足");
            } else if (payType == 3) {
                if (!store.debit(u, "YT", price.get("YT").getAsBigDecimal(), "支付实名认证")) throw new ApiError(500, "YT余额不足");
            } else {
                throw new ApiError(500, "请选择支付方式");
            }
            u.isPayment = 1;
            return Reply.of("支付成功", null);
        });
        // needs the paid fee; records the ID and the photos and puts the request under review (authStatu 0)
        server.route("POST", "model/userinfo/realNameAuthOfIdCard", req -> {
            User u = req.user();
            if (u.authStatu != -1) throw new ApiError(500, u.authStatu == 1 ? "您已通过实名认证" : "实名认证申请平台审核中");
            if (u.isPayment != 1) throw new ApiError(500, "请先支付实名认证费用");
            String[] fields = {"realName", "idCard", "idcardPositivephotoUrl", "idcardNegativephotoUrl", "idcardHandUrl"};
            for (String f : fields) if (empty(req.str(f))) throw new ApiError(500, "请填写完整的认证信息");
            u.realName = req.str("realName");
            u.idCard = req.str("idCard");
            u.idcardPositivephotoUrl = req.str("idcardPositivephotoUrl");
            u.idcardNegativephotoUrl = req.str("idcardNegativephotoUrl");
            u.idcardHandUrl = req.str("idcardHandUrl");
            u.authStatu = 0;
            return Reply.of("提交成功，请等待平台审核", null);
        });
    }

    private void tickets() {
        server.route("POST", "model/userinfo/authTicketPlatterList", req -> {
            req.user();
            return store.seed.list("ticketOffers");
        });
        // RZQ tickets got from ads (no such source here) and bought with YT
        server.route("POST", "model/userinfo/authTicketNumOfAdAndYTExchange", req -> {
            User u = req.user();
            return J.o("adGetNum", store.received(u, "RZQ", AD_GET).intValue(),
                    "ytExchangeNum", store.received(u, "RZQ", YT_EXCHANGE).intValue());
        });
        // the inviter's RZQ tickets (what payType 1 of the verification fee draws on)
        server.route("POST", "model/userinfo/authTicketNumOfInviter", req -> {
            User inviter = store.byId(req.user().parentId);
            return inviter == null ? BigDecimal.ZERO : inviter.balance("RZQ");
        });
        // buy an offer's RZQ tickets with YT
        server.route("POST", "model/userinfo/authTicketOfYtExchange", req -> {
            User u = req.user();
            Number id = req.num("platterId");
            JsonObject offer = id == null ? null : store.seed.find("ticketOffers", "id", id.longValue());
            if (offer == null) throw new ApiError(500, "请选择兑换项");
            checkTradePwd(u, req.str("tradePwd"));
            if (!store.debit(u, "YT", offer.get("exchangePrice").getAsBigDecimal(), "兑换" + offer.get("name").getAsString()))
                throw new ApiError(500, "YT余额不足");
            store.credit(u, "RZQ", offer.get("num").getAsBigDecimal(), YT_EXCHANGE);
            return Reply.of("兑换成功", null);
        });
        // move RZQ tickets to another user by phone
        server.route("POST", "model/userinfo/authTicketTransfer", req -> {
            User u = req.user();
            User to = store.users.get(req.str("phoneNumber") == null ? "" : req.str("phoneNumber").trim());
            if (to == null) throw new ApiError(500, "对方账号不存在");
            if (to == u) throw new ApiError(500, "不能转给自己");
            BigDecimal n = J.amount(req.num("transferNum"));
            checkTradePwd(u, req.str("tradePwd"));
            if (!store.debit(u, "RZQ", n, "转给" + to.phone)) throw new ApiError(500, "认证券不足");
            store.credit(to, "RZQ", n, "来自" + u.phone + "的转账");
            return Reply.of("转让成功", null);
        });
    }

    private void taskBalance() {
        // ChargeActivity: pays "YT: amount" into the task balance XS, with the trade password
        server.route("POST", "model/userinfo/taskBalanceInvest", req -> {
            User u = req.user();
            BigDecimal amount = J.amount(req.num("amount"));
            checkTradePwd(u, req.str("tradePwd"));
            if (!store.move(u, "YT", "XS", amount, "任务余额充值")) throw new ApiError(500, "YT余额不足");
            return Reply.of("充值成功", null);
        });
        // CashActivity: takes the amount out of the task balance XS back to YT, with the trade password
        server.route("POST", "model/userinfo/taskBalanceOutvest", req -> {
            User u = req.user();
            BigDecimal amount = J.amount(req.num("amount"));
            checkTradePwd(u, req.str("tradePwd"));
            if (!store.move(u, "XS", "YT", amount, "任务余额提现")) throw new ApiError(500, "任务余额不足");
            return Reply.of("提现成功", null);
        });
    }
}
