/*
 * Backend stand-in, account area: login and logout, user info, app versions, SMS codes, login and
 * pay passwords, the bound phone number, the profile, the agent name, and the real-name and
 * settlement account details.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AccountApi {

    /** An SMS code is good for 10 minutes; a checked old phone or pay password for 30. */
    static final long CODE_TTL = 10 * 60 * 1000L;
    static final long CHECK_TTL = 30 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        s.on("/cke/login", c -> {
            JsonObject user = s.find("users", "username", c.param("username"));
            String password = s.decrypt(c.param("password"));
            if (user == null) {
                return BackendServer.Call.fail("E102:账号不存在");
            }
            if (password == null || !password.equals(str(user, "password"))) {
                return BackendServer.Call.fail("E103:密码错误");
            }
            JsonObject o = BackendServer.Call.ok();
            o.addProperty("token", str(user, "token"));
            o.addProperty("userid", str(user, "userid"));
            return o;
        });
        s.on("/cke/loginOut", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            // A new token: requests signed with the old one no longer pass.
            user.addProperty("token", "tk-" + str(user, "userid") + "-" + Long.toHexString(RANDOM.nextLong()));
            return ok("退出成功");
        });
        s.on("/user", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            JsonObject o = userView(s, user);
            o.addProperty("status", "1");
            o.addProperty("msg", "成功");
            return o;
        });
        s.on("/cke/GetApp", c -> getApp(s, c));

        // ---- SMS codes ----
        s.on("/sms/getSMSCode", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String mobile = c.param("Mobile");
            String flag = c.param("flag");
            if (flag.equals("UnBindMobile")) {
                if (!mobile.equals(phoneOf(user))) {
                    return BackendServer.Call.fail("E106:手机号与当前绑定手机号不一致");
                }
            } else if (flag.equals("BindMobile")) {
                String error = checkNewPhone(s, user, mobile);
                if (error != null) {
                    return BackendServer.Call.fail(error);
                }
            } else {
                return BackendServer.Call.fail("E116:未知的验证码类型");
            }
            return codeSent(sendCode(s, mobile, flag));
        });
        s.on("/cke/getSMSCodeForResetPassword", c -> {
            String phone = c.param("phonenumber");
            if (!isPhone(phone)) {
                return BackendServer.Call.fail("E106:手机号格式不正确");
            }
            if (userByPhone(s, phone) == null) {
                return BackendServer.Call.fail("E102:该手机号未注册");
            }
            return codeSent(sendCode(s, phone, "ResetPassword"));
        });
        s.on("/cke/getSMSCodeForResetPayPassword", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String phone = c.param("phonenumber");
            if (!phone.equals(phoneOf(user))) {
                return BackendServer.Call.fail("E106:手机号与当前绑定手机号不一致");
            }
            return codeSent(sendCode(s, phone, "ResetPayPassword"));
        });

        // ---- login password ----
        s.on("/cke/reSetPassword", c -> {
            JsonObject user = s.find("users", "username", c.param("username"));
            if (user == null) {
                return BackendServer.Call.fail("E102:账号不存在");
            }
            String phone = c.param("phonenumber");
            if (!phone.equals(phoneOf(user))) {
                return BackendServer.Call.fail("E106:手机号与账号不符");
            }
            String password = s.decrypt(c.param("newpassword"));
            if (password == null || password.length() < 6) {
                return BackendServer.Call.fail("E107:密码长度最少6位");
            }
            String error = checkCode(s, phone, "ResetPassword", c.param("phonecode"));
            if (error != null) {
                return BackendServer.Call.fail(error);
            }
            user.addProperty("password", password);
            return ok("修改成功");
        });
        s.on("/cke/modifyPassword", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String old = s.decrypt(c.param("oldpassword"));
            String password = s.decrypt(c.param("newpassword"));
            String again = s.decrypt(c.param("surenewpassword"));
            if (old == null || !old.equals(str(user, "password"))) {
                return BackendServer.Call.fail("E103:原密码错误");
            }
            if (password == null || password.length() < 6) {
                return BackendServer.Call.fail("E107:密码长度最少6位");
            }
            if (!password.equals(again)) {
                return BackendServer.Call.fail("E107:新密码和确认密码不一致");
            }
            if (password.equals(old)) {
                return BackendServer.Call.fail("E107:新密码和旧密码不能相同");
            }
            user.addProperty("password", password);
            return ok("修改成功");
        });

        // ---- pay password ----
        s.on("/cke/CheckPayPassword", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            if (str(user, "PayPass").isEmpty()) {
                return BackendServer.Call.fail("E109:未设置支付密码");
            }
            String password = s.decrypt(c.param("paypassword"));
            if (password == null || !password.equals(str(user, "PayPass"))) {
                return BackendServer.Call.fail("E108:支付密码错误");
            }
            JsonObject check = new JsonObject();
            check.addProperty("userid", str(user, "userid"));
            check.addProperty("Time", System.currentTimeMillis());
            s.table("payPassChecks").add(check);
            return ok("验证成功");
        });
        s.on("/cke/SetPayPassword", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String password = s.decrypt(c.param("paypassword"));
            if (password == null || !password.matches("\\d{6}")) {
                return BackendServer.Call.fail("E117:支付密码须为6位数字");
            }
            // Changing a set pay password needs a CheckPayPassword of the old one first.
            String id = str(user, "userid");
            if (!str(user, "PayPass").isEmpty() && !payPassChecked(s, id)) {
                return BackendServer.Call.fail("E108:请先验证原支付密码");
            }
            for (Iterator<JsonElement> it = s.table("payPassChecks").iterator(); it.hasNext(); ) {
                if (id.equals(str(it.next().getAsJsonObject(), "userid"))) {
                    it.remove();
                }
            }
            user.addProperty("PayPass", password);
            return ok("设置成功");
        });
        s.on("/cke/reSetPayPassword", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String phone = c.param("phonenumber");
            if (!phone.equals(phoneOf(user))) {
                return BackendServer.Call.fail("E106:手机号与当前绑定手机号不一致");
            }
            String password = s.decrypt(c.param("newpassword"));
            if (password == null || !password.matches("\\d{6}")) {
                return BackendServer.Call.fail("E117:支付密码须为6位数字");
            }
            String error = checkCode(s, phone, "ResetPayPassword", c.param("phonecode"));
            if (error != null) {
                return BackendServer.Call.fail(error);
            }
            user.addProperty("PayPass", password);
            return ok("修改成功");
        });

        // ---- bound phone number: old code, new number, new code ----
        s.on("/Agent/UpdateAgentTel_CheckOld", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String error = checkCode(s, phoneOf(user), "UnBindMobile", c.param("OldTelCheckCode"));
            return error == null ? ok("验证成功") : BackendServer.Call.fail(error);
        });
        s.on("/Agent/UpdateAgentTel_CheckNewTel", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String error = checkNewPhone(s, user, c.param("NewAgentTel"));
            return error == null ? ok("手机号可用") : BackendServer.Call.fail(error);
        });
        s.on("/Agent/UpdateAgentTel", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String tel = c.param("NewAgentTel");
            String error = checkNewPhone(s, user, tel);
            if (error == null) {
                error = checkCode(s, tel, "BindMobile", c.param("NewTelCheckCode"));
            }
            if (error != null) {
                return BackendServer.Call.fail(error);
            }
            String old = phoneOf(user);
            JsonObject oldCheck = lastCode(s, old, "UnBindMobile");
            oldCheck.addProperty("Consumed", true);
            // The phone is also the login name where it was one.
            user.addProperty("mobile", tel);
            if (str(user, "username").equals(old)) {
                user.addProperty("username", tel);
            }
            JsonObject agent = user.getAsJsonObject("AgentInfo");
            if (agent != null) {
                agent.addProperty("AgentTel", tel);
                if (str(agent, "AgentUserName").equals(old)) {
                    agent.addProperty("AgentUserName", tel);
                }
            }
            return ok("修改成功");
        });

        // ---- profile ----
        s.on("/cke/PostHeadInfo", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String birthday = c.param("Birthday");
            if (!birthday.isEmpty() && !isDate(birthday)) {
                return BackendServer.Call.fail("E116:生日格式不正确");
            }
            String sex = c.param("Sex");
            if (!sex.isEmpty() && !sex.matches("[012]")) {
                return BackendServer.Call.fail("E116:性别不正确");
            }
            String head = c.param("HeadImg");
            if (!head.isEmpty()) {
                int comma = head.indexOf(',');
                if (!head.startsWith("data:image/") || comma < 0) {
                    return BackendServer.Call.fail("E116:头像格式不正确");
                }
                try {
                    Base64.getMimeDecoder().decode(head.substring(comma + 1));
                } catch (IllegalArgumentException e) {
                    return BackendServer.Call.fail("E116:头像格式不正确");
                }
                // The picture is kept in the state under the path the user row points to.
                user.addProperty("HeadImg", CodeApi.store(s, "/upload/head/" + str(user, "userid") + "_"
                        + System.currentTimeMillis() + ".jpg", head));
            }
            String nickname = c.param("Nickname");
            if (!nickname.isEmpty()) {
                user.addProperty("nickname", nickname);
            }
            if (!sex.isEmpty()) {
                user.addProperty("Sex", Integer.parseInt(sex));
            }
            if (!birthday.isEmpty()) {
                user.addProperty("Birthday", birthday);
            }
            return ok("修改成功");
        });

        // ---- real name and settlement account ----
        s.on("/Agent/SubmitRealInfo", c -> realInfo(s, c, true));
        s.on("/Agent/UpdateSettleCard", c -> realInfo(s, c, false));

        // ---- agent name ----
        s.on("/Agent/JudgeAgentName", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            String error = judgeName(s, agentName(user));
            return error == null ? ok("名称合规") : BackendServer.Call.fail(error);
        });
        s.on("/Agent/UpdateAgentName", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return expired();
            }
            JsonObject agent = user.getAsJsonObject("AgentInfo");
            if (agent == null) {
                return BackendServer.Call.fail("E112:当前账号不是代理商");
            }
            String name = c.param("AgentName").trim();
            if (!name.matches("\\p{IsHan}{1,10}")) {
                return BackendServer.Call.fail("E112:代理简称只能为1-10个汉字");
            }
            String error = judgeName(s, name);
            if (error != null) {
                return BackendServer.Call.fail(error);
            }
            for (JsonElement e : s.table("users")) {
                JsonObject other = e.getAsJsonObject();
                if (other != user && other.has("AgentInfo") && name.equals(agentName(other))) {
                    return BackendServer.Call.fail("E112:代理简称已被使用");
                }
            }
            // A name that breaks the rules may always be fixed; otherwise each change uses one up.
            int left = (int) num(agent, "UpdateAgentNameCount");
            boolean forced = judgeName(s, agentName(user)) != null;
            if (!forced && left <= 0) {
                return BackendServer.Call.fail("E113:代理简称修改次数已达上限");
            }
            agent.addProperty("AgentName", name);
            if (!forced) {
                agent.addProperty("UpdateAgentNameCount", left - 1);
            }
            return ok("修改成功");
        });
    }

    /**
     * Real-name details with the settlement account (full), or the settlement account alone. The
     * holder, number and bank name (and the licence name) come encrypted; a private card must be
     * the ID holder's, in a listed bank agreeing with its BIN; a corporate account needs a
     * licence. Photos come as data: URIs or as the paths already stored. The code sent by
     * Agent/getSMSCodeForBindCard to the bound phone is checked last and used up.
     */
    private static JsonObject realInfo(BackendServer s, BackendServer.Call c, boolean full) {
        JsonObject user = c.user();
        if (user == null) {
            return expired();
        }
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        if (agent == null) {
            return BackendServer.Call.fail("E118:当前账号不是代理商");
        }
        int agentType = full ? c.intParam("AgentType", -1) : (int) num(agent, "AgentType");
        int bankType = c.intParam("BankType", -1);
        if (agentType != 0 && agentType != 1 || bankType != 0 && bankType != 1) {
            return BackendServer.Call.fail("E119:参数错误");
        }
        if (bankType == 1 && agentType != 1) {
            return BackendServer.Call.fail("E119:对公结算须有营业执照");
        }
        String idName = full ? c.param("IdCardName").trim() : str(agent, "IdCardName");
        JsonObject set = new JsonObject();
        if (full) {
            String idCard = c.param("IdCard").trim().toUpperCase();
            if (c.param("AgentPhone").trim().isEmpty()) {
                return BackendServer.Call.fail("E119:请输入联系电话");
            }
            if (idName.isEmpty() || c.param("IdCardAddress").trim().isEmpty()) {
                return BackendServer.Call.fail("E119:请填写身份证信息");
            }
            if (!idCard.matches("\\d{15}|\\d{17}[\\dX]")) {
                return BackendServer.Call.fail("E119:身份证号格式错误");
            }
            if (c.param("IdCardDate1").trim().isEmpty() || c.param("IdCardDate2").trim().isEmpty()) {
                return BackendServer.Call.fail("E119:请选择身份证有效期");
            }
            for (String f : new String[]{"AgentEmail", "AgentPhone", "IdCardAddress", "IdCardDate1", "IdCardDate2"}) {
                set.addProperty(f, c.param(f).trim());
            }
            set.addProperty("IdCard", idCard);
            set.addProperty("IdCardName", idName);
            set.addProperty("IdCardDateForever", c.intParam("IdCardDateForever", 0) == 1 ? 1 : 0);
            set.addProperty("AgentType", agentType);
            for (String f : new String[]{"IdCardImg1", "IdCardImg2"}) {
                String error = photo(s, user, f, c.param(f), set);
                if (error != null) {
                    return BackendServer.Call.fail(error);
                }
            }
            if (agentType == 1) {
                String merName = s.decrypt(c.param("MerName"));
                if (merName == null || merName.trim().isEmpty() || c.param("MerLegalPerson").trim().isEmpty()
                        || c.param("MerCreditCode").trim().isEmpty() || c.param("MerBusinessAddress").trim().isEmpty()
                        || c.intParam("MerTown", 0) == 0 || !c.param("MerBusinessTerm").contains("至")) {
                    return BackendServer.Call.fail("E119:请填写营业执照信息");
                }
                set.addProperty("MerName", merName.trim());
                set.addProperty("MerType", c.intParam("MerType", 1) == 2 ? 2 : 1);
                for (String f : new String[]{"MerLegalPerson", "MerCreditCode", "MerBusinessTerm", "MerBusinessAddress",
                        "MerProName", "MerCityName", "MerTownName"}) {
                    set.addProperty(f, c.param(f).trim());
                }
                for (String f : new String[]{"MerPro", "MerCity", "MerTown"}) {
                    set.addProperty(f, c.intParam(f, 0));
                }
                String error = photo(s, user, "MerBusinessLicenseImg", c.param("MerBusinessLicenseImg"), set);
                if (error != null) {
                    return BackendServer.Call.fail(error);
                }
            }
        }
        String holder = s.decrypt(c.param("BankRealName"));
        String number = s.decrypt(c.param("BankNum"));
        String bank = s.decrypt(c.param("BankName"));
        if (holder == null || number == null || bank == null) {
            return BackendServer.Call.fail("E119:参数错误");
        }
        holder = holder.trim();
        number = number.replaceAll("\\s", "");
        if (!number.matches("\\d{12,19}")) {
            return BackendServer.Call.fail("E119:银行卡号格式错误");
        }
        if (s.find("banks", "BankName", bank) == null) {
            return BackendServer.Call.fail("E119:不支持该银行");
        }
        if (bankType == 0) {
            String binBank = MoneyApi.binBank(s, number);
            if (binBank != null && !binBank.equals(bank)) {
                return BackendServer.Call.fail("E119:卡号与所选银行不符");
            }
            if (!holder.equals(idName)) {
                return BackendServer.Call.fail("E119:持卡人须与身份证姓名一致");
            }
            String error = photo(s, user, "BankImg", c.param("BankImg"), set);
            if (error != null) {
                return BackendServer.Call.fail(error);
            }
        } else {
            if (holder.isEmpty() || c.intParam("BankCity", 0) == 0 || c.param("BankBranch").trim().isEmpty()) {
                return BackendServer.Call.fail("E119:请填写对公账户信息");
            }
            set.addProperty("BankPro", c.intParam("BankPro", 0));
            set.addProperty("BankCity", c.intParam("BankCity", 0));
            set.addProperty("BankCityName", c.param("BankCityName").trim());
            set.addProperty("BankBranch", c.param("BankBranch").trim());
        }
        // The code, as MoneyApi keeps it: phone, purpose "bindcard", code.
        JsonObject sms = null;
        for (JsonElement e : s.table("sms")) {
            JsonObject row = e.getAsJsonObject();
            if (phoneOf(user).equals(str(row, "phone")) && "bindcard".equals(str(row, "purpose"))) {
                sms = row;
            }
        }
        if (sms == null || !str(sms, "code").equals(c.param("Code").trim())) {
            return BackendServer.Call.fail("E105:验证码错误或已过期");
        }
        s.table("sms").remove(sms);

        set.addProperty("BankType", bankType);
        set.addProperty("BankRealName", holder);
        set.addProperty("BankNum", number);
        set.addProperty("BankName", bank);
        for (Map.Entry<String, JsonElement> e : set.entrySet()) {
            agent.add(e.getKey(), e.getValue());
        }
        // The settlement account is the one withdrawals go to.
        user.addProperty("IsBindCard", true);
        user.addProperty("BankRealName", holder);
        user.addProperty("BankNum", number);
        user.addProperty("BankName", bank);
        if (full) {
            user.addProperty("realname", idName);
            user.addProperty("BankIdCard", str(agent, "IdCard"));
            user.addProperty("TheRealNameState", 1);
        }
        return ok("提交成功");
    }

    /** A photo field: a new data: URI is kept under /upload/real/, else the stored path must come back. */
    private static String photo(BackendServer s, JsonObject user, String field, String value, JsonObject set) {
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        if (value.startsWith("data:")) {
            if (!CodeApi.isImageData(value)) {
                return "E119:图片格式不正确";
            }
            set.addProperty(field, CodeApi.store(s, "/upload/real/" + str(user, "userid") + "_" + field + "_"
                    + System.currentTimeMillis() + ".jpg", value));
            return null;
        }
        if (value.isEmpty() || !value.equals(str(agent, field))) {
            return "E119:请上传照片";
        }
        return null;
    }

    // ---- answers ----

    static JsonObject ok(String msg) {
        JsonObject o = BackendServer.Call.ok();
        o.addProperty("msg", msg);
        return o;
    }

    /** The answer the app's network layer turns into "login expired". */
    static JsonObject expired() {
        return BackendServer.Call.fail("F104:登录超时，请重新登录");
    }

    private static JsonObject codeSent(String code) {
        return ok("验证码已发送:" + code);
    }

    /** The newest open version of the asked app type, at the top level and again in data. */
    private static JsonObject getApp(BackendServer s, BackendServer.Call c) {
        int type = c.intParam("apptype", 0);
        JsonObject newest = null;
        int count = 0;
        for (JsonElement e : s.table("apps")) {
            JsonObject app = e.getAsJsonObject();
            if ((int) num(app, "AppType") == type && (int) num(app, "AppOpen") == 1) {
                count++;
                if (newest == null || num(app, "AppVersions") > num(newest, "AppVersions")) {
                    newest = app;
                }
            }
        }
        if (newest == null) {
            return BackendServer.Call.fail("E115:暂无版本信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("Id", (int) num(newest, "Id"));
        data.addProperty("AppName", str(newest, "AppName"));
        data.addProperty("AppContent", str(newest, "AppContent"));
        data.addProperty("AppVersions", str(newest, "AppVersions"));
        data.addProperty("AppState", str(newest, "AppState"));
        data.addProperty("AppUrl", str(newest, "AppUrl"));
        data.addProperty("ReMark", str(newest, "ReMark"));
        data.addProperty("AppOpen", (int) num(newest, "AppOpen"));
        data.addProperty("AppType", (int) num(newest, "AppType"));
        data.addProperty("FileHash", str(newest, "FileHash"));
        JsonObject o = BackendServer.Call.ok(data);
        o.addProperty("count", count);
        o.addProperty("AppName", str(newest, "AppName"));
        o.addProperty("AppContent", str(newest, "AppContent"));
        o.addProperty("AppVersions", str(newest, "AppVersions"));
        o.addProperty("AppState", (int) num(newest, "AppState"));
        o.addProperty("AppUrl", str(newest, "AppUrl"));
        o.addProperty("AppOpen", (int) num(newest, "AppOpen"));
        return o;
    }

    /** A user row without its secrets. */
    static JsonObject publicView(JsonObject user) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("token")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.addProperty("PayPass", user.has("PayPass") && !user.get("PayPass").getAsString().isEmpty() ? "1" : "");
        return o;
    }

    /**
     * The User answer (CkeMyInfoBean): the public row, the superior's name and phone from the parent
     * row, and the fields the app decrypts (mobile and the bank card; in AgentInfo the bank card and
     * the business name) encrypted with the app's key.
     */
    static JsonObject userView(BackendServer s, JsonObject user) {
        JsonObject o = publicView(user);
        JsonObject parent = s.find("users", "userid", str(user, "parentuserid"));
        if (parent != null) {
            o.addProperty("SAgentName", agentName(parent));
            o.addProperty("SAgentCName", str(parent, "realname"));
            o.addProperty("SMobile", phoneOf(parent));
            o.addProperty("SHeadImg", str(parent, "HeadImg"));
        }
        if (user.has("CreateTime")) {
            o.addProperty("AgentCreatetime", HomeApi.abs(str(user, "CreateTime")));
        }
        for (String field : new String[]{"mobile", "BankName", "BankNum", "BankRealName"}) {
            encryptField(s, o, field);
        }
        JsonObject agent = o.getAsJsonObject("AgentInfo");
        if (agent != null) {
            for (String field : new String[]{"BankName", "BankNum", "BankRealName", "MerName"}) {
                encryptField(s, agent, field);
            }
        }
        return o;
    }

    private static void encryptField(BackendServer s, JsonObject o, String field) {
        String plain = str(o, field);
        if (!plain.isEmpty()) {
            o.addProperty(field, encrypt(s, plain));
        }
    }

    /** CryptoUtils.encrypt of the app: AES/CBC, key and IV = sign key + "XXXXXX", Base64. */
    static String encrypt(BackendServer s, String plain) {
        try {
            // The core keeps the key to itself and offers only decrypt().
            Field f = BackendServer.class.getDeclaredField("signKey");
            f.setAccessible(true);
            byte[] key = (f.get(s) + "XXXXXX").getBytes(StandardCharsets.US_ASCII);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS codes, kept in the "sms" table: Mobile, Purpose, Code, Time, Used ----

    /** Issues a 6-digit code for a phone and purpose and returns it. */
    static String sendCode(BackendServer s, String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("Mobile", phone);
        row.addProperty("Purpose", purpose);
        row.addProperty("Code", code);
        row.addProperty("Time", System.currentTimeMillis());
        row.addProperty("Used", false);
        s.table("sms").add(row);
        return code;
    }

    /** Checks and uses up the newest code of a phone and purpose; null when right, else the message. */
    static String checkCode(BackendServer s, String phone, String purpose, String code) {
        JsonObject row = lastCode(s, phone, purpose);
        if (row == null || row.get("Used").getAsBoolean() || !row.get("Code").getAsString().equals(code)
                || System.currentTimeMillis() - row.get("Time").getAsLong() > CODE_TTL) {
            return "E105:验证码错误或已过期";
        }
        row.addProperty("Used", true);
        row.addProperty("Time", System.currentTimeMillis());
        return null;
    }

    static JsonObject lastCode(BackendServer s, String phone, String purpose) {
        JsonObject last = null;
        for (JsonElement e : s.table("sms")) {
            JsonObject row = e.getAsJsonObject();
            if (phone.equals(str(row, "Mobile")) && purpose.equals(str(row, "Purpose"))) {
                last = row;
            }
        }
        return last;
    }

    /** A new phone for the user: well formed, not the current one, free, and the old one checked. */
    private static String checkNewPhone(BackendServer s, JsonObject user, String phone) {
        if (!isPhone(phone)) {
            return "E106:手机号格式不正确";
        }
        if (phone.equals(phoneOf(user))) {
            return "E110:新手机号不能与原手机号相同";
        }
        JsonObject owner = userByPhone(s, phone);
        if (owner != null && owner != user) {
            return "E110:该手机号已被使用";
        }
        JsonObject old = lastCode(s, phoneOf(user), "UnBindMobile");
        if (old == null || !old.get("Used").getAsBoolean() || old.has("Consumed")
                || System.currentTimeMillis() - old.get("Time").getAsLong() > CHECK_TTL) {
            return "E111:请先验证原手机号";
        }
        return null;
    }

    private static boolean payPassChecked(BackendServer s, String userid) {
        for (JsonElement e : s.table("payPassChecks")) {
            JsonObject check = e.getAsJsonObject();
            if (userid.equals(str(check, "userid"))
                    && System.currentTimeMillis() - check.get("Time").getAsLong() <= CHECK_TTL) {
                return true;
            }
        }
        return false;
    }

    /** Why an agent name can't be used (empty, or holding a banned word), or null. */
    private static String judgeName(BackendServer s, String name) {
        if (name.isEmpty()) {
            return "E112:请设置代理简称";
        }
        JsonArray banned = s.table("bannedWords");
        for (JsonElement word : banned) {
            if (name.contains(word.getAsString())) {
                return "E112:代理简称包含违规关键字“" + word.getAsString() + "”";
            }
        }
        return null;
    }

    // ---- small readers shared by the areas ----

    /** The bound phone: AgentInfo.AgentTel, else mobile. */
    static String phoneOf(JsonObject user) {
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        String tel = agent == null ? "" : str(agent, "AgentTel");
        return tel.isEmpty() ? str(user, "mobile") : tel;
    }

    static String agentName(JsonObject user) {
        JsonObject agent = user.getAsJsonObject("AgentInfo");
        return agent == null ? "" : str(agent, "AgentName");
    }

    static JsonObject userByPhone(BackendServer s, String phone) {
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (phone.equals(phoneOf(user)) || phone.equals(str(user, "mobile")) || phone.equals(str(user, "username"))) {
                return user;
            }
        }
        return null;
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static boolean isDate(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return s.length() == 10 && f.parse(s) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    /** A field as text; "" when absent or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field as a number; 0 when absent, null or not a number. */
    static double num(JsonObject o, String field) {
        try {
            String text = str(o, field);
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
