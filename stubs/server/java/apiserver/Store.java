// Stand-in for the app's backend API server: the in-memory state (accounts, tokens, SMS codes, files, money).
package apiserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** users by phone. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** last SMS code by phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files by name, served at model/upload/file/{name}. */
    public final Map<String, Reply.Raw> files = new HashMap<>();
    /** every balance change, oldest first. */
    public final List<Line> history = new ArrayList<>();
    public Seed seed;
    /** reward tasks and the task tab. */
    public final XsStore xs = new XsStore();
    long nextId = 1;

    public static class Line {
        public long id;
        public long userId;
        public String type;
        public BigDecimal amount;
        public String remark;
        public long time;
        /** true for a move of the user's own money (own balances, refunds): not earnings. */
        public boolean internal;
    }

    /** The balance types counted as money earned (income ranking, total income). */
    public static final String[] MONEY = {"YT", "XS", "DZXM"};

    public synchronized long nextId() {
        return nextId++;
    }

    public synchronized User addUser(String phone, String password, Long parentId) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.parentId = parentId;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = String.format("YT%04d", u.id);
        u.registTime = System.currentTimeMillis();
        users.put(phone, u);
        return u;
    }

    public synchronized User byId(Long id) {
        if (id == null) return null;
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    public synchronized User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** A new token for this user. */
    public synchronized String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** Makes, keeps and returns a 6-digit code for this phone. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True when code is the last one sent to phone; a matched code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** Adds amount (negative takes away) to the balance and records a history line. */
    public synchronized void credit(User u, String type, BigDecimal amount, String remark) {
        u.balances.put(type, u.balance(type).add(amount));
        Line l = new Line();
        l.id = nextId();
        l.userId = u.id;
        l.type = type;
        l.amount = amount;
        l.remark = remark;
        l.time = System.currentTimeMillis();
        history.add(l);
    }

    /** Takes amount away; false and no change when the balance is short. */
    public synchronized boolean debit(User u, String type, BigDecimal amount, String remark) {
        if (u.balance(type).compareTo(amount) < 0) return false;
        credit(u, type, amount.negate(), remark);
        return true;
    }

    /** Moves amount between two balances of one user; false and no change when from is short. */
    public synchronized boolean move(User u, String from, String to, BigDecimal amount, String remark) {
        if (!debit(u, from, amount, remark)) return false;
        history.get(history.size() - 1).internal = true;
        credit(u, to, amount, remark);
        history.get(history.size() - 1).internal = true;
        return true;
    }

    /** Gives back the user's own money (a refund): credited like credit() but not counted as earnings. */
    public synchronized void refund(User u, String type, BigDecimal amount, String remark) {
        credit(u, type, amount, remark);
        history.get(history.size() - 1).internal = true;
    }

    /** What the user (null = every user) has earned in this type (null = the MONEY types): the sum of positive lines that are not internal. */
    public synchronized BigDecimal earned(User u, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : history) {
            if (u != null && l.userId != u.id || l.internal || l.amount.signum() <= 0) continue;
            if (type == null ? java.util.Arrays.asList(MONEY).contains(l.type) : type.equals(l.type)) sum = sum.add(l.amount);
        }
        return sum;
    }

    /** The sum of the positive history lines of one user and type with this remark. */
    public synchronized BigDecimal received(User u, String type, String remark) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines(u, type)) if (remark.equals(l.remark) && l.amount.signum() > 0) sum = sum.add(l.amount);
        return sum;
    }

    /** History lines of one user and type (null = all types), newest first. */
    public synchronized List<Line> lines(User u, String type) {
        List<Line> out = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Line l = history.get(i);
            if (l.userId == u.id && (type == null || type.equals(l.type))) out.add(l);
        }
        return out;
    }
}
