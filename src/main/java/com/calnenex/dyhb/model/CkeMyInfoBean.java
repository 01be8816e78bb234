/*
 * Holds a flat, mutable snapshot of values (identity and contact strings, balances, suffix-paired
 * rate and fee numbers, bank details, flags and limits) behind getters and setters that only read
 * or write one field, with no validation, computation or cross-field updates. Two static nested
 * types group further values: FeeBean, referenced through maFee, and AgentInfoBean, referenced
 * through AgentInfo, and the outer bean keeps only references to them. No call order is needed,
 * and each field keeps Java's default until set. All three types implement Serializable, so
 * serializing an instance also writes the referenced nested beans and the objects stored in data
 * and sign.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance has null strings and
 * references, 0 or 0.0 numbers and false flags. No serialVersionUID is declared, so Java derives
 * one from the class's shape; adding, removing or retyping a member changes it, and streams
 * written before such a change no longer deserialize into this class.
 */
public class CkeMyInfoBean implements Serializable{


    /**
     * Read and written only through getNotPassReason and setNotPassReason; it stays null until
     * set, and no other setter touches it as a side effect.
     */
    private String NotPassReason;
    /**
     * Kept apart from MyMoney and FrozenMoney and never derived from them; each of the three
     * changes only through its own setter, so callers that need them consistent must set all
     * three.
     */
    private double userMyBonusBalance;

    public double getUserMyBonusBalance() {
        return userMyBonusBalance;
    }

    public void setUserMyBonusBalance(double userMyBonusBalance) {
        this.userMyBonusBalance = userMyBonusBalance;
    }

    public String getNotPassReason() {
        return NotPassReason;
    }

