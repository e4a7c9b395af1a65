// Stand-in for the app's backend API server: model/common/* (SMS codes, balances, bills, income totals).
package apiserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonRoutes {
    private final ApiServer server;
    private final Store store;

    public CommonRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        // stand-in for the SMS gateway: the code is printed on the console
        server.route("GET", "model/common/getSmsCode/{phoneNumber}", req -> {
            // the login screens send no token; a token that is sent must be known
            String t = req.query("antPushToken");
            if (t != null && store.tokens.get(t) == null) throw new ApiError(4004, "请重新登录");
            String phone = req.path("phoneNumber");
            String code = store.newSmsCode(phone);
            System.out.println("SMS to " + phone + ": " + code);
            return Reply.of("短信发送成功", null);
        });
        // the balances named in queryType ("YD,XS,YT,DZXM"), at the top level as accountBalance
        server.route("POST", "model/common/accountInfo", req -> {
            User u = req.user();
            Map<String, Object> balance = new LinkedHashMap<>();
            String q = req.query("queryType");
            if (q != null) for (String type : q.split(",")) if (!type.trim().isEmpty()) balance.put(type.trim(), u.balance(type.trim()));
            return Reply.top("accountBalance", balance);
        });
        // bill lines of one balance, newest first; budgetType 1 income, 2 expense, other = all
        server.route("POST", "model/common/detailListPage", req -> {
            User u = req.user();
            int budgetType = req.intOf("budgetType", 3);
            List<Object> rows = new ArrayList<>();
            for (Store.Line l : store.lines(u, req.str("queryType"))) {
                int bt = l.amount.signum() >= 0 ? 1 : 2;
                if ((budgetType == 1 || budgetType == 2) && bt != budgetType) continue;
                rows.add(J.o("detailItem", l.remark, "detailTime", J.time(l.time), "budgetType", bt, "detailAmount", l.amount.abs()));
            }
            return J.page(rows, req);
        });
        // what the user has earned in the task balance (XS) and in custom projects (DZXM)
        server.route("POST", "model/common/getTaskAndSubjectTotalIncoming", req -> {
            User u = req.user();
            BigDecimal task = store.earned(u, "XS");
            BigDecimal subject = store.earned(u, "DZXM");
            return J.o("taskTotalIncoming", task, "subjectTotalIncoming", subject);
        });
    }
}
