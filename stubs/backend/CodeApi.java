/*
 * Backend stand-in, codes area: orders for activation codes (with their payment voucher), the
 * agent's activation and invite codes and the rates set on them, public invite codes and what
 * merchants activated through them, and merchant applications.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Call;

class CodeApi {

    /** Rate and fee fields a code takes from the rate set chosen for it. */
    static final String[] RATE_FIELDS = {"Rate", "Fee", "Rate1", "Fee1", "rateFace", "feeFace",
            "ratePosJ0", "feePosJ0", "ratePosJ1", "feePosJ1", "rateUnionJ0", "feeUnionJ0", "rateUnionJ1", "feeUnionJ1",
            "rateUnionD0", "feeUnionD0", "rateUnionD1", "feeUnionD1", "rateWx", "feeWx", "rateAli", "feeAli"};

    /** The agent's own rates that a rate set offered to his merchants may not go below. */
    static final String[] FLOOR_FIELDS = {"ratePosJ1", "rateUnionJ1", "rateUnionD1", "rateWx", "rateAli"};

    /** Registration page a merchant opens with an invite code. */
    static final String REGIST_URL = "https://cloud.payment.example/api/regist/#/regist?code=";
    static final String PUBLIC_REGIST_URL = "https://cloud.payment.example/api/regist/#/regist?pcode=";

    static void register(BackendServer s) {
        s.on("/Invite/InviteCodeBuy", c -> buyCodes(s, c));
        s.on("/Invite/GetInviteCodeOrder", c -> orders(s, c));
        s.on("/Activate/GetInviteList", c -> inviteList(s, c));
        s.on("/Activate/GetActivationCodeSet", c -> rateSets(s, c));
        s.on("/Activate/SetCodeRate01", c -> setCodeRate(s, c));
        s.on("/Activate/DelCodeRate", c -> delCodeRate(s, c));
        s.on("/Activate/GetInviteRecord", c -> inviteRecords(s, c));
        s.on("/Activate/GetPublicInviteCode", c -> publicCodes(s, c));
        s.on("/Activate/ResetPubInviteCode", c -> resetPublicCode(s, c));
        s.on("/Activate/GetPublicInviteCodeRecord", c -> publicRecords(s, c));
        s.on("/api/GetAgentApply", c -> agentApplies(s, c));
    }

    /**
     * A new order (or, with OrderId, a revised one that is not yet approved): count, total and the
     * voucher, which comes as a data: URI (stored under /upload/voucher/) or as the order's own
     * image path unchanged. The order goes (back) to state 0, waiting for review; a revised order
     * keeps its OrderId and CreateTime.
     */
    static Object buyCodes(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        int count = c.intParam("Count", 0);
        BigDecimal total = decimal(c.param("TotalMoney"));
        String image = c.param("VoucherImg");
        if (count <= 0) {
            return Call.fail("E130:购买数量须大于0");
        }
        if (total == null || total.signum() <= 0) {
            return Call.fail("E131:购买金额错误");
        }
        if (image.isEmpty()) {
            return Call.fail("E132:请上传购买凭证");
        }
        JsonObject order = null;
        String orderId = c.param("OrderId");
        if (!orderId.isEmpty()) {
            order = s.find("codeOrders", "OrderId", orderId);
            if (order == null || num(order, "UserId") != uid(user)) {
                return Call.fail("E133:订单不存在");
            }
            if (num(order, "TheState") == 2) {
                return Call.fail("E134:订单已审核通过，不能修改");
            }
        }
        boolean upload = image.startsWith("data:");
        if (upload ? !isImageData(image) : order == null || !image.equals(str(order, "VoucherImg"))) {
            return Call.fail("E135:凭证图片无效，请重新上传");
        }
        if (order == null) {
            int id = s.nextId("codeOrders", "Id");
            order = new JsonObject();
            order.addProperty("Id", id);
            order.addProperty("UserId", uid(user));
            order.addProperty("OrderId", "IC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                    + String.format("%04d", id));
            order.addProperty("VoucherImg2", "");
            order.addProperty("CreateTime", now());
            s.table("codeOrders").add(order);
        }
        if (upload) {
            image = store(s, "/upload/voucher/" + str(order, "OrderId") + "_" + System.currentTimeMillis() + ".jpg", image);
        }
        order.addProperty("Count", count);
        order.addProperty("TotalMoney", total.setScale(2, RoundingMode.HALF_UP));
        order.addProperty("Price", total.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP));
        order.addProperty("VoucherImg", image);
        order.addProperty("TheState", 0);
        order.addProperty("Remark", "");
        order.addProperty("CheckTime", "");
        return Call.ok(order.deepCopy());
    }

    /**
     * With OrderId: that order of the caller. Without: the caller's orders, newest first, of one
     * state when TheState is given (3 or absent = all; 0 = under review, which takes 0 and 1),
     * paged when currentpage is sent.
     */
    static Object orders(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        String orderId = c.param("OrderId");
        if (!orderId.isEmpty()) {
            JsonObject order = s.find("codeOrders", "OrderId", orderId);
            if (order == null || num(order, "UserId") != uid(user)) {
                return Call.fail("E133:订单不存在");
            }
            return Call.ok(order.deepCopy());
        }
        int state = c.intParam("TheState", 3);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : s.rows("codeOrders", "UserId", String.valueOf(uid(user)))) {
            int st = (int) num(order, "TheState");
            if (state == 3 || st == state || (state == 0 && st == 1)) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "CreateTime")).reversed());
        return Call.ok(c.param("currentpage").isEmpty() ? copies(list) : page(list, c, 10));
    }

    /**
     * The caller's unexpired codes in one state (CodeState 0 = no rate yet, 2 = rate set and
     * inviting), in code order and paged; count is the total of that state, startCode the first
     * code that can still be handed on.
     */
    static Object inviteList(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        int state = c.intParam("CodeState", 0);
        List<JsonObject> list = codes(s, user, state);
        List<JsonObject> free = state == 0 ? list : codes(s, user, 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : page(list, c, 10)) {
            rows.add(withRates(s, e.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.addProperty("startCode", free.isEmpty() ? "" : str(free.get(0), "Code"));
        data.add("list", rows);
        JsonObject o = Call.ok(data);
        o.addProperty("count", list.size());
        return o;
    }

    /** The rate sets the caller may give his codes: those not below his own rates. */
    static Object rateSets(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("codeRateSets")) {
            if (allowed(user, e.getAsJsonObject())) {
                out.add(e.deepCopy());
            }
        }
        return Call.ok(out);
    }

    /**
     * Puts rate set CodeSetId on the codes Ids (comma separated): each must be the caller's, not
     * activated and not expired. They then are invite codes (state 2) with a registration link.
     */
    static Object setCodeRate(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        JsonObject set = s.find("codeRateSets", "Id", c.param("CodeSetId"));
        if (set == null) {
            return Call.fail("E136:费率不存在");
        }
        if (!allowed(user, set)) {
            return Call.fail("E137:该费率低于您的成本费率");
        }
        List<JsonObject> targets = new ArrayList<>();
        for (String id : c.param("Ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject code = s.find("inviteCodes", "Id", id.trim());
            String refusal = editable(user, code);
            if (refusal != null) {
                return Call.fail(refusal);
            }
            targets.add(code);
        }
        if (targets.isEmpty()) {
            return Call.fail("E138:请选择激活码");
        }
        for (JsonObject code : targets) {
            for (String f : RATE_FIELDS) {
                code.remove(f);
                if (set.has(f)) {
                    code.add(f, set.get(f).deepCopy());
                }
            }
            code.addProperty("CodeRate", num(set, "Id"));
            code.addProperty("State", 2);
            code.addProperty("TheUrl", REGIST_URL + str(code, "Code"));
        }
        return Call.ok();
    }

    /** Takes the rate off an invite code of the caller: it is a plain activation code again. */
    static Object delCodeRate(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        JsonObject code = s.find("inviteCodes", "Id", c.param("Id"));
        String refusal = editable(user, code);
        if (refusal != null) {
            return Call.fail(refusal);
        }
        if (num(code, "State") != 2) {
            return Call.fail("E142:该激活码未设置费率");
        }
        for (String f : RATE_FIELDS) {
            code.remove(f);
        }
        code.remove("TheUrl");
        code.addProperty("CodeRate", 0);
        code.addProperty("State", 0);
        return Call.ok();
    }

    /** The caller's direct invitations: codes with a rate, inviting (2) or activated (1), newest first. */
    static Object inviteRecords(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject code : s.rows("inviteCodes", "AgentId", String.valueOf(uid(user)))) {
            int st = (int) num(code, "State");
            if ((st == 1 || st == 2) && num(code, "InviteCodePublicId") == 0) {
                list.add(code);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "ActiveTime").isEmpty() ? str(o, "AddTime") : str(o, "ActiveTime"))
                .thenComparing(o -> num(o, "Id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject code : list) {
            out.add(withRates(s, code));
        }
        return Call.ok(out);
    }

    /** The caller's public invite codes with their rates and how many merchants activated by each. */
    static Object publicCodes(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        if (num(user, "IsOpenPublicQrcode") != 1) {
            return Call.fail("E143:未开通公共激活码");
        }
        JsonArray list = new JsonArray();
        for (JsonObject pc : s.rows("publicCodes", "AgentId", String.valueOf(uid(user)))) {
            JsonObject o = withRates(s, pc);
            int reg = 0;
            for (JsonObject code : s.rows("inviteCodes", "InviteCodePublicId", str(pc, "Id"))) {
                if (num(code, "State") == 1) {
                    reg++;
                }
            }
            o.addProperty("RegCount", reg);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("list", list);
        JsonObject o = Call.ok(data);
        o.addProperty("count", list.size());
        return o;
    }

    /** Gives the caller's public code PublicCodeId a new code (P88 + next number); the old one stops working. */
    static Object resetPublicCode(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        JsonObject pc = s.find("publicCodes", "Id", c.param("PublicCodeId"));
        if (pc == null || num(pc, "AgentId") != uid(user)) {
            return Call.fail("E144:公共激活码不存在");
        }
        long max = 88000000;
        for (JsonElement e : s.table("publicCodes")) {
            String code = str(e.getAsJsonObject(), "Code");
            if (code.matches("P\\d+")) {
                max = Math.max(max, Long.parseLong(code.substring(1)));
            }
        }
        String code = "P" + (max + 1);
        pc.addProperty("Code", code);
        pc.addProperty("TheUrl", PUBLIC_REGIST_URL + code);
        pc.addProperty("ResetTime", now());
        return Call.ok();
    }

    /** Codes that merchants activated through the caller's public codes, newest first, paged. */
    static Object publicRecords(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject code : s.rows("inviteCodes", "AgentId", String.valueOf(uid(user)))) {
            if (num(code, "InviteCodePublicId") > 0 && num(code, "State") == 1) {
                list.add(code);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "ActiveTime")).reversed());
        JsonArray details = new JsonArray();
        for (JsonElement e : page(list, c, 10)) {
            details.add(withRates(s, e.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("details", details);
        return Call.ok(data);
    }

    /** Applications to the caller, newest first; IsAgent tells whether the phone already has an account. */
    static Object agentApplies(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        List<JsonObject> list = s.rows("agentApplies", "AgentId", String.valueOf(uid(user)));
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "AddTime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject apply : list) {
            JsonObject o = apply.deepCopy();
            String mobile = str(apply, "Mobile");
            o.addProperty("IsAgent", s.find("users", "username", mobile) != null || s.find("users", "mobile", mobile) != null);
            out.add(o);
        }
        return Call.ok(out);
    }

    // ---- helpers ----

    /** The user's codes in a state that have not expired, in code order. */
    static List<JsonObject> codes(BackendServer s, JsonObject user, int state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject code : s.rows("inviteCodes", "AgentId", String.valueOf(uid(user)))) {
            if (num(code, "State") == state && !expired(code)) {
                list.add(code);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "Code")));
        return list;
    }

    /** Why the user may not change this code's rate, or null when he may. */
    static String editable(JsonObject user, JsonObject code) {
        if (code == null || num(code, "AgentId") != uid(user)) {
            return "E139:激活码不存在";
        }
        if (num(code, "State") == 1) {
            return "E140:激活码已激活";
        }
        if (expired(code)) {
            return "E141:激活码已过期";
        }
        return null;
    }

    static boolean expired(JsonObject code) {
        String vld = str(code, "vld");
        return !vld.isEmpty() && vld.compareTo(now()) < 0;
    }

    /** Whether none of the set's rates is below the same rate of the user's agent info. */
    static boolean allowed(JsonObject user, JsonObject set) {
        if (!user.has("AgentInfo") || !user.get("AgentInfo").isJsonObject()) {
            return true;
        }
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        for (String f : FLOOR_FIELDS) {
            if (agent.has(f) && set.has(f) && num(set, f) < num(agent, f)) {
                return false;
            }
        }
        return true;
    }

    /** A copy of a code row whose missing rate fields come from its rate set (CodeRate). */
    static JsonObject withRates(BackendServer s, JsonObject row) {
        JsonObject o = row.deepCopy();
        JsonObject set = s.find("codeRateSets", "Id", str(row, "CodeRate"));
        if (set != null) {
            for (String f : RATE_FIELDS) {
                if (!o.has(f) && set.has(f)) {
                    o.add(f, set.get(f).deepCopy());
                }
            }
        }
        return o;
    }

    /** Keeps an uploaded data: URI under a path, as the image server would, and gives the path. */
    static String store(BackendServer s, String path, String dataUri) {
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("data", dataUri);
        s.table("uploads").add(file);
        return path;
    }

    /** A data:image/...;base64, URI whose body decodes. */
    static boolean isImageData(String uri) {
        int comma = uri.indexOf(',');
        if (!uri.startsWith("data:image/") || comma < 0 || !uri.substring(0, comma).endsWith(";base64")) {
            return false;
        }
        try {
            return Base64.getMimeDecoder().decode(uri.substring(comma + 1)).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** One page (currentpage from 1, pagelimit rows) of the rows, as copies. */
    static JsonArray page(List<JsonObject> rows, Call c, int defaultLimit) {
        int page = Math.max(1, c.intParam("currentpage", 1));
        int limit = c.intParam("pagelimit", defaultLimit);
        if (limit <= 0) {
            limit = defaultLimit;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    static JsonArray copies(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }

    static int uid(JsonObject user) {
        return user.get("userid").getAsInt();
    }

    static double num(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A money amount as sent ("100", "99.5", "100.0"); null when it is not a number. */
    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
