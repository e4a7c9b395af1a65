// Stand-in for the app's backend API server: model/home/* (banners, messages, projects, income and ranking).
package apiserver;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomeRoutes {
    private final ApiServer server;
    private final Store store;

    public HomeRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        // the seed's web pages and pictures (banners, projects, posters, help, messages): a titled page, or a plain
        // image in a colour of its own for a .png
        server.route("GET", "content/{name}", req -> {
            String name = req.path("name");
            if (!name.endsWith(".png")) {
                String page = "<html><body><h2>" + name + "</h2></body></html>";
                return new Reply.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
            BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 320, 160);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new ApiError(500, e.toString());
            }
            return new Reply.Raw("image/png", png.toByteArray());
        });
        server.route("GET", "model/home/bannerList", req -> Reply.top("bannerList", store.seed.list("banners")));
        server.route("GET", "model/home/projectList", req -> Reply.top("projectList", store.seed.list("projects")));
        // messages newest first, paged, at the top level as msgList
        server.route("POST", "model/home/msgList", req -> {
            List<JsonElement> msgs = new ArrayList<>();
            for (JsonElement e : store.seed.list("messages")) msgs.add(e);
            msgs.sort((a, b) -> b.getAsJsonObject().get("msgTime").getAsString().compareTo(a.getAsJsonObject().get("msgTime").getAsString()));
            return Reply.top("msgList", J.page(msgs, req));
        });
        // the platform's total earnings: every user's
        server.route("POST", "model/home/getTotalIncome", req -> Reply.top("income", store.earned(null, null)));
        // ranking of the users by earnings (only users who earned something), paged
        server.route("POST", "model/home/incomeList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : store.users.values()) {
                BigDecimal earned = store.earned(u, null);
                if (earned.signum() <= 0) continue;
                int vip = u.vip();
                rows.add(J.o("id", u.id, "sort", 0, "headImg", u.headPicImg, "nikeName", u.nickName, "incomeAmount", earned,
                        "isVip", vip > 0 ? 1 : 0, "vipLevel", vip > 0 ? vip : null));
            }
            rows.sort((a, b) -> ((BigDecimal) b.get("incomeAmount")).compareTo((BigDecimal) a.get("incomeAmount")));
            for (int i = 0; i < rows.size(); i++) rows.get(i).put("sort", i + 1);
            return Reply.top("incomeList", J.page(rows, req).get("records"));
        });
    }
}
