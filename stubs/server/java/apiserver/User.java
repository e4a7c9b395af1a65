// Stand-in for the app's backend API server: one account with its profile, state and balances.
package apiserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class User {
    public long id;
    public String phone;
    public String password;
    /** null until set through findAndResetPassword (updateType resetTradePwd). */
    public String tradePassword;
    public String nickName;
    public String headPicImg;
    public String inviteCode;
    /** id of the inviter, null for none. */
    public Long parentId;
    /** bound at first login, cleared by unBingDevice. */
    public String deviceId;
    public long registTime;
    /** 0 none, 1 gold, 2 diamond, 3 black. */
    public int vipLevel;
    /** millis, 0 when never bought. */
    public long vipExpire;
    public int starLevel;
    /** -1 not verified, 0 under review, 1 verified. */
    public int authStatu = -1;
    /** 1 once the verification fee has been paid. */
    public int isPayment;
    public String realName;
    public String idCard;
    public String idcardPositivephotoUrl;
    public String idcardNegativephotoUrl;
    public String idcardHandUrl;
    /** balances by the app's type names (YT, XS, YD, RZQ, ...); a missing one reads 0. */
    public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
    public final List<Map<String, Object>> addresses = new ArrayList<>();

    /** The balance of this type, 0 when none. */
    public BigDecimal balance(String type) {
        BigDecimal b = balances.get(type);
        return b == null ? BigDecimal.ZERO : b;
    }

    /** The effective VIP level: 0 once expired. */
    public int vip() {
        return vipExpire > System.currentTimeMillis() ? vipLevel : 0;
    }
}
