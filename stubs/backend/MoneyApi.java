/*
 * Backend stand-in, money area: withdrawals from the wallet and the bonus balance and their
 * records, the settlement bank card (banks, BIN lookup, SMS code, binding) and the profit bills.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.Call;

import static backend.CodeApi.num;
import static backend.CodeApi.str;
import static backend.CodeApi.uid;

class MoneyApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        s.on("/Agent/WithdrawMoney", c -> withdraw(s, c, false));
        s.on("/Agent/WithdrawBonusMoney", c -> withdraw(s, c, true));
        s.on("/Agent/GetWithdrawMoneyRecord", c -> withdrawals(s, c));
        s.on("/bank/GetBankInfo", c -> bankInfo(s, c));
        s.on("/Bank/GetBankList", c -> Call.ok(CodeApi.copies(banks(s))));
        s.on("/Bank/GetBankNameFromBin", c -> bankFromBin(s, c));
        s.on("/Agent/getSMSCodeForBindCard", c -> bindCardCode(s, c));
        s.on("/Agent/BindWithdrawalCard", c -> bindCard(s, c));
        s.on("/Profit/GetProfitBill", c -> profitBill(s, c));
        s.on("/Profit/GetProfitBillDetail", c -> profitDetail(s, c));
        s.on("/Profit/GetProfitBillType", c -> profitTypes(s, c, 1));
        s.on("/Profit/GetProfitBillTypeE", c -> profitTypes(s, c, 2));
    }

    /**
     * Takes money from the wallet (MyMoney) or, for an agent in run mode 2, from the bonus balance
     * (AgentInfo.BonusMoney), while agent_IsWithdrawals is not 0 and a card is bound: at least the
     * configured minimum, at most the balance. The tax
     * (agent_tax as a fraction, userBonus_tax as a percentage, rounded up to the cent) and the
     * fixed fee (agent_fee) come off what is paid out. The record starts in state 0 (提现中).
     */
    static Object withdraw(BackendServer s, Call c, boolean bonus) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        if (config(s, "agent_IsWithdrawals", "1").signum() == 0) {
            return Call.fail("E159:提现暂未开放");
        }
        BigDecimal money = CodeApi.decimal(c.param("money"));
        if (money == null || money.signum() <= 0 || money.scale() > 2) {
            return Call.fail("E160:提现金额格式错误");
        }
        if (!user.has("IsBindCard") || !user.get("IsBindCard").getAsBoolean()) {
            return Call.fail("E161:请先绑定结算银行卡");
        }
        JsonObject agent = user.has("AgentInfo") && user.get("AgentInfo").isJsonObject() ? user.getAsJsonObject("AgentInfo") : null;
        if (bonus && (agent == null || num(agent, "RunMode") != 2)) {
            return Call.fail("E162:当前模式不支持分润提现");
        }
        BigDecimal min = config(s, bonus ? "userBonus_minMoney" : "agent_minMoney", "10");
        if (money.compareTo(min) < 0) {
            return Call.fail("E163:提现金额不能低于" + min.stripTrailingZeros().toPlainString() + "元");
        }
        BigDecimal balance = BigDecimal.valueOf(bonus ? num(agent, "BonusMoney") : num(user, "MyMoney"));
        if (money.compareTo(balance) > 0) {
            return Call.fail("E164:可提现余额不足");
        }
        BigDecimal rate = bonus ? config(s, "userBonus_tax", "6").movePointLeft(2) : config(s, "agent_tax", "0.06");
        BigDecimal tax = money.multiply(rate).setScale(2, RoundingMode.UP);
        BigDecimal fee = config(s, "agent_fee", "2");
        BigDecimal pay = money.subtract(tax).subtract(fee);
        if (pay.signum() <= 0) {
            return Call.fail("E165:提现金额不足以支付手续费");
        }
        if (bonus) {
            agent.addProperty("BonusMoney", balance.subtract(money));
            if (user.has("userMyBonusBalance")) {
                BigDecimal left = BigDecimal.valueOf(num(user, "userMyBonusBalance")).subtract(money);
                user.addProperty("userMyBonusBalance", left.signum() < 0 ? BigDecimal.ZERO : left);
            }
        } else {
            user.addProperty("MyMoney", balance.subtract(money));
        }
        JsonObject record = new JsonObject();
        record.addProperty("Id", s.nextId("withdrawals", "Id"));
        record.addProperty("UserId", uid(user));
        record.addProperty("Kind", bonus ? "bonus" : "money");
        record.addProperty("AddTime", CodeApi.now());
        record.addProperty("TheMoney", money.subtract(tax));
        record.addProperty("TaxMoney", tax);
        record.addProperty("Fee", fee);
        record.addProperty("PayMoney", pay);
        record.addProperty("TheState", 0);
        record.addProperty("BankName", str(user, "BankName"));
        record.addProperty("BankNum", str(user, "BankNum"));
        s.table("withdrawals").add(record);
        JsonObject o = Call.ok();
        o.addProperty("msg", "提现申请已提交");
        return o;
    }

    /**
     * The caller's withdrawals of the month Date ("2026-12", "2026-3"), of one state
     * unless TheState is -1, newest first, ten a page; Total is what the month's matching
     * withdrawals took from the balance, failed (3) and cancelled (4) ones left out. The filter
     * codes are the app's (CashBillFragment): 0 asks for completed withdrawals (TheState 2).
     */
    static Object withdrawals(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        YearMonth month = month(c.param("Date"));
        if (month == null) {
            return Call.fail("E166:日期格式错误");
        }
        int state = c.intParam("TheState", -1);
        if (state == 0) {
            state = 2;
        }
        List<JsonObject> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject w : s.rows("withdrawals", "UserId", String.valueOf(uid(user)))) {
            int st = (int) num(w, "TheState");
            if (!str(w, "AddTime").startsWith(month.toString()) || (state != -1 && st != state)) {
                continue;
            }
            list.add(w);
            if (st != 3 && st != 4) {
                total = total.add(BigDecimal.valueOf(num(w, "TheMoney"))).add(BigDecimal.valueOf(num(w, "TaxMoney")));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "AddTime")).thenComparing(o -> num(o, "Id")).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("Total", total);
        data.add("Bill", CodeApi.page(list, c, 10));
        return Call.ok(data);
    }

    /** One bank by its name, its fields both at the top and under data. */
    static Object bankInfo(BackendServer s, Call c) {
        JsonObject bank = s.find("banks", "BankName", c.param("BankName").trim());
        if (bank == null) {
            return Call.fail("E167:未找到该银行");
        }
        JsonObject o = Call.ok(bank.deepCopy());
        for (String f : new String[]{"BankId", "BankName", "BankMemo", "BankDrCode", "BankImg"}) {
            o.addProperty(f, str(bank, f));
        }
        return o;
    }

    /** The bank of a card number: the longest BIN of the table that the number starts with. */
    static Object bankFromBin(BackendServer s, Call c) {
        String number = c.param("BankNum").replaceAll("\\s", "");
        if (!number.matches("\\d{6,}")) {
            return Call.fail("E168:请输入正确的银行卡号");
        }
        String bank = binBank(s, number);
        if (bank == null) {
            return Call.fail("E169:无法识别该卡号所属银行");
        }
        JsonObject o = Call.ok();
        o.addProperty("BankName", bank);
        return o;
    }

    /** Issues a six-digit code for binding a card to phonenumber (replacing an earlier one). */
    static Object bindCardCode(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        String phone = c.param("phonenumber").trim();
        if (!phone.matches("1\\d{10}")) {
            return Call.fail("E170:手机号格式错误");
        }
        for (Iterator<JsonElement> it = s.table("sms").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (phone.equals(str(row, "phone")) && "bindcard".equals(str(row, "purpose"))) {
                it.remove();
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("purpose", "bindcard");
        row.addProperty("code", code);
        s.table("sms").add(row);
        JsonObject o = Call.ok();
        o.addProperty("msg", "验证码已发送:" + code);
        return o;
    }

    /**
     * Binds the settlement card: the encrypted fields are opened with the sign key, the SMS code
     * issued to Mobile must match (and is used up), the bank must be one of the list and agree
     * with the card's BIN, and a verified real name must be the card holder's. The card then
     * shows in /User (IsBindCard, BankRealName, BankIdCard, BankName, BankNum, BankMobile, BankImg).
     */
    static Object bindCard(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        String realName = s.decrypt(c.param("BankRealName"));
        String idCard = s.decrypt(c.param("BankIdCard"));
        String number = s.decrypt(c.param("BankNum"));
        String mobile = s.decrypt(c.param("Mobile"));
        String bankName = s.decrypt(c.param("BankName"));
        if (realName == null || idCard == null || number == null || mobile == null || bankName == null) {
            return Call.fail("E172:参数错误");
        }
        realName = realName.trim();
        idCard = idCard.trim().toUpperCase();
        number = number.replaceAll("\\s", "");
        mobile = mobile.trim();
        if (realName.isEmpty()) {
            return Call.fail("E172:请输入真实姓名");
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return Call.fail("E174:身份证号格式错误");
        }
        if (!number.matches("\\d{12,19}")) {
            return Call.fail("E173:银行卡号格式错误");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Call.fail("E170:手机号格式错误");
        }
        if (s.find("banks", "BankName", bankName) == null) {
            return Call.fail("E175:不支持该银行");
        }
        String binBank = binBank(s, number);
        if (binBank != null && !binBank.equals(bankName)) {
            return Call.fail("E178:卡号与所选银行不符");
        }
        if (num(user, "TheRealNameState") == 1 && !str(user, "realname").isEmpty() && !str(user, "realname").equals(realName)) {
            return Call.fail("E176:持卡人须与实名认证姓名一致");
        }
        JsonObject sms = null;
        for (JsonElement e : s.table("sms")) {
            JsonObject row = e.getAsJsonObject();
            if (mobile.equals(str(row, "phone")) && "bindcard".equals(str(row, "purpose"))) {
                sms = row;
            }
        }
        if (sms == null || !str(sms, "code").equals(c.param("Code").trim())) {
            return Call.fail("E171:验证码错误");
        }
        String image = c.param("BankImg");
        if (image.startsWith("data:")) {
            if (!CodeApi.isImageData(image)) {
                return Call.fail("E177:银行卡图片无效，请重新上传");
            }
            image = CodeApi.store(s, "/upload/bank/" + uid(user) + "_" + System.currentTimeMillis() + ".jpg", image);
        } else if (image.isEmpty() || !image.equals(str(user, "BankImg"))) {
            return Call.fail("E177:请上传银行卡图片");
        }
        s.table("sms").remove(sms);
        user.addProperty("IsBindCard", true);
        user.addProperty("BankRealName", realName);
        user.addProperty("BankIdCard", idCard);
        user.addProperty("BankName", bankName);
        user.addProperty("BankNum", number);
        user.addProperty("BankMobile", mobile);
        user.addProperty("BankImg", image);
        if (user.has("AgentInfo") && user.get("AgentInfo").isJsonObject()) {
            JsonObject agent = user.getAsJsonObject("AgentInfo");
            agent.addProperty("BankRealName", realName);
            agent.addProperty("BankIdCard", idCard);
            agent.addProperty("BankName", bankName);
            agent.addProperty("BankNum", number);
            agent.addProperty("BankPhone", mobile);
            agent.addProperty("BankImg", image);
            agent.addProperty("BankType", 0);
        }
        return Call.ok();
    }

    /**
     * The caller's profit of the month Date by day (Data "yyyy-MM-dd", Amount; days without
     * profit left out), and the totals of today, of that month and of all time.
     */
    static Object profitBill(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        YearMonth month = month(c.param("Date"));
        if (month == null) {
            return Call.fail("E166:日期格式错误");
        }
        String today = LocalDate.now().toString();
        BigDecimal todayMoney = BigDecimal.ZERO;
        BigDecimal monthMoney = BigDecimal.ZERO;
        BigDecimal totalMoney = BigDecimal.ZERO;
        Map<String, BigDecimal> days = new TreeMap<>();
        for (JsonObject p : s.rows("profits", "UserId", String.valueOf(uid(user)))) {
            BigDecimal value = BigDecimal.valueOf(num(p, "AddValue"));
            String time = str(p, "AddTime");
            totalMoney = totalMoney.add(value);
            if (time.startsWith(today)) {
                todayMoney = todayMoney.add(value);
            }
            if (time.startsWith(month.toString())) {
                monthMoney = monthMoney.add(value);
                days.merge(time.substring(0, 10), value, BigDecimal::add);
            }
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("TodayMoney", todayMoney);
        totals.addProperty("MonthMoney", monthMoney);
        totals.addProperty("TotalMoney", totalMoney);
        JsonArray bill = new JsonArray();
        for (Map.Entry<String, BigDecimal> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("Data", day.getKey());
            o.addProperty("Amount", day.getValue());
            bill.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ProfitTotal", totals);
        data.add("Bill", bill);
        return Call.ok(data);
    }

    /**
     * The caller's profit entries of the day Date, of one type when fieldName names TheType and
     * SearchContent gives it, newest first and paged; TotalMoney sums all of them.
     */
    static Object profitDetail(BackendServer s, Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return Call.fail("F104:登录超时");
        }
        LocalDate day = day(c.param("Date"));
        if (day == null) {
            return Call.fail("E166:日期格式错误");
        }
        String type = c.param("fieldName").toLowerCase().endsWith("thetype") ? c.param("SearchContent").trim() : "";
        List<JsonObject> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : s.rows("profits", "UserId", String.valueOf(uid(user)))) {
            if (str(p, "AddTime").startsWith(day.toString()) && (type.isEmpty() || str(p, "TheType").equals(type))) {
                list.add(p);
                total = total.add(BigDecimal.valueOf(num(p, "AddValue")));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "AddTime")).thenComparing(o -> num(o, "Id")).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("TotalMoney", total);
        data.add("dt", CodeApi.page(list, c, 10));
        return Call.ok(data);
    }

    /** The profit types of one run mode (1 agent, 2 organisation). */
    static Object profitTypes(BackendServer s, Call c, int runMode) {
        if (c.user() == null) {
            return Call.fail("F104:登录超时");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("profitBillTypes")) {
            JsonObject t = e.getAsJsonObject();
            boolean inMode = !t.has("RunModes");
            if (t.has("RunModes")) {
                for (JsonElement m : t.getAsJsonArray("RunModes")) {
                    inMode |= m.getAsInt() == runMode;
                }
            }
            if (inMode) {
                JsonObject o = new JsonObject();
                o.addProperty("IntValue", t.get("IntValue").getAsInt());
                o.addProperty("ChineseName", str(t, "ChineseName"));
                out.add(o);
            }
        }
        return Call.ok(out);
    }

    // ---- helpers ----

    static List<JsonObject> banks(BackendServer s) {
        List<JsonObject> list = s.rows("banks", null, null);
        list.sort(Comparator.comparing(o -> num(o, "Id")));
        return list;
    }

    static String binBank(BackendServer s, String number) {
        String best = null;
        int length = 0;
        for (JsonElement e : s.table("bankBins")) {
            String bin = str(e.getAsJsonObject(), "Bin");
            if (number.startsWith(bin) && bin.length() > length) {
                best = str(e.getAsJsonObject(), "BankName");
                length = bin.length();
            }
        }
        return best;
    }

    /** A number of the configuration that Common/GetConfig serves (table "config"), else the default. */
    static BigDecimal config(BackendServer s, String key, String def) {
        JsonObject row = s.find("config", "KeySetId", key);
        BigDecimal value = row == null ? null : CodeApi.decimal(str(row, "TheValue"));
        return value != null ? value : new BigDecimal(def);
    }

    /** The month of "2026-12" or "2026-3"; this month when empty, null when unreadable. */
    static YearMonth month(String text) {
        if (text.trim().isEmpty()) {
            return YearMonth.now();
        }
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(text);
        try {
            return m.find() ? YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The day of "2026-12-05", "2026-3-05" or "2026年12月05日"; null when unreadable. */
    static LocalDate day(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
        try {
            return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