    public void setNotPassReason(String notPassReason) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name on the left is the field; renaming the parameter to NotPassReason without adding
        // this. would assign the parameter to itself and leave the field unchanged.
        NotPassReason = notPassReason;
    }


    /**
     * For userid, parentuserid and the other primitive fields, 0 is both the default and a value a
     * caller may set, so the bean cannot show whether a value was ever supplied.
     */
    private int userid;
    private String username;
    private int parentuserid;
    private String nickname;
    private String realname;
    private String mobile;
    private String email;
    /**
     * Money values are stored as the exact double passed in and returned unchanged; the bean does
     * no rounding and checks no sign, so a negative FrozenMoney or one larger than MyMoney is
     * accepted.
     */
    private double MyMoney;
    private double FrozenMoney;
    /**
     * PayPass is kept as the String given, with no transformation here, and as a non-transient
     * field it is written out with everything else when the bean is serialized.
     */
    private String PayPass;
    private String HeadImg;
    /**
     * Sex is a plain int with no range check; any value, including the default 0, goes in and
     * comes back as is.
     */
    private int Sex;
    /**
     * Birthday, like the other date-like fields here, is an unparsed String; no format is checked
     * or enforced.
     */
    private String Birthday;
    /**
     * Rate and fee fields come in pairs by suffix: UserRate with UserPayFee, UserRate1 with
     * UserPayFee1, AgentUserRate through AgentUserRate2 with the matching AgentUserPayFee, and
     * AgentFaceRate with AgentFaceFee. The pairing is by name only; no method reads one value to
     * compute or check the other.
     */
    private double UserRate;
    private double UserPayFee;
    private double UserRate1;
    private double UserPayFee1;
    private double AgentUserRate;
    private double AgentUserPayFee;
    private double AgentUserRate1;
    private double AgentUserPayFee1;
    private double AgentUserRate2;
    private double AgentUserPayFee2;
    private double AgentFaceRate;
    private double AgentFaceFee;
    /**
     * These fee fields pair by suffix with rateWx, rateAli and the rateUnion fields declared
     * further down, and the ratePos and feePos group follows the same scheme; each value is set
     * independently.
     */
    private double feeWx;
    private double feeAli;
    private double feeUnionJ0;
    private double feeUnionJ1;
    private double feeUnionD0;
    private double feeUnionD1;
    /**
     * Booleans default to false, so an instance that never had setOpenCurrency or setBindCard
     * called reports both as false.
     */
    private boolean IsOpenCurrency;
    private boolean IsBindCard;
    /**
     * These bank fields belong to this bean alone; AgentInfoBean has its own BankRealName,
     * BankIdCard, BankName, BankNum and BankImg, and setting one set leaves the other unchanged.
     */
    private String BankRealName;
    private String BankIdCard;
    private String BankName;
    private String BankNum;
    private String BankImg;
    private String BankMobile;
    private String AgentCreatetime;
    /**
     * SAgentName, SAgentCName, SHeadImg and SMobile are plain strings with no link to the
     * AgentInfo object; replacing AgentInfo does not refresh them.
     */
    private String SAgentName;
    private String SAgentCName;
    private String SHeadImg;
    private String SMobile;
    /**
     * IsOpenPublicQrcode and TheRealNameState are ints, unlike the boolean IsOpenCurrency and
     * IsBindCard, so they accept any int with no range check and default to 0.
     */
    private int IsOpenPublicQrcode;
    private int TheRealNameState;
    /**
     * Null until setAgentInfo runs, so a chain like getAgentInfo().getAgentName() throws
     * NullPointerException on a fresh bean; callers must check it first.
     */
    private AgentInfoBean AgentInfo;
    private String status;
    private String msg;
    /**
     * data and sign are typed Object, so any value is accepted and readers must cast, with a
     * ClassCastException on the wrong type. Java serialization of this bean throws
     * NotSerializableException if either holds an object whose class is not Serializable.
     */
    private Object data;
    private Object sign;
    /**
     * MaxAmount and DaySumLimit are only stored; nothing in this class compares any amount against
     * them.
     */
    private double MaxAmount;
    private double DaySumLimit;


    /**
     * A single FeeBean reference, null until setMaFee runs; the getter returns this same object,
     * so edits made through it show up here.
     */
    private FeeBean maFee;



    /**
     * Same names as the rate fields in AgentInfoBean, but separate storage: setRateWx on this bean
     * does not change getAgentInfo().getRateWx(), and the reverse holds too.
     */
    private double rateUnionJ0;
    private double rateUnionJ1;
    private double rateUnionD0;
    private double rateUnionD1;
    private double rateAli;
    private double rateWx;

    public double getRateUnionJ0() {
        return rateUnionJ0;
    }

    public void setRateUnionJ0(double rateUnionJ0) {
        this.rateUnionJ0 = rateUnionJ0;
    }

    public double getRateUnionJ1() {
        return rateUnionJ1;
    }

    public void setRateUnionJ1(double rateUnionJ1) {
        this.rateUnionJ1 = rateUnionJ1;
    }

    public double getRateUnionD0() {
        return rateUnionD0;
    }

    public void setRateUnionD0(double rateUnionD0) {
        this.rateUnionD0 = rateUnionD0;
    }

    public double getRateUnionD1() {
        return rateUnionD1;
    }

    public void setRateUnionD1(double rateUnionD1) {
        this.rateUnionD1 = rateUnionD1;
    }

    public double getRateAli() {
        return rateAli;
    }

    public void setRateAli(double rateAli) {
        this.rateAli = rateAli;
    }

    public double getRateWx() {
        return rateWx;
    }

    public void setRateWx(double rateWx) {
        this.rateWx = rateWx;
    }

    /**
     * Reads ratePosJ0, which is declared after this accessor; Java resolves fields regardless of
     * where in the class they appear.
     */
    public double getRatePosJ0() {
        return ratePosJ0;
    }

    public void setRatePosJ0(double ratePosJ0) {
        this.ratePosJ0 = ratePosJ0;
    }

    public double getRatePosJ1() {
        return ratePosJ1;
    }

    public void setRatePosJ1(double ratePosJ1) {
        this.ratePosJ1 = ratePosJ1;
    }

    public double getFeePosJ0() {
        return feePosJ0;
    }

    public void setFeePosJ0(double feePosJ0) {
        this.feePosJ0 = feePosJ0;
    }

    public double getFeePosJ1() {
        return feePosJ1;
    }

    public void setFeePosJ1(double feePosJ1) {
        this.feePosJ1 = feePosJ1;
    }

    /**
     * The Pos group mirrors the Union one: ratePosJ0 pairs with feePosJ0 and ratePosJ1 with
     * feePosJ1, with no code relating the values.
     */
    private double ratePosJ0;
    private double ratePosJ1;
    private double feePosJ0;
    private double feePosJ1;



    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getParentuserid() {
        return parentuserid;
    }

    public void setParentuserid(int parentuserid) {
        this.parentuserid = parentuserid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getMyMoney() {
        return MyMoney;
    }

    public void setMyMoney(double MyMoney) {
        // The parameter has the field's exact name, so this. is what makes the assignment reach
        // the field; dropping it would leave MyMoney unchanged with no compiler error.
        this.MyMoney = MyMoney;
    }

    public double getFrozenMoney() {
        return FrozenMoney;
    }

    public void setFrozenMoney(double FrozenMoney) {
        this.FrozenMoney = FrozenMoney;
    }

    public String getPayPass() {
        return PayPass;
    }

    public void setPayPass(String PayPass) {
        this.PayPass = PayPass;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public double getUserRate() {
        return UserRate;
    }

    public void setUserRate(double UserRate) {
        this.UserRate = UserRate;
    }

    public double getUserPayFee() {
        return UserPayFee;
    }

    public void setUserPayFee(double UserPayFee) {
        this.UserPayFee = UserPayFee;
    }

    public double getUserRate1() {
        return UserRate1;
    }

    public void setUserRate1(double UserRate1) {
        this.UserRate1 = UserRate1;
    }

    public double getUserPayFee1() {
        return UserPayFee1;
    }

    public void setUserPayFee1(double UserPayFee1) {
        this.UserPayFee1 = UserPayFee1;
    }

    public double getAgentUserRate() {
        return AgentUserRate;
    }

    public void setAgentUserRate(double AgentUserRate) {
        this.AgentUserRate = AgentUserRate;
    }

    public double getAgentUserPayFee() {
        return AgentUserPayFee;
    }

    public void setAgentUserPayFee(double AgentUserPayFee) {
        this.AgentUserPayFee = AgentUserPayFee;
    }

    public double getAgentUserRate1() {
        return AgentUserRate1;
    }

    public void setAgentUserRate1(double AgentUserRate1) {
        this.AgentUserRate1 = AgentUserRate1;
    }

    public double getAgentUserPayFee1() {
        return AgentUserPayFee1;
    }

    public void setAgentUserPayFee1(double AgentUserPayFee1) {
        this.AgentUserPayFee1 = AgentUserPayFee1;
    }

    public double getAgentUserRate2() {
        return AgentUserRate2;
    }

    public void setAgentUserRate2(double AgentUserRate2) {
        this.AgentUserRate2 = AgentUserRate2;
    }

    public double getAgentUserPayFee2() {
        return AgentUserPayFee2;
    }

    public void setAgentUserPayFee2(double AgentUserPayFee2) {
        this.AgentUserPayFee2 = AgentUserPayFee2;
    }

    public double getAgentFaceRate() {
        return AgentFaceRate;
    }

    public void setAgentFaceRate(double AgentFaceRate) {
        this.AgentFaceRate = AgentFaceRate;
    }

    public double getAgentFaceFee() {
        return AgentFaceFee;
    }

    public void setAgentFaceFee(double AgentFaceFee) {
        this.AgentFaceFee = AgentFaceFee;
    }

    public double getFeeWx() {
        return feeWx;
    }

    public void setFeeWx(double feeWx) {
        this.feeWx = feeWx;
    }

    public double getFeeAli() {
        return feeAli;
    }

    public void setFeeAli(double feeAli) {
        this.feeAli = feeAli;
    }

    public double getFeeUnionJ0() {
        return feeUnionJ0;
    }

    public void setFeeUnionJ0(double feeUnionJ0) {
        this.feeUnionJ0 = feeUnionJ0;
    }

    public double getFeeUnionJ1() {
        return feeUnionJ1;
    }

    public void setFeeUnionJ1(double feeUnionJ1) {
        this.feeUnionJ1 = feeUnionJ1;
    }

    public double getFeeUnionD0() {
        return feeUnionD0;
    }

    public void setFeeUnionD0(double feeUnionD0) {
        this.feeUnionD0 = feeUnionD0;
    }

    public double getFeeUnionD1() {
        return feeUnionD1;
    }

    public void setFeeUnionD1(double feeUnionD1) {
        this.feeUnionD1 = feeUnionD1;
    }

    /**
     * Because the accessors are isOpenCurrency and setOpenCurrency, JavaBeans introspection
     * reports a property named openCurrency, not IsOpenCurrency, and anything that maps by
     * property name sees that name.
     */
    public boolean isOpenCurrency() {
        return IsOpenCurrency;
    }

    public void setOpenCurrency(boolean IsOpenCurrency) {
        this.IsOpenCurrency = IsOpenCurrency;
    }

    /**
     * Same pattern as isOpenCurrency: the property seen by JavaBeans introspection is bindCard.
     */
    public boolean isBindCard() {
        return IsBindCard;
    }

    public void setBindCard(boolean IsBindCard) {
        this.IsBindCard = IsBindCard;
    }

    public String getBankRealName() {
        return BankRealName;
    }

    public void setBankRealName(String BankRealName) {
        this.BankRealName = BankRealName;
    }

    public String getBankIdCard() {
        return BankIdCard;
    }

    public void setBankIdCard(String BankIdCard) {
        this.BankIdCard = BankIdCard;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String BankNum) {
        this.BankNum = BankNum;
    }

    public String getBankImg() {
        return BankImg;
    }

    public void setBankImg(String BankImg) {
        this.BankImg = BankImg;
    }

    public String getBankMobile() {
        return BankMobile;
    }

    public void setBankMobile(String BankMobile) {
        this.BankMobile = BankMobile;
    }

    public String getAgentCreatetime() {
        return AgentCreatetime;
    }

    public void setAgentCreatetime(String AgentCreatetime) {
        this.AgentCreatetime = AgentCreatetime;
    }

    /**
     * Under the JavaBeans decapitalization rule a name whose first two letters are both upper case
     * keeps its case, so this getter yields a property named SAgentName, while getMyMoney yields
     * myMoney.
     */
    public String getSAgentName() {
        return SAgentName;
    }

    public void setSAgentName(String SAgentName) {
        this.SAgentName = SAgentName;
    }

    public String getSAgentCName() {
        return SAgentCName;
    }

    public void setSAgentCName(String SAgentCName) {
        this.SAgentCName = SAgentCName;
    }

    public String getSHeadImg() {
        return SHeadImg;
    }

    public void setSHeadImg(String SHeadImg) {
        this.SHeadImg = SHeadImg;
    }

    public String getSMobile() {
        return SMobile;
    }

    public void setSMobile(String SMobile) {
        this.SMobile = SMobile;
    }

    /**
     * Named getIsOpenPublicQrcode rather than isOpenPublicQrcode because the field is an int, so
     * introspection reports a property named isOpenPublicQrcode.
     */
    public int getIsOpenPublicQrcode() {
        return IsOpenPublicQrcode;
    }

    public void setIsOpenPublicQrcode(int IsOpenPublicQrcode) {
        this.IsOpenPublicQrcode = IsOpenPublicQrcode;
    }

    public int getTheRealNameState() {
        return TheRealNameState;
    }

    public void setTheRealNameState(int TheRealNameState) {
        this.TheRealNameState = TheRealNameState;
    }

    public AgentInfoBean getAgentInfo() {
        return AgentInfo;
    }

    /**
     * Stores the reference given, not a copy; later changes to that AgentInfoBean object are
     * visible through this bean, and passing null clears it.
     */
    public void setAgentInfo(AgentInfoBean AgentInfo) {
        this.AgentInfo = AgentInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public double getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(double MaxAmount) {
        this.MaxAmount = MaxAmount;
    }

    public double getDaySumLimit() {
        return DaySumLimit;
    }

    public void setDaySumLimit(double DaySumLimit) {
        this.DaySumLimit = DaySumLimit;
    }

    public FeeBean getMaFee() {
        return maFee;
    }

    /**
     * The parameter MaFee differs from the field maFee only in case, and the property name derived
     * from getMaFee is maFee, matching the field.
     */
    public void setMaFee(FeeBean MaFee) {
        this.maFee = MaFee;
    }



    /**
     * Static nested, so it holds no reference to an enclosing CkeMyInfoBean and can be created,
     * passed and serialized on its own. Every field except fee is a String, including id, state
     * and the four time fields, and no method parses or checks them.
     */
    public static class FeeBean implements Serializable{

        /**
         * begin_time and end_time are stored as given; nothing checks that begin_time comes before
         * end_time, or that either is a valid time.
         */
        private String begin_time;
        private String end_time;
        private String name;
        /**
         * The only numeric field of FeeBean; a fee of 0.0 and a fee never set look the same.
         */
        private double fee;
        private String id;
        private String create_time;
        private String modify_time;
        /**
         * state is a free String; no set of allowed values is enforced.
         */
        private String state;
        private String modifier;
        private String creator;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Accessor names keep the underscores, so introspected property names are begin_time,
         * end_time, create_time and modify_time.
         */
        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getModify_time() {
            return modify_time;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Static nested, reached from the outer bean through AgentInfo but usable alone. It groups
     * agent contact details, ID-card data, merchant data with region codes and names, bank
     * details, images, and its own full set of rate and fee fields plus two capping rates, all
     * stored without checks.
     */
    public static class AgentInfoBean implements Serializable {

        private String AgentName;
        /**
         * AgentLv, like every int field in this class, accepts any value with no range check and
         * reads 0 until set.
         */
        private int AgentLv;
        private String AgentUserName;
        private String AgentTel;
        private String AgentEmail;
        private String AgentPhone;
        private String IdCard;
        private String IdCardName;
        private String IdCardAddress;
        /**
         * IdCardDate1 and IdCardDate2 are strings, and IdCardDateForever is a separate int;
         * setting IdCardDateForever does not clear or override the two dates, so a reader must
         * combine them itself.
         */
        private String IdCardDate1;
        private String IdCardDate2;
        private int IdCardDateForever;
        private String BankRealName;
        private String BankIdCard;
        private String BankName;
        private String BankNum;
        /**
         * BankType, AgentType and MerType are bare ints whose values this class neither names nor
         * checks.
         */
        private int BankType;
        private int AgentType;
        private int MerType;
        private String MerName;
        private String MerLegalPerson;
        private String MerCreditCode;
        private String MerBusinessTerm;
        private String MerBusinessAddress;
        /**
         * MerPro, MerCity and MerTown are ints stored alongside MerProName, MerCityName and
         * MerTownName; changing a code does not update its name, so a caller must set both to keep
         * them in step.
         */
        private int MerPro;
        private int MerCity;
        private int MerTown;
        private String MerProName;
        private String MerCityName;
        private String MerTownName;
        /**
         * This class has BankPhone where the outer bean has BankMobile; code copying bank details
         * between the two must map these names by hand.
         */
        private String BankPhone;
        private String BankImg;
        /**
         * Image fields hold Strings only; no content is loaded or validated here.
         */
        private String IdCardImg1;
        private String IdCardImg2;
        private String MerBusinessLicenseImg;
        /**
         * Pairs by suffix the same way as the outer bean's fields, rateWx with feeWx, rateUnionJ0
         * with feeUnionJ0 and so on; the accessors here only touch this object's copies.
         */
        private double rateUnionJ0;
        private double rateUnionJ1;
        private double rateUnionD0;
        private double rateUnionD1;
        private double rateAli;
        private double rateWx;
        private double feeWx;
        private double feeAli;
        private double feeUnionJ0;
        private double feeUnionJ1;
        private double feeUnionD0;
        private double feeUnionD1;


        /**
         * rateCappingPosJ1 is stored next to, not applied to, ratePosJ1; setRatePosJ1 accepts a
         * value above it, and no method reads both together. No J0 capping field exists in this
         * class.
         */
        private double rateCappingPosJ1;


        /**
         * rateCappingUnionJ1 relates to rateUnionJ1 only by name, in the same way as
         * rateCappingPosJ1 to ratePosJ1.
         */
        private double rateCappingUnionJ1;
        /**
         * UpdateAgentNameCount changes only through setUpdateAgentNameCount; setAgentName does not
         * increment it.
         */
        private int UpdateAgentNameCount;

        public double getBonusMoney() {
            return BonusMoney;
        }

        public void setBonusMoney(double bonusMoney) {
            // As in the outer bean, the parameter differs from the field only in its first
            // letter's case, so the bare name is the field; giving the parameter the field's exact
            // name would need this. to keep assigning the field.
            BonusMoney = bonusMoney;
        }

        public double getRecMoney() {
            return RecMoney;
        }

        public void setRecMoney(double recMoney) {
            RecMoney = recMoney;
        }

        /**
         * BonusMoney and RecMoney are declared after their accessors and are independent of the
         * outer bean's userMyBonusBalance; setting one never changes the other.
         */
        private double BonusMoney;
        private double RecMoney;



        public int getContactWay() {
            return ContactWay;
        }

        public void setContactWay(int contactWay) {
            ContactWay = contactWay;
        }

        public int getRunMode() {
            return RunMode;
        }

        public void setRunMode(int runMode) {
            RunMode = runMode;
        }

        public int getActiveMode() {
            return ActiveMode;
        }

        public void setActiveMode(int activeMode) {
            ActiveMode = activeMode;
        }

        public double getActivePrice() {
            return ActivePrice;
        }

        public void setActivePrice(double activePrice) {
            ActivePrice = activePrice;
        }

        /**
         * ContactWay, RunMode and ActiveMode are plain ints with no range check, each defaulting
         * to 0.
         */
        private int ContactWay;
        private int RunMode;
        private int ActiveMode;
        /**
         * ActivePrice is stored as given, with no link to ActiveMode; setting the mode leaves the
         * price as it was.
         */
        private double  ActivePrice;



        public int getUpdateAgentNameCount() {
            return UpdateAgentNameCount;
        }

        public void setUpdateAgentNameCount(int updateAgentNameCount) {
            UpdateAgentNameCount = updateAgentNameCount;
        }

        public String getAgentName() {
            return AgentName;
        }

        /**
         * Replaces AgentName only; UpdateAgentNameCount is left as is, so any counting of renames
         * happens outside this class.
         */
        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public double getRateUnionJ0() {
            return rateUnionJ0;
        }

        public void setRateUnionJ0(double rateUnionJ0) {
            this.rateUnionJ0 = rateUnionJ0;
        }

        public double getRateUnionJ1() {
            return rateUnionJ1;
        }

        public void setRateUnionJ1(double rateUnionJ1) {
            this.rateUnionJ1 = rateUnionJ1;
        }

        public double getRateUnionD0() {
            return rateUnionD0;
        }

        public void setRateUnionD0(double rateUnionD0) {
            this.rateUnionD0 = rateUnionD0;
        }

        public double getRateUnionD1() {
            return rateUnionD1;
        }

        public void setRateUnionD1(double rateUnionD1) {
            this.rateUnionD1 = rateUnionD1;
        }

        public double getRateAli() {
            return rateAli;
        }

        public void setRateAli(double rateAli) {
            this.rateAli = rateAli;
        }

        public double getRateWx() {
            return rateWx;
        }

        public void setRateWx(double rateWx) {
            this.rateWx = rateWx;
        }

        public double getFeeWx() {
            return feeWx;
        }

        public void setFeeWx(double feeWx) {
            this.feeWx = feeWx;
        }

        public double getFeeAli() {
            return feeAli;
        }

        public void setFeeAli(double feeAli) {
            this.feeAli = feeAli;
        }

        public double getFeeUnionJ0() {
            return feeUnionJ0;
        }

        public void setFeeUnionJ0(double feeUnionJ0) {
            this.feeUnionJ0 = feeUnionJ0;
        }

        public double getFeeUnionJ1() {
            return feeUnionJ1;
        }

        public void setFeeUnionJ1(double feeUnionJ1) {
            this.feeUnionJ1 = feeUnionJ1;
        }

        public double getFeeUnionD0() {
            return feeUnionD0;
        }

        public void setFeeUnionD0(double feeUnionD0) {
            this.feeUnionD0 = feeUnionD0;
        }

        public double getFeeUnionD1() {
            return feeUnionD1;
        }

        public void setFeeUnionD1(double feeUnionD1) {
            this.feeUnionD1 = feeUnionD1;
        }




        /**
         * Nested counterparts of the outer bean's Pos accessors; like them, they read fields
         * declared further down.
         */
        public double getRatePosJ0() {
            return ratePosJ0;
        }

        public void setRatePosJ0(double ratePosJ0) {
            this.ratePosJ0 = ratePosJ0;
        }


        public double getRatePosJ1() {
            return ratePosJ1;
        }

        public void setRatePosJ1(double ratePosJ1) {
            this.ratePosJ1 = ratePosJ1;
        }

        public double getFeePosJ0() {
            return feePosJ0;
        }

        public void setFeePosJ0(double feePosJ0) {
            this.feePosJ0 = feePosJ0;
        }

        public double getFeePosJ1() {
            return feePosJ1;
        }

        public void setFeePosJ1(double feePosJ1) {
            this.feePosJ1 = feePosJ1;
        }

        /**
         * ratePosJ0 pairs with feePosJ0 and ratePosJ1 with feePosJ1; ratePosJ1 also has
         * rateCappingPosJ1 stored separately.
         */
        private double ratePosJ0;
        private double ratePosJ1;
        private double feePosJ0;
        private double feePosJ1;


        public int getAgentLv() {
            return AgentLv;
        }

        public void setAgentLv(int AgentLv) {
            this.AgentLv = AgentLv;
        }

        public String getAgentUserName() {
            return AgentUserName;
        }

        public void setAgentUserName(String AgentUserName) {
            this.AgentUserName = AgentUserName;
        }

        public String getAgentTel() {
            return AgentTel;
        }

        public void setAgentTel(String AgentTel) {
            this.AgentTel = AgentTel;
        }

        public String getAgentEmail() {
            return AgentEmail;
        }

        public void setAgentEmail(String AgentEmail) {
            this.AgentEmail = AgentEmail;
        }

        public String getAgentPhone() {
            return AgentPhone;
        }

        public void setAgentPhone(String AgentPhone) {
            this.AgentPhone = AgentPhone;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getIdCardName() {
            return IdCardName;
        }

        public void setIdCardName(String IdCardName) {
            this.IdCardName = IdCardName;
        }

        public String getIdCardAddress() {
            return IdCardAddress;
        }

        public void setIdCardAddress(String IdCardAddress) {
            this.IdCardAddress = IdCardAddress;
        }

        public String getIdCardDate1() {
            return IdCardDate1;
        }

        public void setIdCardDate1(String IdCardDate1) {
            this.IdCardDate1 = IdCardDate1;
        }

        public String getIdCardDate2() {
            return IdCardDate2;
        }

        public void setIdCardDate2(String IdCardDate2) {
            this.IdCardDate2 = IdCardDate2;
        }

        public int getIdCardDateForever() {
            return IdCardDateForever;
        }

        /**
         * Any int is accepted, including values other than 0 and 1; the bean does not normalize
         * it.
         */
        public void setIdCardDateForever(int IdCardDateForever) {
            this.IdCardDateForever = IdCardDateForever;
        }

        public String getBankRealName() {
            return BankRealName;
        }

        public void setBankRealName(String BankRealName) {
            this.BankRealName = BankRealName;
        }

        public String getBankIdCard() {
            return BankIdCard;
        }

        public void setBankIdCard(String BankIdCard) {
            this.BankIdCard = BankIdCard;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String BankNum) {
            this.BankNum = BankNum;
        }

        public int getBankType() {
            return BankType;
        }

        public void setBankType(int BankType) {
            this.BankType = BankType;
        }

        public int getAgentType() {
            return AgentType;
        }

        public void setAgentType(int AgentType) {
            this.AgentType = AgentType;
        }

        public int getMerType() {
            return MerType;
        }

        public void setMerType(int MerType) {
            this.MerType = MerType;
        }

        public String getMerName() {
            return MerName;
        }

        public void setMerName(String MerName) {
            this.MerName = MerName;
        }

        public String getMerLegalPerson() {
            return MerLegalPerson;
        }

        public void setMerLegalPerson(String MerLegalPerson) {
            this.MerLegalPerson = MerLegalPerson;
        }

        public String getMerCreditCode() {
            return MerCreditCode;
        }

        public void setMerCreditCode(String MerCreditCode) {
            this.MerCreditCode = MerCreditCode;
        }

        public String getMerBusinessTerm() {
            return MerBusinessTerm;
        }

        public void setMerBusinessTerm(String MerBusinessTerm) {
            this.MerBusinessTerm = MerBusinessTerm;
        }

        public String getMerBusinessAddress() {
            return MerBusinessAddress;
        }

        public void setMerBusinessAddress(String MerBusinessAddress) {
            this.MerBusinessAddress = MerBusinessAddress;
        }

        public int getMerPro() {
            return MerPro;
        }

        public void setMerPro(int MerPro) {
            this.MerPro = MerPro;
        }

        public int getMerCity() {
            return MerCity;
        }

        public void setMerCity(int MerCity) {
            this.MerCity = MerCity;
        }

        public int getMerTown() {
            return MerTown;
        }

        public void setMerTown(int MerTown) {
            this.MerTown = MerTown;
        }

        public String getMerProName() {
            return MerProName;
        }

        public void setMerProName(String MerProName) {
            this.MerProName = MerProName;
        }

        public String getMerCityName() {
            return MerCityName;
        }

        public void setMerCityName(String MerCityName) {
            this.MerCityName = MerCityName;
        }

        public String getMerTownName() {
            return MerTownName;
        }

        public void setMerTownName(String MerTownName) {
            this.MerTownName = MerTownName;
        }

        public String getBankPhone() {
            return BankPhone;
        }

        public void setBankPhone(String BankPhone) {
            this.BankPhone = BankPhone;
        }

        public String getBankImg() {
            return BankImg;
        }

        public void setBankImg(String BankImg) {
            this.BankImg = BankImg;
        }

        public String getIdCardImg1() {
            return IdCardImg1;
        }

        public void setIdCardImg1(String IdCardImg1) {
            this.IdCardImg1 = IdCardImg1;
        }

        public String getIdCardImg2() {
            return IdCardImg2;
        }

        public void setIdCardImg2(String IdCardImg2) {
            this.IdCardImg2 = IdCardImg2;
        }

        public String getMerBusinessLicenseImg() {
            return MerBusinessLicenseImg;
        }

        public void setMerBusinessLicenseImg(String MerBusinessLicenseImg) {
            this.MerBusinessLicenseImg = MerBusinessLicenseImg;
        }


        public double getRateCappingPosJ1() {
            return rateCappingPosJ1;
        }

        public void setRateCappingPosJ1(double rateCappingPosJ1) {
            this.rateCappingPosJ1 = rateCappingPosJ1;
        }


        public double getRateCappingUnionJ1() {
            return rateCappingUnionJ1;
        }

        /**
         * Stores the value without checking it against rateUnionJ1, so a cap below the current
         * rate is accepted.
         */
        public void setRateCappingUnionJ1(double rateCappingUnionJ1) {
            this.rateCappingUnionJ1 = rateCappingUnionJ1;
        }
    }
}
