/*
 * Backend stand-in, main screen area: home page figures, config, notices, articles and materials,
 * the rate level, the recommend code, the activation rules and the articles' pictures.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.AccountApi.expired;
import static backend.AccountApi.num;
import static backend.AccountApi.str;

class HomeApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer s) {
        s.on("/Main/GetPageData", c -> pageData(s, c, false));
        s.on("/Main/GetPageData2", c -> pageData(s, c, true));
        s.on("/Common/GetConfig", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("config")) {
                JsonObject row = e.getAsJsonObject();
                if (matches(row, "KeySetId", c.param("KeySetId")) && matches(row, "GroupCode", c.param("GroupCode"))) {
                    data.add(row.deepCopy());
                }
            }
            JsonObject o = BackendServer.Call.ok(data);
            o.addProperty("count", data.size());
            return o;
        });

        // ---- notices ----
        s.on("/User/GetKeyNoti", c -> {
            if (c.user() == null) {
                return expired();
            }
            // The pop-up notices of the asked use type that are running now, newest first.
            String now = now();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(s, c.param("UseType"))) {
                if (str(n, "StartTime").compareTo(now) <= 0 && str(n, "EndTime").compareTo(now) >= 0) {
                    list.add(n);
                }
            }
            return noticeList(list, list.size());
        });
        s.on("/User/GetNotiList", c -> {
            if (c.user() == null) {
                return expired();
            }
            String now = now();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(s, c.param("UseType"))) {
                if (str(n, "StartTime").compareTo(now) <= 0) {
                    list.add(n);
                }
            }
            list.sort(Comparator.comparing((JsonObject n) -> str(n, "StartTime")).reversed());
            return noticeList(page(list, c), list.size());
        });

        // ---- articles ----
        s.on("/Article/GetArticle", c -> {
            JsonObject article = s.find("articles", "ArticleId", c.param("ArticleId"));
            if (article == null) {
                return BackendServer.Call.fail("E114:文章不存在");
            }
            JsonObject o = BackendServer.Call.ok();
            for (Map.Entry<String, JsonElement> e : article(article).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return o;
        });
        s.on("/Article/GetAppCms", c -> {
            // The articles of the types the app itself shows (welcome and guide images).
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject type = s.find("articleTypes", "ArticleTypeId", str(a, "ArticleTypeId"));
                if (type != null && type.has("IsAppCms") && type.get("IsAppCms").getAsBoolean()) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparingDouble(a -> num(a, "sort")));
            return articleList(list, list.size());
        });
        s.on("/Article/GetArticlelist", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (matches(a, "ArticleTypeId", c.param("ArticleTypeId")) && matches(a, "ArticleStyleId", c.param("ArticleStyleId"))) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparingDouble((JsonObject a) -> num(a, "sort"))
                    .thenComparing(Comparator.comparing((JsonObject a) -> abs(str(a, "CreateTime"))).reversed()));
            return articleList(page(list, c), list.size());
        });
        s.on("/upload/", c -> {
            // The picture of the article whose ImgUrl is this path: a plain PNG a tenth of the size
            // its fields give (Field4 x Field5 for welcome images, Field1 x Field2 for materials).
            for (JsonElement e : s.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (c.path.equals(pathOf(str(a, "ImgUrl")))) {
                    return png(tenth(a, "Field4", "Field1"), tenth(a, "Field5", "Field2"));
                }
            }
            // A picture the app uploaded (avatar, voucher, card, ID), kept as a data: address.
            for (JsonElement e : s.table("uploads")) {
                String data = str(e.getAsJsonObject(), "data");
                if (c.path.equalsIgnoreCase(str(e.getAsJsonObject(), "path"))) {
                    return Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
                }
            }
            return BackendServer.Call.fail("E114:图片不存在");
        });
        s.on("/Article/GetArticleStyle", c -> {
            JsonArray styles = new JsonArray();
            for (JsonElement e : s.table("articleStyles")) {
                JsonObject style = e.getAsJsonObject();
                if (matches(style, "ArticleTypeId", c.param("ArticleTypeId"))) {
                    JsonObject o = style.deepCopy();
                    o.addProperty("Articles", s.rows("articles", "ArticleStyleId", str(style, "ArticleStyleId")).size());
                    styles.add(o);
                }
            }
            JsonObject o = BackendServer.Call.ok();
            o.add("ArticleStyleList", styles);
            return o;
        });

        // ---- level, recommend code, activation rules ----
        s.on("/GetMyRateLevelInfo", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            List<JsonObject> levels = s.rows("rateLevels", "RateLevelId", null);
            levels.sort(Comparator.comparingDouble(l -> num(l, "TheLevel")));
            if (levels.isEmpty()) {
                return BackendServer.Call.fail("E118:暂无等级信息");
            }
            JsonObject mine = levelOf(s, user);
            JsonObject next = null;
            JsonArray all = new JsonArray();
            for (JsonObject l : levels) {
                JsonObject item = new JsonObject();
                item.addProperty("RateLevelName", str(l, "RateLevelName"));
                item.addProperty("TheLevel", (int) num(l, "TheLevel"));
                all.add(item);
                if (next == null && num(l, "TheLevel") > num(mine, "TheLevel")) {
                    next = l;
                }
            }
            // V5: direct agents on the top level.
            int v5 = 0;
            for (JsonObject child : s.rows("users", "parentuserid", str(user, "userid"))) {
                if (child.has("AgentInfo") && levelOf(s, child) == levels.get(levels.size() - 1)) {
                    v5++;
                }
            }
            // The turnover of every merchant in the team, all time.
            List<String> merchants = new ArrayList<>();
            for (JsonObject u : descendants(s, str(user, "userid"))) {
                if (!u.has("AgentInfo")) {
                    merchants.add(str(u, "userid"));
                }
            }
            double total = 0;
            for (JsonElement e : s.table("merchantOrders")) {
                JsonObject order = e.getAsJsonObject();
                total += merchants.contains(str(order, "UserId")) ? num(order, "Money") : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("RateLevelName", str(mine, "RateLevelName"));
            data.addProperty("LvImage", str(mine, "LvImage"));
            data.addProperty("ShareRate", num(mine, "ShareRate"));
            data.addProperty("MyTotalMoney", (int) total);
            data.addProperty("MyV5Count", v5);
            data.addProperty("HasNext", next != null);
            JsonObject target = next == null ? mine : next;
            data.addProperty("NextRateLevelName", next == null ? "" : str(next, "RateLevelName"));
            data.addProperty("NextLvOrderSum", (int) num(target, "OrderSum"));
            data.addProperty("NextLvV5Count", (int) num(target, "V5Count"));
            data.add("AllLevels", all);
            return BackendServer.Call.ok(data);
        });
        s.on("/agent/GetUserRecCode", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            // Given out once per user and kept.
            if (str(user, "RecCode").isEmpty()) {
                String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
                String code;
                do {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 6; i++) {
                        sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
                    }
                    code = sb.toString();
                } while (s.find("users", "RecCode", code) != null);
                user.addProperty("RecCode", code);
            }
            JsonObject o = BackendServer.Call.ok();
            o.addProperty("data", str(user, "RecCode"));
            return o;
        });
        s.on("/GetAgentRule", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            // The rules of the user's activation mode (0 in a rule: every mode), by days.
            JsonObject agent = user.getAsJsonObject("AgentInfo");
            double mode = agent == null ? 0 : num(agent, "ActiveMode");
            List<JsonObject> rules = new ArrayList<>();
            for (JsonElement e : s.table("agentRules")) {
                JsonObject rule = e.getAsJsonObject();
                if (num(rule, "ActiveMode") == 0 || num(rule, "ActiveMode") == mode) {
                    rules.add(rule);
                }
            }
            rules.sort(Comparator.comparingDouble(r -> num(r, "Days")));
            JsonArray list = new JsonArray();
            for (JsonObject rule : rules) {
                JsonObject item = new JsonObject();
                item.addProperty("Days", (int) num(rule, "Days"));
                item.addProperty("MeetMoney", num(rule, "MeetMoney"));
                item.addProperty("ShareMoney", num(rule, "ShareMoney"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("Rules", list);
            return BackendServer.Call.ok(data);
        });
    }

    /**
     * The home page figures (CkeGetMyPageBean), from the users tree below the caller (rows with
     * AgentInfo are agents, the others merchants; CreateTime is when they joined, IsOpenPay and
     * ActiveFee tell an activated merchant), the merchants' orders (merchantOrders), the caller's
     * profits, balances and unused activation codes. GetPageData compares today with yesterday;
     * GetPageData2 this month so far with the same days of last month.
     */
    private static JsonObject pageData(BackendServer s, BackendServer.Call c, boolean byMonth) {
        JsonObject user = c.user();
        if (user == null) {
            return expired();
        }
        String id = str(user, "userid");
        LocalDate today = LocalDate.now();
        LocalDate[] todayOnly = {today, today};
        LocalDate[] thisMonth = {today.withDayOfMonth(1), today};
        LocalDate[] lastMonth = {today.withDayOfMonth(1).minusMonths(1), today.minusMonths(1)};
        LocalDate[] now = byMonth ? thisMonth : todayOnly;
        LocalDate[] before = byMonth ? lastMonth : new LocalDate[]{today.minusDays(1), today.minusDays(1)};

        List<JsonObject> agents = new ArrayList<>();
        List<JsonObject> merchants = new ArrayList<>();
        List<String> firstMerchants = new ArrayList<>();
        List<String> allMerchants = new ArrayList<>();
        for (JsonObject u : descendants(s, id)) {
            if (u.has("AgentInfo")) {
                agents.add(u);
            } else {
                merchants.add(u);
                allMerchants.add(str(u, "userid"));
                if (str(u, "parentuserid").equals(id)) {
                    firstMerchants.add(str(u, "userid"));
                }
            }
        }
        JsonObject d = new JsonObject();

        // agents and merchants, with those new in the period
        int firstAgents = 0, newAgents = 0, newFirstAgents = 0, newAgentsBefore = 0;
        for (JsonObject a : agents) {
            boolean direct = str(a, "parentuserid").equals(id);
            LocalDate joined = day(str(a, "CreateTime"));
            firstAgents += direct ? 1 : 0;
            newAgents += in(joined, now) ? 1 : 0;
            newFirstAgents += in(joined, now) && direct ? 1 : 0;
            newAgentsBefore += in(joined, before) ? 1 : 0;
        }
        d.addProperty("AgentCount", agents.size());
        d.addProperty("FirstAgentCount", firstAgents);
        d.addProperty("DayAgentCount", newAgents);
        d.addProperty("DayFirstAgentCount", newFirstAgents);
        d.addProperty("AgentGrowth", growth(newAgents, newAgentsBefore));
        int newUsers = 0, newFirstUsers = 0, newUsersBefore = 0;
        for (JsonObject m : merchants) {
            LocalDate joined = day(str(m, "CreateTime"));
            newUsers += in(joined, now) ? 1 : 0;
            newFirstUsers += in(joined, now) && firstMerchants.contains(str(m, "userid")) ? 1 : 0;
            newUsersBefore += in(joined, before) ? 1 : 0;
        }
        d.addProperty("UserCount", merchants.size());
        d.addProperty("FirstUserCount", firstMerchants.size());
        d.addProperty("TeamUserCount", merchants.size() - firstMerchants.size());
        d.addProperty("DayUserCount", newUsers);
        d.addProperty("DayFirstUserCount", newFirstUsers);
        d.addProperty("DayTeamUserCount", newUsers - newFirstUsers);
        d.addProperty("UserGrowth", growth(newUsers, newUsersBefore));

        // bound (joined), activated and activation fees: today's, grown against the period before
        double[] bound = new double[3], activated = new double[3], fees = new double[3];
        LocalDate[][] ranges = {todayOnly, now, before};
        for (JsonObject m : merchants) {
            LocalDate joined = day(str(m, "CreateTime"));
            String activeTime = str(m, "ActiveTime");
            LocalDate active = num(m, "IsOpenPay") == 1 ? day(activeTime.isEmpty() ? str(m, "CreateTime") : activeTime) : null;
            for (int i = 0; i < 3; i++) {
                bound[i] += in(joined, ranges[i]) ? 1 : 0;
                activated[i] += in(active, ranges[i]) ? 1 : 0;
                fees[i] += in(active, ranges[i]) ? num(m, "ActiveFee") : 0;
            }
        }
        d.addProperty("ActiveCount", (int) bound[0]);
        d.addProperty("ActiveGrowth", growth(bound[1], bound[2]));
        d.addProperty("PayCount", (int) activated[0]);
        d.addProperty("PayGrowth", growth(activated[1], activated[2]));
        d.addProperty("PaySum", round2(fees[0]));
        d.addProperty("PaySumGrowth", growth(fees[1], fees[2]));

        // trade amounts of the merchants: direct ones ("first") and all
        double[] first = new double[4], total = new double[4];
        LocalDate[][] sums = {todayOnly, before, thisMonth, lastMonth};
        for (JsonElement e : s.table("merchantOrders")) {
            JsonObject order = e.getAsJsonObject();
            String merchant = str(order, "UserId");
            if (!allMerchants.contains(merchant)) {
                continue;
            }
            LocalDate when = day(str(order, "CreateTime"));
            for (int i = 0; i < 4; i++) {
                if (in(when, sums[i])) {
                    total[i] += num(order, "Money");
                    first[i] += firstMerchants.contains(merchant) ? num(order, "Money") : 0;
                }
            }
        }
        d.addProperty("DaySum", round2(total[0]));
        d.addProperty("SumGrowth", byMonth ? growth(total[2], total[3]) : growth(total[0], total[1]));
        d.addProperty("MonthTotalSum", round2(total[2]));
        d.addProperty("MonthFirstSum", round2(first[2]));
        d.addProperty("MonthTeamSum", round2(total[2] - first[2]));
        d.addProperty("FirstSumGrowth", growth(first[2], first[3]));
        d.addProperty("TeamSumGrowth", growth(total[2] - first[2], total[3] - first[3]));

        // the caller's own money and codes
        double profit = 0;
        for (JsonObject p : s.rows("profits", "UserId", id)) {
            profit += in(day(str(p, "AddTime")), todayOnly) ? num(p, "AddValue") : 0;
        }
        d.addProperty("DayProfit", round2(profit));
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        d.addProperty("AgentDayMoney", num(user, "MyMoney"));
        d.addProperty("AgentFreezeMoney", num(user, "FrozenMoney"));
        d.addProperty("BonusMoney", agent == null ? 0 : num(agent, "BonusMoney"));
        int codes = 0;
        for (JsonObject code : s.rows("inviteCodes", "AgentId", id)) {
            codes += num(code, "State") != 1 && !CodeApi.expired(code) ? 1 : 0;
        }
        d.addProperty("CodeCount", codes);

        JsonObject o = BackendServer.Call.ok(d);
        o.addProperty("count", 1);
        return o;
    }

    /** Every user below the given one in the parentuserid tree. */
    static List<JsonObject> descendants(BackendServer s, String id) {
        List<JsonObject> out = new ArrayList<>();
        List<String> open = new ArrayList<>();
        open.add(id);
        while (!open.isEmpty()) {
            String parent = open.remove(0);
            for (JsonObject child : s.rows("users", "parentuserid", parent)) {
                if (!out.contains(child)) {
                    out.add(child);
                    open.add(str(child, "userid"));
                }
            }
        }
        return out;
    }

    /** The rateLevels row of AgentInfo.RateLevelId; the lowest level when it has none. */
    private static JsonObject levelOf(BackendServer s, JsonObject user) {
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        JsonObject level = agent == null ? null : s.find("rateLevels", "RateLevelId", str(agent, "RateLevelId"));
        if (level != null) {
            return level;
        }
        // Without a level an agent stands on the lowest one.
        JsonObject lowest = null;
        for (JsonObject l : s.rows("rateLevels", "RateLevelId", null)) {
            if (lowest == null || num(l, "TheLevel") < num(lowest, "TheLevel")) {
                lowest = l;
            }
        }
        return lowest;
    }

    /** The notices of a use type, their times made absolute, newest first. */
    private static List<JsonObject> notices(BackendServer s, String useType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            // UseType 0 asks for every notice; 1 for the pop-up ones.
            if (useType.isEmpty() || useType.equals("0") || str(n, "UseType").equals(useType)) {
                JsonObject copy = n.deepCopy();
                copy.addProperty("StartTime", abs(str(n, "StartTime")));
                copy.addProperty("EndTime", abs(str(n, "EndTime")));
                out.add(copy);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject n) -> num(n, "Id")).reversed());
        return out;
    }

    private static JsonObject noticeList(List<JsonObject> list, int count) {
        JsonArray data = new JsonArray();
        for (JsonObject n : list) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", (int) num(n, "Id"));
            item.addProperty("Title", str(n, "Title"));
            item.addProperty("TheContent", str(n, "TheContent"));
            item.addProperty("TheType", (int) num(n, "TheType"));
            item.addProperty("PopCount", (int) num(n, "PopCount"));
            item.addProperty("StartTime", str(n, "StartTime"));
            item.addProperty("EndTime", str(n, "EndTime"));
            item.addProperty("PopTime", (int) num(n, "PopTime"));
            item.addProperty("IsRead", 0);
            item.addProperty("SendName", str(n, "SendName"));
            data.add(item);
        }
        JsonObject o = BackendServer.Call.ok(data);
        o.addProperty("count", count);
        return o;
    }

    /** A copy of an article row with its time made absolute. */
    private static JsonObject article(JsonObject a) {
        JsonObject o = a.deepCopy();
        if (o.has("CreateTime")) {
            o.addProperty("CreateTime", abs(str(a, "CreateTime")));
        }
        return o;
    }

    private static JsonObject articleList(List<JsonObject> list, int count) {
        JsonArray articles = new JsonArray();
        for (JsonObject a : list) {
            articles.add(article(a));
        }
        JsonObject o = BackendServer.Call.ok();
        o.addProperty("count", count);
        o.add("ArticleList", articles);
        return o;
    }

    /** The path of an address, lower case as calls see it: "https://host/upload/a.png" gives "/upload/a.png". */
    private static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int slash = scheme < 0 ? 0 : url.indexOf('/', scheme + 3);
        return slash < 0 ? "" : url.substring(slash).toLowerCase(Locale.ROOT);
    }

    /** A tenth of the first of the fields that holds a number; 10 when none does. */
    private static int tenth(JsonObject a, String field, String otherField) {
        for (String f : new String[]{field, otherField}) {
            try {
                return Math.max(1, Integer.parseInt(str(a, f).trim()) / 10);
            } catch (NumberFormatException e) {
                // try the next field
            }
        }
        return 10;
    }

    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One page of a list, by currentpage/pagelimit (or pageIndex/pageSize); pages count from 1. */
    static <T> List<T> page(List<T> list, BackendServer.Call c) {
        int page = c.intParam("currentpage", c.intParam("pageIndex", 1));
        int size = c.intParam("pagelimit", c.intParam("pageSize", 10));
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** A row matches when the asked value is empty or equals its field. */
    private static boolean matches(JsonObject row, String field, String asked) {
        return asked.isEmpty() || asked.equals(str(row, field));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /**
     * A stored time: "yyyy-MM-dd[ HH:mm:ss]", or "@-N HH:mm:ss" / "@+N HH:mm:ss" for N days before
     * or after today (how the seed keeps its dates recent); null when absent or not a time.
     */
    static LocalDateTime when(String text) {
        try {
            if (text.startsWith("@")) {
                int space = text.indexOf(' ');
                long days = Long.parseLong(text.substring(1, space < 0 ? text.length() : space));
                LocalTime time = space < 0 ? LocalTime.MIDNIGHT : LocalTime.parse(text.substring(space + 1));
                return LocalDate.now().plusDays(days).atTime(time);
            }
            if (text.length() >= 19) {
                return LocalDateTime.parse(text.substring(0, 19).replace(' ', 'T'));
            }
            return text.length() >= 10 ? LocalDate.parse(text.substring(0, 10)).atStartOfDay() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A stored time as the app reads it, "yyyy-MM-dd HH:mm:ss". */
    static String abs(String text) {
        LocalDateTime time = when(text);
        return time == null ? text : time.format(TIME);
    }

    private static LocalDate day(String text) {
        LocalDateTime time = when(text);
        return time == null ? null : time.toLocalDate();
    }

    private static boolean in(LocalDate d, LocalDate[] range) {
        return d != null && !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    private static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject row : rows) {
            total += num(row, field);
        }
        return round2(total);
    }

    /** Change in percent from before to now; 100 when starting from nothing. */
    private static double growth(double now, double before) {
        if (before == 0) {
            return now == 0 ? 0 : 100;
        }
        return round2((now - before) / before * 100);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
