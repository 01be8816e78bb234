/*
 * Backend stand-in, team area: the caller's merchants and agents with their takings and growth
 * counts, adding agents (with an SMS check), agent rates and their allowed scope, rate levels, rate
 * templates, provinces and cities, and sending activation codes down to agents with the records.
 *
 * Merchants and agents are rows of "users" under the caller (parentuserid); a row with an
 * AgentInfo is an agent, one without is a merchant. Takings are rows of "merchantOrders"
 * (PayType accept = 闪付, code = 二维码, nocard = 刷脸). Codes are rows of "inviteCodes" (AgentId =
 * owner, State 0 = in stock), sends are rows of "codeSends".
 *
 * Stored times may be written "@-N HH:mm:ss" (or "@+N ...") for N days before (after) today, as the
 * seed keeps its dates recent; they are read through time(), so seeded takings of "@-0" always fall
 * in the current month.
 */
package backend;

import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TeamApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)(?: (\\d{2}:\\d{2}:\\d{2}))?");
    private static final Pattern DATE = Pattern.compile("(\\d{4})(?:-(\\d{1,2}))?(?:-(\\d{1,2}))?.*");
    private static final String SMS_PURPOSE = "addagent";
    private static final double EPS = 1e-9;
    private static final Random RANDOM = new Random();

    /** Merchant rate fields copied into a team row as they are stored. */
    private static final String[] MERCHANT_RATES = {"UserRate1", "UserPayFee1", "rateFace", "feeFace", "ratePosJ1",
            "rateWx", "rateAli", "rateUnionD0", "rateUnionJ0", "rateUnionD1", "rateUnionJ1", "feeUnionD1"};
    /** Agent rate fields kept in AgentInfo. */
    private static final String[] AGENT_RATES = {"ratePosJ1", "rateWx", "rateAli", "rateUnionD0", "rateUnionJ0",
            "rateUnionD1", "rateUnionJ1", "feeUnionD1", "rateCappingPosJ1", "rateCappingUnionJ1", "RecMoney"};

    static void register(BackendServer s) {
        s.on("/Team/GetMyUser", c -> myUsers(s, c));
        s.on("/Team/GetMyAgent", c -> myAgents(s, c));
        s.on("/Team/GetMyAgentDetail", c -> agentDetail(s, c));
        s.on("/Team/GetMyUserDetail_sum", c -> userMonthSum(s, c));
        s.on("/Team/GetMyUserDetail_accept", c -> userOrders(s, c, "accept"));
        s.on("/Team/GetMyUserDetail_code", c -> userOrders(s, c, "code"));
        s.on("/Team/GetMyUserDetail_nocard", c -> userOrders(s, c, "nocard"));
        s.on("/Team/GetMyTeamUserDetail", c -> growth(s, c, false, true));
        s.on("/Team/GetMyFstUserDetail", c -> growth(s, c, false, false));
        s.on("/Team/GetMyTeamAgentDetail", c -> growth(s, c, true, true));
        s.on("/Team/GetMyFstAgentDetail", c -> growth(s, c, true, false));
        s.on("/Team/GetAgentRateScope", c -> rateScope(s, c));
        s.on("/Team/UpdateRateCommom105", c -> updateRate(s, c));
        s.on("/Agent/getSMSCodeForAddAgent", c -> smsForAddAgent(s, c));
        s.on("/Agent/CheckAgent103", c -> checkAgent(s, c));
        s.on("/Agent/AddAgent105", c -> addAgent(s, c));
        s.on("/Agent/GetRateMouldList", c -> moulds(s, c));
        s.on("/Agent/AddAgentRateMould105", c -> saveMould(s, c));
        s.on("/Agent/DelAgentRateMould", c -> deleteMould(s, c));
        s.on("/agent/GetRateLevels", c -> rateLevels(s, c));
        s.on("/Agent/UpdateAgentRateLevel", c -> updateRateLevel(s, c));
        s.on("/Common/GetProvince", c -> areas(s, c, true));
        s.on("/Common/GetCity", c -> areas(s, c, false));
        s.on("/Activate/GetChildAgent", c -> childAgents(s, c));
        s.on("/Activate/GetSendInfo", c -> sendInfo(s, c));
        s.on("/Activate/SendCode", c -> sendCode(s, c));
        s.on("/Activate/GetSendCodeRecord", c -> sendRecords(s, c));
        s.on("/Activate/GetOverdueInvite", c -> overdueCodes(s, c));
    }

    private static JsonObject loginTimeout() {
        return Call.fail("F104:登录超时");
    }

    // ---- team lists ----

    /** The caller's own merchants, sorted by SortType (1 join time, 2 order count, 3 order sum) and Sort, paged. */
    private static Object myUsers(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        int runMode = (int) num(info(me), "RunMode");
        List<JsonObject> direct = members(children(s, me), false);
        List<JsonObject> rows = new ArrayList<>();
        int payCount = 0;
        double paySum = 0;
        JsonObject scope = scope(s, me);
        for (JsonObject m : direct) {
            rows.add(merchantRow(s, m, scope));
            if (activated(m, runMode)) {
                payCount++;
                paySum += num(m, "ActiveFee");
            }
        }
        int sortType = c.intParam("SortType", 1);
        Comparator<JsonObject> order;
        if (sortType == 2) {
            order = Comparator.comparingInt(r -> r.get("OrderCount").getAsInt());
        } else if (sortType == 3) {
            order = Comparator.comparingDouble(r -> r.get("OrderSum").getAsDouble());
        } else {
            order = Comparator.comparing(r -> r.get("CreateTime").getAsString());
        }
        order = order.thenComparingInt(r -> r.get("UserId").getAsInt());
        rows.sort("asc".equalsIgnoreCase(c.param("Sort")) ? order : order.reversed());

        JsonObject data = counts(s, me);
        data.addProperty("ActiveCount", direct.size());
        data.addProperty("PayCount", payCount);
        data.addProperty("PaySum", round2(paySum));
        copy(scope, data);
        data.add("dt", toArray(page(rows, c, 10)));
        JsonObject o = Call.ok(data);
        o.addProperty("count", rows.size());
        return o;
    }

    /**
     * The caller's own agents, newest first, paged; with SearchContent, every agent of the team whose
     * name, account or phone contains the text.
     */
    private static Object myAgents(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String q = c.param("SearchContent").trim();
        List<JsonObject> agents = members(q.isEmpty() ? children(s, me) : descendants(s, me), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : agents) {
            if (q.isEmpty() || matches(a, q)) {
                rows.add(agentRow(s, a));
            }
        }
        rows.sort(newestFirst("CreateTime"));
        JsonObject data = counts(s, me);
        data.add("dt", toArray(page(rows, c, 10)));
        JsonObject o = Call.ok(data);
        o.addProperty("count", rows.size());
        return o;
    }

    /** Team counts, codes received and activated, and takings of one agent of the caller's team. */
    private static Object agentDetail(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonObject agent = member(s, me, c.param("LUserId"));
        if (agent == null) {
            return Call.fail("E105:不是您团队的成员");
        }
        if (!isAgent(agent)) {
            return Call.fail("E108:该用户不是代理");
        }
        JsonObject data = counts(s, agent);
        List<JsonObject> fstOrders = ordersOf(s, members(children(s, agent), false));
        List<JsonObject> teamOrders = ordersOf(s, members(descendants(s, agent), false));
        data.addProperty("Fst_OrderSum", round2(sum(fstOrders, "Money")));
        data.addProperty("Fst_OrderCount", fstOrders.size());
        data.addProperty("TotalSum", round2(sum(teamOrders, "Money")));
        data.addProperty("TotalCount", teamOrders.size());
        data.addProperty("TotalShare", round2(sum(teamOrders, "Share")));
        data.addProperty("sendCount", allocated(s, agent));
        data.addProperty("activeCount", codesInState(s, agent, 1));
        return Call.ok(data);
    }

    /** One merchant's takings in the month given by DateTime (or Date), all payment types together. */
    private static Object userMonthSum(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonObject m = merchant(s, me, c.param("LUserId"));
        if (m == null) {
            return Call.fail("E105:不是您团队的商户");
        }
        String raw = c.param("DateTime").isEmpty() ? c.param("Date") : c.param("DateTime");
        LocalDate day = parseDate(raw);
        if (day == null) {
            return Call.fail("E106:日期格式错误");
        }
        String month = YearMonth.from(day).toString();
        List<JsonObject> orders = since(ordersOf(s, Collections.singletonList(m)), month);
        JsonObject data = new JsonObject();
        data.addProperty("TotalSum", round2(sum(orders, "Money")));
        data.addProperty("TotalCount", orders.size());
        data.addProperty("TotalShare", round2(sum(orders, "Share")));
        data.addProperty("PosCount", ofType(orders, "accept").size());
        data.addProperty("CodeCount", ofType(orders, "code").size());
        data.addProperty("TotalUserCount", children(s, m).size());
        return Call.ok(data);
    }

    /** One merchant's orders of one payment type in the month given by Date, newest first, paged. */
    private static Object userOrders(BackendServer s, Call c, String payType) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonObject m = merchant(s, me, c.param("LUserId"));
        if (m == null) {
            return Call.fail("E105:不是您团队的商户");
        }
        LocalDate day = parseDate(c.param("Date"));
        if (day == null) {
            return Call.fail("E106:日期格式错误");
        }
        List<JsonObject> orders = ofType(since(ordersOf(s, Collections.singletonList(m)),
                YearMonth.from(day).toString()), payType);
        orders.sort(newestFirst("CreateTime"));
        JsonArray list = new JsonArray();
        for (JsonObject o : page(orders, c, 30)) {
            JsonObject row = new JsonObject();
            row.addProperty("CreateTime", time(o, "CreateTime"));
            row.addProperty("Money", num(o, "Money"));
            row.addProperty("Share", num(o, "Share"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("MonthSum", round2(sum(orders, "Money")));
        data.addProperty("MonthShare", round2(sum(orders, "Share")));
        data.addProperty("TotalCount", orders.size());
        data.add("orderList", list);
        return Call.ok(data);
    }

    /**
     * How many merchants (or agents) joined LUserId's team (or its first level) per day of the month
     * (TimeType 1), per month of the year (2) or per year over five years (3) of Date.
     */
    private static Object growth(BackendServer s, Call c, boolean agents, boolean team) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String lid = c.param("LUserId");
        JsonObject base = lid.isEmpty() || lid.equals(str(me, "userid")) ? me : member(s, me, lid);
        if (base == null) {
            return Call.fail("E105:不是您团队的成员");
        }
        LocalDate day = parseDate(c.param("Date"));
        if (day == null) {
            return Call.fail("E106:日期格式错误");
        }
        List<JsonObject> joined = members(team ? descendants(s, base) : children(s, base), agents);
        JsonArray data = new JsonArray();
        int type = c.intParam("TimeType", 2);
        if (type == 1) {
            YearMonth month = YearMonth.from(day);
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                String key = month.atDay(d).toString();
                data.add(point(key, joined, key));
            }
        } else if (type == 3) {
            for (int y = day.getYear() - 4; y <= day.getYear(); y++) {
                data.add(point(y + "-01-01", joined, y + "-"));
            }
        } else {
            for (int m = 1; m <= 12; m++) {
                String key = YearMonth.of(day.getYear(), m).toString();
                data.add(point(key + "-01", joined, key));
            }
        }
        return Call.ok(data);
    }

    private static JsonObject point(String label, List<JsonObject> joined, String prefix) {
        int n = 0;
        for (JsonObject u : joined) {
            if (time(u, "CreateTime").startsWith(prefix)) {
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("Data", label);
        o.addProperty("Number", n);
        return o;
    }

    // ---- rates ----

    /** The rates the caller may give: a new agent (DoAgentUserId -2 or none) or a member of the team. */
    private static Object rateScope(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String target = c.param("DoAgentUserId");
        if (target.isEmpty() || target.startsWith("-")) {
            return Call.ok(scope(s, me));
        }
        JsonObject u = member(s, me, target);
        if (u == null) {
            return Call.fail("E105:不是您团队的成员");
        }
        return Call.ok(scope(s, parent(s, u)));
    }

    /**
     * Sets the rates of a member of the caller's team (LUserId), each within the scope of its own
     * upline. An agent whose downline would be left below the new rates is first answered with an
     * UpdateRateMsg; sending them with isSync 1 (the team synchronize box) raises the downline with it.
     */
    private static Object updateRate(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonObject u = member(s, me, c.param("LUserId"));
        if (u == null) {
            return Call.fail("E105:不是您团队的成员");
        }
        JsonObject scope = scope(s, parent(s, u));
        JsonObject i = info(u);
        if (i == null) {
            String err = check(c, scope, new String[][]{
                    {"ratePosD1", "RatePosD1", "银行卡贷记卡费率"}, {"rateFace", "FaceRate", "刷脸收款费率"},
                    {"fee", "FeePosD1", "代付费"}});
            if (err != null) {
                return Call.fail(err);
            }
            u.addProperty("UserRate1", dbl(c, "ratePosD1"));
            u.addProperty("UserPayFee1", dbl(c, "fee"));
            u.addProperty("feeUnionD1", dbl(c, "fee"));
            for (String k : new String[]{"rateFace", "feeFace", "ratePosJ1", "rateUnionD1", "rateUnionJ1", "rateWx",
                    "rateUnionD0", "rateUnionJ0"}) {
                if (!c.param(k).trim().isEmpty()) {
                    u.addProperty(k, dbl(c, k));
                }
            }
            if (!c.param("rateWx").trim().isEmpty()) {
                u.addProperty("rateAli", dbl(c, "rateWx"));
            }
            return Call.ok();
        }
        String[][] items = {
                {"ratePosD1", "RatePosD1", "银行卡贷记卡费率"}, {"rateFace", "AgentFaceRate", "刷脸收款费率"},
                {"ratePosJ1", "RatePosJ1", "银行卡借记卡费率"}, {"rateWx", "RateWx", "微信/支付宝结算费率"},
                {"rateUnionD0", "RateUnionD0", "银联条码贷记卡费率"}, {"fee", "FeePosD1", "代付费"},
                {"rateCapping", "PosCapping", "借记卡封顶额"}};
        String err = check(c, scope, items);
        if (err != null) {
            return Call.fail(err);
        }
        // Downline agents below any of the new rates.
        List<JsonObject> lagging = new ArrayList<>();
        for (JsonObject d : members(descendants(s, u), true)) {
            if (num(d, "AgentUserRate1") < dbl(c, "ratePosD1") - EPS || num(d, "AgentFaceRate") < dbl(c, "rateFace") - EPS
                    || num(info(d), "ratePosJ1") < dbl(c, "ratePosJ1") - EPS || num(info(d), "rateWx") < dbl(c, "rateWx") - EPS
                    || num(info(d), "rateUnionD0") < dbl(c, "rateUnionD0") - EPS) {
                lagging.add(d);
            }
        }
        if (!lagging.isEmpty() && !"1".equals(c.param("isSync"))) {
            JsonObject data = new JsonObject();
            data.addProperty("UpdateRateMsg", "TA有" + lagging.size() + "位下级代理的费率低于调整后的费率，确认后将同步调高下级费率");
            JsonObject o = Call.fail("E141:下级代理费率低于调整后的费率");
            o.add("data", data);
            return o;
        }
        setAgentRates(c, u);
        for (JsonObject d : lagging) {
            raise(d, "AgentUserRate1", dbl(c, "ratePosD1"));
            raise(d, "AgentFaceRate", dbl(c, "rateFace"));
            raise(info(d), "ratePosJ1", dbl(c, "ratePosJ1"));
            raise(info(d), "rateUnionJ1", dbl(c, "ratePosJ1"));
            raise(info(d), "rateUnionD1", dbl(c, "ratePosD1"));
            raise(info(d), "rateWx", dbl(c, "rateWx"));
            raise(info(d), "rateAli", dbl(c, "rateWx"));
            raise(info(d), "rateUnionD0", dbl(c, "rateUnionD0"));
        }
        return Call.ok();
    }

    private static void setAgentRates(Call c, JsonObject u) {
        JsonObject i = info(u);
        double fee = dbl(c, "fee");
        u.addProperty("AgentUserRate1", dbl(c, "ratePosD1"));
        u.addProperty("AgentUserPayFee1", fee);
        u.addProperty("AgentFaceRate", dbl(c, "rateFace"));
        u.addProperty("AgentFaceFee", c.param("feeFace").trim().isEmpty() ? fee : dbl(c, "feeFace"));
        i.addProperty("ratePosJ1", dbl(c, "ratePosJ1"));
        i.addProperty("rateUnionD1", c.param("rateUnionD1").trim().isEmpty() ? dbl(c, "ratePosD1") : dbl(c, "rateUnionD1"));
        i.addProperty("rateUnionJ1", c.param("rateUnionJ1").trim().isEmpty() ? dbl(c, "ratePosJ1") : dbl(c, "rateUnionJ1"));
        i.addProperty("rateWx", dbl(c, "rateWx"));
        i.addProperty("rateAli", dbl(c, "rateWx"));
        i.addProperty("rateUnionD0", dbl(c, "rateUnionD0"));
        if (!c.param("rateUnionJ0").trim().isEmpty()) {
            i.addProperty("rateUnionJ0", dbl(c, "rateUnionJ0"));
        }
        i.addProperty("feeUnionD1", fee);
        i.addProperty("rateCappingPosJ1", dbl(c, "rateCapping"));
        i.addProperty("rateCappingUnionJ1", c.param("rateUnionCapping").trim().isEmpty()
                ? dbl(c, "rateCapping") : dbl(c, "rateUnionCapping"));
        if (!c.param("recMoney").trim().isEmpty()) {
            i.addProperty("RecMoney", dbl(c, "recMoney"));
        }
    }

    private static void raise(JsonObject row, String field, double atLeast) {
        if (num(row, field) < atLeast) {
            row.addProperty(field, atLeast);
        }
    }

    /** Levels the caller may give: those whose share is not above the caller's own. */
    private static Object rateLevels(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonObject mine = level(s, info(me));
        JsonArray levels = new JsonArray();
        for (JsonElement e : s.table("rateLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (mine == null || num(l, "ShareRate") <= num(mine, "ShareRate") + EPS) {
                levels.add(l.deepCopy());
            }
        }
        JsonObject o = Call.ok();
        o.add("Levels", levels);
        return o;
    }

    /** Gives an agent of the caller's team (OUserId) another rate level (RateLevelId). */
    private static Object updateRateLevel(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonObject u = member(s, me, c.param("OUserId"));
        if (u == null) {
            return Call.fail("E105:不是您团队的成员");
        }
        if (!isAgent(u)) {
            return Call.fail("E108:该用户不是代理");
        }
        JsonObject l = s.find("rateLevels", "RateLevelId", c.param("RateLevelId").trim());
        if (l == null) {
            return Call.fail("E131:代理等级不存在");
        }
        JsonObject mine = level(s, info(me));
        if (mine != null && num(l, "ShareRate") > num(mine, "ShareRate") + EPS) {
            return Call.fail("E132:不能高于自己的代理等级");
        }
        setLevel(info(u), l);
        return Call.ok();
    }

    private static void setLevel(JsonObject agentInfo, JsonObject l) {
        agentInfo.addProperty("RateLevelId", l.get("RateLevelId").getAsInt());
        agentInfo.addProperty("RateLevelName", str(l, "RateLevelName"));
        agentInfo.addProperty("ShareRate", num(l, "ShareRate"));
    }

    // ---- adding an agent ----

    private static Object smsForAddAgent(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String phone = c.param("phonenumber").trim();
        if (!phone.matches("1\\d{10}")) {
            return Call.fail("E112:手机号格式错误");
        }
        if (registered(s, phone)) {
            return Call.fail("E113:该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        removeSms(s, phone);
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("purpose", SMS_PURPOSE);
        row.addProperty("code", code);
        row.addProperty("checked", false);
        s.table("sms").add(row);
        JsonObject o = Call.ok();
        o.addProperty("msg", "验证码已发送:" + code);
        return o;
    }

    /** Step one of adding an agent: name, phone and SMS code; answers the rate scope for step two. */
    private static Object checkAgent(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String err = checkNewAgent(s, me, c);
        if (err != null) {
            return Call.fail(err);
        }
        JsonObject sms = sms(s, c.param("AgentTel").trim());
        if (sms == null || !str(sms, "code").equals(c.param("TelCheckCode").trim())) {
            return Call.fail("E114:短信验证码错误");
        }
        sms.addProperty("checked", true);
        return Call.ok(scope(s, me));
    }

    /** Step two: stores the agent under the caller with the rates, level and region given. */
    private static Object addAgent(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String err = checkNewAgent(s, me, c);
        if (err != null) {
            return Call.fail(err);
        }
        String phone = c.param("AgentTel").trim();
        JsonObject sms = sms(s, phone);
        if (sms == null || !sms.has("checked") || !sms.get("checked").getAsBoolean()) {
            return Call.fail("E115:请先完成手机号验证");
        }
        JsonObject province = null;
        JsonObject city = null;
        for (JsonElement e : s.table("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "AreaId").equals(c.param("proId").trim()) && num(a, "AreaType") == 1) {
                province = a;
            }
            if (str(a, "AreaId").equals(c.param("cityId").trim()) && str(a, "ParentAreaId").equals(c.param("proId").trim())) {
                city = a;
            }
        }
        if (province == null || city == null) {
            return Call.fail("E116:请选择所属省市");
        }
        JsonObject mine = level(s, info(me));
        JsonObject lv;
        if (c.intParam("RateLevelId", 0) > 0) {
            lv = s.find("rateLevels", "RateLevelId", c.param("RateLevelId").trim());
            if (lv == null) {
                return Call.fail("E131:代理等级不存在");
            }
            if (mine != null && num(lv, "ShareRate") > num(mine, "ShareRate") + EPS) {
                return Call.fail("E132:不能高于自己的代理等级");
            }
        } else {
            lv = lowestLevel(s);
        }
        err = check(c, scope(s, me), new String[][]{
                {"AgentQrCodeRate", "RatePosD1", "银行卡贷记卡费率"}, {"rateFace", "AgentFaceRate", "刷脸收款费率"},
                {"ratePosJ1", "RatePosJ1", "银行卡借记卡费率"}, {"rateWx", "RateWx", "微信/支付宝结算费率"},
                {"rateUnionD0", "RateUnionD0", "银联条码贷记卡费率"}, {"rateUnionJ0", "RateUnionJ0", "银联条码借记卡费率"},
                {"fee", "FeePosD1", "代付费"}, {"rateCappingPosJ1", "PosCapping", "借记卡封顶额"}});
        if (err != null) {
            return Call.fail(err);
        }
        String name = c.param("AgentName").trim();
        String now = now();
        JsonObject myInfo = info(me);
        int id = s.nextId("users", "userid");
        JsonObject u = new JsonObject();
        u.addProperty("userid", id);
        u.addProperty("username", phone);
        u.addProperty("password", phone.substring(5));
        u.addProperty("PayPass", "");
        u.addProperty("token", "tk-" + id);
        u.addProperty("parentuserid", me.get("userid").getAsInt());
        u.addProperty("nickname", name);
        u.addProperty("realname", name);
        u.addProperty("mobile", phone);
        u.addProperty("HeadImg", "");
        u.addProperty("MyMoney", 0);
        u.addProperty("FrozenMoney", 0);
        u.addProperty("userMyBonusBalance", 0);
        u.addProperty("IsBindCard", false);
        u.addProperty("TheRealNameState", 0);
        u.addProperty("SAgentName", str(myInfo, "AgentName"));
        u.addProperty("SMobile", str(me, "mobile"));
        u.addProperty("CreateTime", now);
        u.addProperty("AgentCreatetime", now);
        u.addProperty("AgentUserRate1", dbl(c, "AgentQrCodeRate"));
        u.addProperty("AgentUserPayFee1", dbl(c, "fee"));
        u.addProperty("AgentFaceRate", dbl(c, "rateFace"));
        u.addProperty("AgentFaceFee", c.param("feeFace").trim().isEmpty() ? dbl(c, "fee") : dbl(c, "feeFace"));
        JsonObject i = new JsonObject();
        i.addProperty("AgentName", name);
        i.addProperty("AgentLv", (int) num(myInfo, "AgentLv") + 1);
        i.addProperty("AgentUserName", phone);
        i.addProperty("AgentTel", phone);
        i.addProperty("AgentType", 1);
        i.addProperty("RunMode", (int) num(myInfo, "RunMode"));
        i.addProperty("TheState", 1);
        if (lv != null) {
            setLevel(i, lv);
        }
        i.addProperty("ratePosJ1", dbl(c, "ratePosJ1"));
        i.addProperty("rateUnionD1", c.param("rateUnionD1").trim().isEmpty() ? dbl(c, "AgentQrCodeRate") : dbl(c, "rateUnionD1"));
        i.addProperty("rateUnionJ1", c.param("rateUnionJ1").trim().isEmpty() ? dbl(c, "ratePosJ1") : dbl(c, "rateUnionJ1"));
        i.addProperty("rateUnionD0", dbl(c, "rateUnionD0"));
        i.addProperty("rateUnionJ0", dbl(c, "rateUnionJ0"));
        i.addProperty("rateWx", dbl(c, "rateWx"));
        i.addProperty("rateAli", dbl(c, "rateWx"));
        i.addProperty("feeUnionD1", dbl(c, "fee"));
        i.addProperty("rateCappingPosJ1", dbl(c, "rateCappingPosJ1"));
        i.addProperty("rateCappingUnionJ1", c.param("rateCappingUnionJ1").trim().isEmpty()
                ? dbl(c, "rateCappingPosJ1") : dbl(c, "rateCappingUnionJ1"));
        i.addProperty("RecMoney", c.param("recMoney").trim().isEmpty() ? 0 : dbl(c, "recMoney"));
        i.addProperty("MerPro", province.get("AreaId").getAsInt());
        i.addProperty("MerCity", city.get("AreaId").getAsInt());
        i.addProperty("MerProName", str(province, "AreaName"));
        i.addProperty("MerCityName", str(city, "AreaName"));
        i.addProperty("UpdateAgentNameCount", 0);
        u.add("AgentInfo", i);
        s.table("users").add(u);
        removeSms(s, phone);
        JsonObject o = Call.ok();
        o.addProperty("msg", "代理创建成功");
        return o;
    }

    /** What both steps of adding an agent check: the caller is an agent, the name and the phone. */
    private static String checkNewAgent(BackendServer s, JsonObject me, Call c) {
        if (!isAgent(me)) {
            return "E110:您还不是代理，不能新增代理";
        }
        String name = c.param("AgentName").trim();
        if (name.isEmpty()) {
            return "E111:请输入代理商简称";
        }
        if (!name.matches("[\\u4e00-\\u9fa5]+")) {
            return "E111:代理商简称只能为中文";
        }
        String phone = c.param("AgentTel").trim();
        if (!phone.matches("1\\d{10}")) {
            return "E112:手机号格式错误";
        }
        if (registered(s, phone)) {
            return "E113:该手机号已注册";
        }
        return null;
    }

    private static boolean registered(BackendServer s, String phone) {
        for (JsonElement e : s.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (phone.equals(str(u, "username")) || phone.equals(str(u, "mobile")) || phone.equals(str(info(u), "AgentTel"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject sms(BackendServer s, String phone) {
        for (JsonElement e : s.table("sms")) {
            JsonObject row = e.getAsJsonObject();
            if (phone.equals(str(row, "phone")) && SMS_PURPOSE.equals(str(row, "purpose"))) {
                return row;
            }
        }
        return null;
    }

    private static void removeSms(BackendServer s, String phone) {
        JsonArray t = s.table("sms");
        for (int k = t.size() - 1; k >= 0; k--) {
            JsonObject row = t.get(k).getAsJsonObject();
            if (phone.equals(str(row, "phone")) && SMS_PURPOSE.equals(str(row, "purpose"))) {
                t.remove(k);
            }
        }
    }

    // ---- rate templates ----

    private static Object moulds(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        List<JsonObject> mine = s.rows("rateMoulds", "UserId", str(me, "userid"));
        mine.sort(newestFirst("CreateTime"));
        JsonArray out = new JsonArray();
        for (JsonObject m : mine) {
            JsonObject row = m.deepCopy();
            row.addProperty("CreateTime", time(m, "CreateTime"));
            out.add(row);
        }
        return Call.ok(out);
    }

    /** Adds a template (RateMouldId 0) or edits one of the caller's, with rates within the caller's scope. */
    private static Object saveMould(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String name = c.param("RateMouldName").trim();
        if (name.isEmpty()) {
            return Call.fail("E161:请输入模板名称");
        }
        int id = c.intParam("RateMouldId", 0);
        JsonObject row = null;
        for (JsonObject m : s.rows("rateMoulds", "UserId", str(me, "userid"))) {
            if (m.get("RateMouldId").getAsInt() == id) {
                row = m;
            } else if (name.equals(str(m, "RateMouldName"))) {
                return Call.fail("E163:模板名称已存在");
            }
        }
        if (id != 0 && row == null) {
            return Call.fail("E162:模板不存在");
        }
        String err = check(c, scope(s, me), new String[][]{
                {"ratePosD", "RatePosD1", "银行卡贷记卡费率"}, {"rateFace", "AgentFaceRate", "刷脸收款费率"},
                {"ratePosJ", "RatePosJ1", "银行卡借记卡费率"}, {"rateAt", "RateWx", "微信/支付宝结算费率"},
                {"rateUnionD0", "RateUnionD0", "银联条码贷记卡费率"}, {"rateUnionJ0", "RateUnionJ0", "银联条码借记卡费率"},
                {"feePos", "FeePosD1", "代付费"}, {"rateCappingPos", "PosCapping", "借记卡封顶额"}});
        if (err != null) {
            return Call.fail(err);
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("RateMouldId", s.nextId("rateMoulds", "RateMouldId"));
            row.addProperty("CreateTime", now());
            row.addProperty("UserId", me.get("userid").getAsInt());
            s.table("rateMoulds").add(row);
        }
        row.addProperty("RateMouldName", name);
        for (String k : new String[]{"ratePosD", "ratePosJ", "feePos", "rateCappingPos", "rateAt", "rateUnionD0",
                "rateUnionJ0", "rateFace"}) {
            row.addProperty(k, dbl(c, k));
        }
        row.addProperty("rateUnionD", c.param("rateUnionD").trim().isEmpty() ? dbl(c, "ratePosD") : dbl(c, "rateUnionD"));
        row.addProperty("rateUnionJ", c.param("rateUnionJ").trim().isEmpty() ? dbl(c, "ratePosJ") : dbl(c, "rateUnionJ"));
        row.addProperty("feeUnion", c.param("feeUnion").trim().isEmpty() ? dbl(c, "feePos") : dbl(c, "feeUnion"));
        row.addProperty("feeFace", c.param("feeFace").trim().isEmpty() ? dbl(c, "feePos") : dbl(c, "feeFace"));
        row.addProperty("rateCappingUnion", c.param("rateCappingUnion").trim().isEmpty()
                ? dbl(c, "rateCappingPos") : dbl(c, "rateCappingUnion"));
        row.addProperty("RecMoney", c.param("recMoney").trim().isEmpty() ? 0 : dbl(c, "recMoney"));
        return Call.ok();
    }

    private static Object deleteMould(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        JsonArray t = s.table("rateMoulds");
        for (int k = 0; k < t.size(); k++) {
            JsonObject m = t.get(k).getAsJsonObject();
            if (str(m, "RateMouldId").equals(c.param("RateMouldId").trim()) && str(m, "UserId").equals(str(me, "userid"))) {
                t.remove(k);
                return Call.ok();
            }
        }
        return Call.fail("E162:模板不存在");
    }

    // ---- regions ----

    private static Object areas(BackendServer s, Call c, boolean provinces) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String parent = "0";
        if (!provinces) {
            parent = c.param("ParentAreaId").trim();
            JsonObject p = s.find("areas", "AreaId", parent);
            if (p == null || num(p, "AreaType") != 1) {
                return Call.fail("E117:请先选择省份");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "ParentAreaId").equals(parent)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingDouble(a -> num(a, "Sort")));
        JsonObject o = Call.ok(toArray(list));
        o.addProperty("count", list.size());
        return o;
    }

    // ---- activation codes ----

    /** The caller's own agents (SearchName filters by name or phone), paged, with the caller's code totals. */
    private static Object childAgents(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String q = c.param("SearchName").trim();
        List<JsonObject> agents = new ArrayList<>();
        for (JsonObject a : members(children(s, me), true)) {
            if (q.isEmpty() || matches(a, q)) {
                agents.add(a);
            }
        }
        agents.sort(newestFirst("CreateTime"));
        JsonArray list = new JsonArray();
        for (JsonObject a : page(agents, c, 10)) {
            JsonObject row = new JsonObject();
            row.addProperty("UserId", a.get("userid").getAsInt());
            row.addProperty("AgentName", agentName(a));
            row.addProperty("HeadImg", str(a, "HeadImg"));
            row.addProperty("CreateTime", time(a, "CreateTime"));
            row.addProperty("AllocateCount", allocated(s, a));
            row.addProperty("RegCount", bound(s, a));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ActiveCount", stock(s, me).size());
        data.addProperty("SendCount", sent(s, me));
        data.add("list", list);
        return Call.ok(data);
    }

    /** The caller's codes in CodeState (0 = in stock and valid), the first one, and the activities they carry. */
    private static Object sendInfo(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        int state = c.intParam("CodeState", 0);
        List<JsonObject> stock = stock(s, me);
        List<JsonObject> codes = new ArrayList<>();
        if (state == 0) {
            codes.addAll(stock);
        } else {
            for (JsonObject code : s.rows("inviteCodes", "AgentId", str(me, "userid"))) {
                if ((int) num(code, "State") == state) {
                    codes.add(code);
                }
            }
            codes.sort(Comparator.comparing(code -> str(code, "Code")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject code : page(codes, c, 10)) {
            JsonObject row = code.deepCopy();
            for (String k : new String[]{"AddTime", "vld", "ActiveTime"}) {
                if (code.has(k)) {
                    row.addProperty(k, time(code, k));
                }
            }
            JsonObject agentMa = activityOf(s, code, 1);
            JsonObject userMa = activityOf(s, code, 2);
            if (agentMa != null) {
                row.addProperty("MaReture1Id", str(agentMa, "id"));
                row.addProperty("MaReture1Name", str(agentMa, "name"));
            }
            if (userMa != null) {
                row.addProperty("MaReture2Id", str(userMa, "id"));
                row.addProperty("MaReture2Name", str(userMa, "name"));
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", codes.size());
        data.addProperty("startCode", codes.isEmpty() ? "" : str(codes.get(0), "Code"));
        data.add("list", list);
        data.add("agentMas", activities(s, stock, 1));
        data.add("userMas", activities(s, stock, 2));
        JsonObject o = Call.ok(data);
        o.addProperty("count", codes.size());
        return o;
    }

    /** Activities of one kind (1 agent, 2 merchant) with how many of the given codes each carries. */
    private static JsonArray activities(BackendServer s, List<JsonObject> stock, int maType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("codeActivities")) {
            JsonObject ma = e.getAsJsonObject();
            if ((int) num(ma, "ma_type") != maType) {
                continue;
            }
            List<String> codes = new ArrayList<>();
            for (JsonObject code : stock) {
                if (carries(ma, code)) {
                    codes.add(str(code, "Code"));
                }
            }
            if (codes.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(ma, "id"));
            row.addProperty("name", str(ma, "name"));
            for (String k : new String[]{"begin_time", "end_time", "create_time", "modify_time"}) {
                row.addProperty(k, time(ma, k));
            }
            for (String k : new String[]{"ma_type", "state", "modifier", "creator"}) {
                row.addProperty(k, (int) num(ma, k));
            }
            row.addProperty("start_code", codes.get(0));
            row.addProperty("end_code", codes.get(codes.size() - 1));
            row.addProperty("code_count", codes.size());
            out.add(row);
        }
        return out;
    }

    /**
     * Moves Number codes of the caller's stock, from StartCode on (only those of the agent and/or
     * merchant activity given), to the agent ToUserId of the caller's team, and records the send.
     */
    private static Object sendCode(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        String to = c.param("ToUserId").trim();
        if (to.isEmpty()) {
            return Call.fail("E150:请选择下发的代理");
        }
        JsonObject target = member(s, me, to);
        if (target == null || !isAgent(target)) {
            return Call.fail("E151:只能下发给自己团队的代理");
        }
        int number = c.intParam("Number", 0);
        if (number < 1) {
            return Call.fail("E152:最小下发数量为1");
        }
        String start = c.param("StartCode").trim();
        JsonObject agentMa = s.find("codeActivities", "id", c.param("AgentMaReturnId").trim());
        JsonObject userMa = s.find("codeActivities", "id", c.param("UserMaReturnId").trim());
        if (!c.param("AgentMaReturnId").trim().isEmpty() && agentMa == null
                || !c.param("UserMaReturnId").trim().isEmpty() && userMa == null) {
            return Call.fail("E154:活动不存在");
        }
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject code : stock(s, me)) {
            if (picked.size() == number) {
                break;
            }
            if (!start.isEmpty() && str(code, "Code").compareTo(start) < 0) {
                continue;
            }
            boolean inActivity = agentMa == null && userMa == null
                    || agentMa != null && carries(agentMa, code) || userMa != null && carries(userMa, code);
            if (inActivity) {
                picked.add(code);
            }
        }
        if (picked.size() < number) {
            return Call.fail("E153:激活码数量不足，当前可下发" + picked.size() + "个");
        }
        JsonArray codes = new JsonArray();
        for (JsonObject code : picked) {
            code.addProperty("AgentId", target.get("userid").getAsInt());
            codes.add(str(code, "Code"));
        }
        JsonObject record = new JsonObject();
        record.addProperty("Id", s.nextId("codeSends", "Id"));
        record.addProperty("UserId", me.get("userid").getAsInt());
        record.addProperty("ToUserId", target.get("userid").getAsInt());
        record.addProperty("AgentName", agentName(target));
        record.addProperty("TheCount", number);
        record.addProperty("TheTime", now());
        record.add("Codes", codes);
        s.table("codeSends").add(record);
        JsonObject o = Call.ok();
        o.addProperty("msg", "下发成功");
        return o;
    }

    private static Object sendRecords(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        List<JsonObject> mine = s.rows("codeSends", "UserId", str(me, "userid"));
        mine.sort(newestFirst("TheTime"));
        JsonArray out = new JsonArray();
        for (JsonObject r : mine) {
            JsonObject row = new JsonObject();
            row.addProperty("TheTime", time(r, "TheTime"));
            row.addProperty("TheCount", (int) num(r, "TheCount"));
            row.addProperty("AgentName", str(r, "AgentName"));
            out.add(row);
        }
        return Call.ok(out);
    }

    /** The caller's unused codes whose validity has passed, latest first, paged. */
    private static Object overdueCodes(BackendServer s, Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return loginTimeout();
        }
        List<JsonObject> overdue = new ArrayList<>();
        for (JsonObject code : s.rows("inviteCodes", "AgentId", str(me, "userid"))) {
            if ((int) num(code, "State") == 0 && expired(code)) {
                overdue.add(code);
            }
        }
        overdue.sort(newestFirst("vld"));
        JsonArray list = new JsonArray();
        for (JsonObject code : page(overdue, c, 10)) {
            JsonObject row = new JsonObject();
            row.addProperty("Code", str(code, "Code"));
            row.addProperty("Vld", time(code, "vld"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data);
    }

    /** Unused codes still valid, owned by the user, in code order. */
    private static List<JsonObject> stock(BackendServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject code : s.rows("inviteCodes", "AgentId", str(u, "userid"))) {
            if ((int) num(code, "State") == 0 && !expired(code)) {
                out.add(code);
            }
        }
        out.sort(Comparator.comparing(code -> str(code, "Code")));
        return out;
    }

    private static boolean expired(JsonObject code) {
        String vld = time(code, "vld");
        if (vld.isEmpty()) {
            return false;
        }
        if (vld.length() == 10) {
            vld += " 23:59:59";
        }
        return vld.compareTo(now()) < 0;
    }

    private static boolean carries(JsonObject activity, JsonObject code) {
        if (!activity.has("Codes") || !activity.get("Codes").isJsonArray()) {
            return false;
        }
        for (JsonElement e : activity.getAsJsonArray("Codes")) {
            if (e.getAsString().equals(str(code, "Code"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject activityOf(BackendServer s, JsonObject code, int maType) {
        for (JsonElement e : s.table("codeActivities")) {
            JsonObject ma = e.getAsJsonObject();
            if ((int) num(ma, "ma_type") == maType && carries(ma, code)) {
                return ma;
            }
        }
        return null;
    }

    /** Codes the user has received from sends. */
    private static int allocated(BackendServer s, JsonObject u) {
        int n = 0;
        for (JsonObject r : s.rows("codeSends", "ToUserId", str(u, "userid"))) {
            n += Math.max(0, (int) num(r, "TheCount"));
        }
        return n;
    }

    /** Codes the user has sent down. */
    private static int sent(BackendServer s, JsonObject u) {
        int n = 0;
        for (JsonObject r : s.rows("codeSends", "UserId", str(u, "userid"))) {
            n += Math.max(0, (int) num(r, "TheCount"));
        }
        return n;
    }

    /** Codes of the user bound to a merchant (any state but unused). */
    private static int bound(BackendServer s, JsonObject u) {
        int n = 0;
        for (JsonObject code : s.rows("inviteCodes", "AgentId", str(u, "userid"))) {
            if ((int) num(code, "State") != 0) {
                n++;
            }
        }
        return n;
    }

    private static int codesInState(BackendServer s, JsonObject u, int state) {
        int n = 0;
        for (JsonObject code : s.rows("inviteCodes", "AgentId", str(u, "userid"))) {
            if ((int) num(code, "State") == state) {
                n++;
            }
        }
        return n;
    }

    // ---- team structure ----

    private static JsonObject info(JsonObject u) {
        return u != null && u.has("AgentInfo") && u.get("AgentInfo").isJsonObject() ? u.getAsJsonObject("AgentInfo") : null;
    }

    private static boolean isAgent(JsonObject u) {
        return info(u) != null;
    }

    private static List<JsonObject> children(BackendServer s, JsonObject u) {
        return s.rows("users", "parentuserid", str(u, "userid"));
    }

    /** Everyone below the user, at any depth. */
    private static List<JsonObject> descendants(BackendServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add(str(u, "userid"));
        List<JsonObject> level = children(s, u);
        while (!level.isEmpty()) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject d : level) {
                if (seen.add(str(d, "userid"))) {
                    out.add(d);
                    next.addAll(children(s, d));
                }
            }
            level = next;
        }
        return out;
    }

    private static List<JsonObject> members(List<JsonObject> users, boolean agents) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            if (isAgent(u) == agents) {
                out.add(u);
            }
        }
        return out;
    }

    /** The user of that id when it is below the caller, else null. */
    private static JsonObject member(BackendServer s, JsonObject me, String id) {
        JsonObject u = s.find("users", "userid", id.trim());
        if (u == null) {
            return null;
        }
        JsonObject up = u;
        for (int depth = 0; depth < 100; depth++) {
            String parent = str(up, "parentuserid");
            if (parent.equals(str(me, "userid"))) {
                return u;
            }
            up = s.find("users", "userid", parent);
            if (up == null) {
                return null;
            }
        }
        return null;
    }

    private static JsonObject merchant(BackendServer s, JsonObject me, String id) {
        JsonObject u = member(s, me, id);
        return u == null || isAgent(u) ? null : u;
    }

    private static JsonObject parent(BackendServer s, JsonObject u) {
        return s.find("users", "userid", str(u, "parentuserid"));
    }

    private static boolean matches(JsonObject u, String q) {
        return agentName(u).contains(q) || str(u, "realname").contains(q) || str(u, "username").contains(q)
                || str(u, "mobile").contains(q) || str(info(u), "AgentTel").contains(q);
    }

    private static String agentName(JsonObject u) {
        String name = str(info(u), "AgentName");
        return name.isEmpty() ? str(u, "realname") : name;
    }

    private static boolean activated(JsonObject merchant, int runMode) {
        return runMode == 2 ? num(merchant, "IsSmallAgent") > 0 : num(merchant, "IsOpenPay") == 1;
    }

    /** Team and first-level counts of merchants and agents below the user. */
    private static JsonObject counts(BackendServer s, JsonObject u) {
        List<JsonObject> team = descendants(s, u);
        List<JsonObject> first = children(s, u);
        JsonObject o = new JsonObject();
        o.addProperty("Team_UserCount", members(team, false).size());
        o.addProperty("Fst_UserCount", members(first, false).size());
        o.addProperty("Team_AgentCount", members(team, true).size());
        o.addProperty("Fst_AgentCount", members(first, true).size());
        return o;
    }

    private static JsonObject merchantRow(BackendServer s, JsonObject m, JsonObject scope) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", m.get("userid").getAsInt());
        o.addProperty("RealName", str(m, "realname"));
        o.addProperty("UserName", str(m, "username"));
        o.addProperty("Mobile", str(m, "mobile"));
        o.addProperty("HeadImg", str(m, "HeadImg"));
        o.addProperty("CreateTime", time(m, "CreateTime"));
        o.addProperty("ShopName", str(m, "ShopName"));
        o.addProperty("IsOpenPay", (int) num(m, "IsOpenPay"));
        o.addProperty("IsSmallAgent", (int) num(m, "IsSmallAgent"));
        o.addProperty("RegCount", children(s, m).size());
        List<JsonObject> orders = ordersOf(s, Collections.singletonList(m));
        o.addProperty("OrderCount", orders.size());
        o.addProperty("OrderSum", round2(sum(orders, "Money")));
        for (String k : MERCHANT_RATES) {
            o.addProperty(k, num(m, k));
        }
        copy(scope, o);
        return o;
    }

    private static JsonObject agentRow(BackendServer s, JsonObject a) {
        JsonObject i = info(a);
        JsonObject o = new JsonObject();
        o.addProperty("UserId", a.get("userid").getAsInt());
        o.addProperty("RealName", str(a, "realname"));
        o.addProperty("UserName", str(a, "username"));
        o.addProperty("Mobile", str(a, "mobile"));
        o.addProperty("HeadImg", str(a, "HeadImg"));
        o.addProperty("CreateTime", time(a, "CreateTime"));
        o.addProperty("AgentName", str(i, "AgentName"));
        o.addProperty("AgentTel", str(i, "AgentTel").isEmpty() ? str(a, "mobile") : str(i, "AgentTel"));
        o.addProperty("TheState", (int) num(i, "TheState"));
        JsonObject lv = level(s, i);
        o.addProperty("RateLevelId", lv == null ? 0 : lv.get("RateLevelId").getAsInt());
        o.addProperty("RateLevelName", lv == null ? "" : str(lv, "RateLevelName"));
        o.addProperty("ShareRate", lv == null ? 0 : num(lv, "ShareRate"));
        o.addProperty("AgentQrCodeRate", num(a, "AgentUserRate1"));
        o.addProperty("AgentQrCodeSer", num(a, "AgentUserPayFee1"));
        o.addProperty("rateFace", num(a, "AgentFaceRate"));
        o.addProperty("feeFace", num(a, "AgentFaceFee"));
        for (String k : AGENT_RATES) {
            o.addProperty(k, num(i, k));
        }
        o.addProperty("AllocateCount", allocated(s, a));
        o.addProperty("RegCount", bound(s, a));
        return o;
    }

    private static JsonObject level(BackendServer s, JsonObject agentInfo) {
        String id = str(agentInfo, "RateLevelId");
        return id.isEmpty() ? null : s.find("rateLevels", "RateLevelId", id);
    }

    private static JsonObject lowestLevel(BackendServer s) {
        JsonObject low = null;
        for (JsonElement e : s.table("rateLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (low == null || num(l, "ShareRate") < num(low, "ShareRate")) {
                low = l;
            }
        }
        return low;
    }

    // ---- rate scope ----

    /**
     * The rates someone below the user may have: from the user's own rate (the minimum) up to the
     * system maximum in "rateScope"; fees and cappings from the larger of the user's own and the
     * system minimum. Each pair comes with its "min≦值≦max" text.
     */
    private static JsonObject scope(BackendServer s, JsonObject u) {
        JsonObject sys = s.db.has("rateScope") ? s.db.getAsJsonObject("rateScope") : new JsonObject();
        JsonObject i = info(u);
        JsonObject o = new JsonObject();
        pair(o, "RatePosD1", num(u, "AgentUserRate1"), num(sys, "maxRatePosD1"), "ratePosD1Str");
        pair(o, "AgentFaceRate", num(u, "AgentFaceRate"), num(sys, "maxFaceRate"), "rateFaceStr");
        pair(o, "FaceRate", num(u, "AgentFaceRate"), num(sys, "maxFaceRate"), null);
        pair(o, "AgentFaceFee", Math.max(num(sys, "minFeePosD1"), num(u, "AgentFaceFee")), num(sys, "maxFeePosD1"), "feeFaceStr");
        pair(o, "RatePosJ1", num(i, "ratePosJ1"), num(sys, "maxRatePosJ1"), "ratePosJ1Str");
        pair(o, "RateUnionD1", num(i, "rateUnionD1"), num(sys, "maxRatePosD1"), "rateUnionD1Str");
        pair(o, "RateUnionJ1", num(i, "rateUnionJ1"), num(sys, "maxRatePosJ1"), "rateUnionJ1Str");
        pair(o, "RateUnionD0", num(i, "rateUnionD0"), num(sys, "maxRateUnionD0"), "rateUnionD0Str");
        pair(o, "RateUnionJ0", num(i, "rateUnionJ0"), num(sys, "maxRateUnionJ0"), "rateUnionJ0Str");
        pair(o, "RateWx", num(i, "rateWx"), num(sys, "maxRateWx"), "rateWxStr");
        pair(o, "FeePosD1", Math.max(num(sys, "minFeePosD1"), num(u, "AgentUserPayFee1")), num(sys, "maxFeePosD1"), "feeStr");
        pair(o, "PosCapping", Math.max(num(sys, "minPosCapping"), num(i, "rateCappingPosJ1")), num(sys, "maxPosCapping"), "posCappingStr");
        pair(o, "UnionCapping", Math.max(num(sys, "minPosCapping"), num(i, "rateCappingUnionJ1")), num(sys, "maxPosCapping"), "unionCappingStr");
        o.addProperty("isSameLevelOpen", str(sys, "isSameLevelOpen").isEmpty() ? "0" : str(sys, "isSameLevelOpen"));
        return o;
    }

    private static void pair(JsonObject o, String name, double min, double max, String text) {
        o.addProperty("min" + name, min);
        o.addProperty("max" + name, max);
        if (text != null) {
            o.addProperty(text, plain(min) + "≦值≦" + plain(max));
        }
    }

    /**
     * The first parameter outside its scope pair, as a refusal; null when all fit. The credit card
     * and face rates may equal the minimum only when same-level rates are open.
     */
    private static String check(Call c, JsonObject scope, String[][] items) {
        boolean sameLevel = "1".equals(str(scope, "isSameLevelOpen"));
        for (String[] item : items) {
            double v;
            try {
                v = Double.parseDouble(c.param(item[0]).trim());
            } catch (NumberFormatException e) {
                return "E120:" + item[2] + "格式错误";
            }
            double min = num(scope, "min" + item[1]);
            double max = num(scope, "max" + item[1]);
            boolean strict = !sameLevel && (item[1].equals("RatePosD1") || item[1].endsWith("FaceRate"));
            if (strict ? v <= min + EPS : v < min - EPS) {
                return "E121:" + item[2] + "必须大于" + (strict ? "" : "等于") + plain(min) + ",小于等于" + plain(max);
            }
            if (v > max + EPS) {
                return "E122:" + item[2] + "必须大于" + (strict ? "" : "等于") + plain(min) + ",小于等于" + plain(max);
            }
        }
        return null;
    }

    // ---- orders ----

    private static List<JsonObject> ordersOf(BackendServer s, List<JsonObject> merchants) {
        Set<String> ids = new HashSet<>();
        for (JsonObject m : merchants) {
            ids.add(str(m, "userid"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("merchantOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (ids.contains(str(o, "UserId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Orders whose time starts with the prefix (a month "yyyy-MM"). */
    private static List<JsonObject> since(List<JsonObject> orders, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (time(o, "CreateTime").startsWith(prefix)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> ofType(List<JsonObject> orders, String payType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (payType.equals(str(o, "PayType"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject r : rows) {
            total += num(r, field);
        }
        return total;
    }

    // ---- small helpers ----

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static double num(JsonObject o, String k) {
        try {
            return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number parameter already checked by check(); 0 when absent. */
    private static double dbl(Call c, String name) {
        try {
            return Double.parseDouble(c.param(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    /** A stored time as the app reads it ("@-N HH:mm:ss" counted from today). */
    private static String time(JsonObject row, String field) {
        String text = str(row, field);
        Matcher m = RELATIVE.matcher(text);
        if (!m.matches()) {
            return text;
        }
        LocalDate day = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
        return m.group(2) == null ? day.toString() : day + " " + m.group(2);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return Comparator.comparing((JsonObject r) -> time(r, field)).reversed();
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String k : from.keySet()) {
            to.add(k, from.get(k).deepCopy());
        }
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }

    /** One page of the rows by currentpage (from 1) and pagelimit. */
    private static List<JsonObject> page(List<JsonObject> rows, Call c, int defaultLimit) {
        int page = Math.max(1, c.intParam("currentpage", 1));
        int limit = c.intParam("pagelimit", defaultLimit);
        if (limit <= 0) {
            limit = defaultLimit;
        }
        long from = (long) (page - 1) * limit;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + limit)));
    }

    /** "yyyy", "yyyy-M", "yyyy-MM-dd" and the like; today when blank, null when not a date. */
    private static LocalDate parseDate(String raw) {
        raw = raw.trim();
        if (raw.isEmpty()) {
            return LocalDate.now();
        }
        Matcher m = DATE.matcher(raw);
        if (!m.matches()) {
            return null;
        }
        try {
            int year = Integer.parseInt(m.group(1));
            int month = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
            int day = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
            return LocalDate.of(year, month, day);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
