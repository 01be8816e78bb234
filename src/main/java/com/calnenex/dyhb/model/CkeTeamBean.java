/*
 * Holds one response as a tree of plain value objects: an outer record with a status string,
 * message, count, an untyped sign value and one DataBean, which carries team-wide totals, min/max
 * pairs of doubles with matching string fields, and a list of DtBean rows with per-row figures.
 * Every method is a getter that returns the field as last stored or a setter that overwrites it,
 * so nothing is computed and no call order is enforced. Readers walk getData, then getDt, then
 * each row. All three classes implement Serializable, so the whole tree can be written with Java
 * serialization as long as every reachable value is serializable.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field or a public method changes it, and reading bytes written under the earlier
 * shape then fails with InvalidClassException.
 */
public class CkeTeamBean implements Serializable {

    /**
     * Kept as raw text and never parsed here; it is null until setStatus runs, so call equals on a
     * known literal rather than on this field to avoid a NullPointerException on an unfilled bean.
     */
    private String status;
    private String msg;
    /**
     * Stays null until setData runs, so a chain such as getData().getDt() throws
     * NullPointerException on a bean that was never filled.
     */
    private DataBean data;
    /**
     * An int starts at 0, so an unset count reads the same as a real count of zero; it is stored
     * on its own and never checked against the size of the dt list.
     */
    private int count;
    /**
     * Declared as Object, so it accepts any value; readers must check the runtime type before
     * casting, and if it holds a non-serializable object, writing this bean with
     * ObjectOutputStream throws NotSerializableException.
     */
    private Object sign;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference it is given, so later changes made to that DataBean through another
     * reference are seen here; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    /**
     * Static nested, so it keeps no link to an enclosing CkeTeamBean and can be created and
     * serialized on its own; it must stay Serializable because the outer bean's data field is
     * written along with it.
     */
    public static class DataBean implements Serializable {

        /**
         * The capitalized and underscored field names are used as they stand, and the accessors
         * append them after get and set, as in getTeam_UserCount; renaming a field changes the
         * name Java serialization records as well as the default serialVersionUID.
         */
        private int Team_UserCount;
        private int Fst_UserCount;
        private int Team_AgentCount;
        private int Fst_AgentCount;
        /**
         * ActiveCount and PayCount are ints, so they hold at most 2147483647; adding 1 past that
         * wraps to -2147483648 rather than failing.
         */
        private int ActiveCount;
        private int PayCount;
        /**
         * Held as a binary double, so decimal amounts are approximated: 0.1 + 0.2 gives
         * 0.30000000000000004, so round or format before display and avoid == comparisons on it.
         */
        private double PaySum;
        /**
         * Each min/max pair is two independent doubles; the setters store each side as given with
         * no cross-check, so a pair with min above max is kept unchanged and any ordering rule
         * must be met by the code that fills the bean.
         */
        private double minRatePosD1;
        private double maxRatePosD1;
        private double minFeePosD1;
        private double maxFeePosD1;
        private double minRatePosJ1;
        private double maxRatePosJ1;
        private double minRateUnionD1;
        private double maxRateUnionD1;
        private double minRateUnionJ1;
        private double maxRateUnionJ1;
        private double minRateWx;
        private double maxRateWx;
        /**
         * The *Str fields sit beside the numeric pairs but are separate storage: setting
         * minRatePosD1 or maxRatePosD1 leaves ratePosD1Str untouched, so both must be set for them
         * to agree.
         */
        private String ratePosD1Str;
        /**
         * Kept as a String, not a boolean; its content is never parsed here, and it reads as null
         * when unset.
         */
        private String isSameLevelOpen;
        private String feeStr;
        private String ratePosJ1Str;
        private String rateUnionD1Str;
        private String rateUnionJ1Str;
        private String rateWxStr;
        /**
         * minFaceRate, maxFaceRate and rateFaceStr follow the same pattern as the rate pairs
         * above: two doubles plus a string that is set on its own.
         */
        private double minFaceRate;
        private double maxFaceRate;
        private String rateFaceStr;
        /**
         * The capping pairs hold doubles with no check between min and max, and posCappingStr and
         * unionCappingStr are not derived from them.
         */
        private double minPosCapping;
        private double maxPosCapping;
        private double minUnionCapping;
        private double maxUnionCapping;
        private String unionCappingStr;
        private String posCappingStr;
        /**
         * Null until setDt runs; an empty list and null are different states, and readers must
         * handle both before iterating.
         */
        private List<DtBean> dt;

        /**
         * Returns 0 when setTeam_UserCount was never called, because int fields start at zero.
         */
        public int getTeam_UserCount() {
            return Team_UserCount;
        }

        public void setTeam_UserCount(int Team_UserCount) {
            this.Team_UserCount = Team_UserCount;
        }

        public int getFst_UserCount() {
            return Fst_UserCount;
        }

        public void setFst_UserCount(int Fst_UserCount) {
            this.Fst_UserCount = Fst_UserCount;
        }

        public int getTeam_AgentCount() {
            return Team_AgentCount;
        }

        public void setTeam_AgentCount(int Team_AgentCount) {
            this.Team_AgentCount = Team_AgentCount;
        }

        public int getFst_AgentCount() {
            return Fst_AgentCount;
        }

        public void setFst_AgentCount(int Fst_AgentCount) {
            this.Fst_AgentCount = Fst_AgentCount;
        }

        public int getActiveCount() {
            return ActiveCount;
        }

        public void setActiveCount(int ActiveCount) {
            this.ActiveCount = ActiveCount;
        }

        public int getPayCount() {
            return PayCount;
        }

        public void setPayCount(int PayCount) {
            this.PayCount = PayCount;
        }

        public double getPaySum() {
            return PaySum;
        }

        public void setPaySum(double PaySum) {
            this.PaySum = PaySum;
        }

        public double getMinRatePosD1() {
            return minRatePosD1;
        }

        public void setMinRatePosD1(double minRatePosD1) {
            this.minRatePosD1 = minRatePosD1;
        }

        public double getMaxRatePosD1() {
            return maxRatePosD1;
        }

        public void setMaxRatePosD1(double maxRatePosD1) {
            this.maxRatePosD1 = maxRatePosD1;
        }

        public double getMinFeePosD1() {
            return minFeePosD1;
        }

        public void setMinFeePosD1(double minFeePosD1) {
            this.minFeePosD1 = minFeePosD1;
        }

        public double getMaxFeePosD1() {
            return maxFeePosD1;
        }

        public void setMaxFeePosD1(double maxFeePosD1) {
            this.maxFeePosD1 = maxFeePosD1;
        }

        public double getMinRatePosJ1() {
            return minRatePosJ1;
        }

        public void setMinRatePosJ1(double minRatePosJ1) {
            this.minRatePosJ1 = minRatePosJ1;
        }

        public double getMaxRatePosJ1() {
            return maxRatePosJ1;
        }

        public void setMaxRatePosJ1(double maxRatePosJ1) {
            this.maxRatePosJ1 = maxRatePosJ1;
        }

        public double getMinRateUnionD1() {
            return minRateUnionD1;
        }

        public void setMinRateUnionD1(double minRateUnionD1) {
            this.minRateUnionD1 = minRateUnionD1;
        }

        public double getMaxRateUnionD1() {
            return maxRateUnionD1;
        }

        public void setMaxRateUnionD1(double maxRateUnionD1) {
            this.maxRateUnionD1 = maxRateUnionD1;
        }

        public double getMinRateUnionJ1() {
            return minRateUnionJ1;
        }

        public void setMinRateUnionJ1(double minRateUnionJ1) {
            this.minRateUnionJ1 = minRateUnionJ1;
        }

        public double getMaxRateUnionJ1() {
            return maxRateUnionJ1;
        }

        public void setMaxRateUnionJ1(double maxRateUnionJ1) {
            this.maxRateUnionJ1 = maxRateUnionJ1;
        }

        public double getMinRateWx() {
            return minRateWx;
        }

        public void setMinRateWx(double minRateWx) {
            this.minRateWx = minRateWx;
        }

        public double getMaxRateWx() {
            return maxRateWx;
        }

        public void setMaxRateWx(double maxRateWx) {
            this.maxRateWx = maxRateWx;
        }

        public String getRatePosD1Str() {
            return ratePosD1Str;
        }

        public void setRatePosD1Str(String ratePosD1Str) {
            this.ratePosD1Str = ratePosD1Str;
        }

        public String getIsSameLevelOpen() {
            return isSameLevelOpen;
        }

        public void setIsSameLevelOpen(String isSameLevelOpen) {
            this.isSameLevelOpen = isSameLevelOpen;
        }

        public String getFeeStr() {
            return feeStr;
        }

        public void setFeeStr(String feeStr) {
            this.feeStr = feeStr;
        }

        public String getRatePosJ1Str() {
            return ratePosJ1Str;
        }

        public void setRatePosJ1Str(String ratePosJ1Str) {
            this.ratePosJ1Str = ratePosJ1Str;
        }

        public String getRateUnionD1Str() {
            return rateUnionD1Str;
        }

        public void setRateUnionD1Str(String rateUnionD1Str) {
            this.rateUnionD1Str = rateUnionD1Str;
        }

        public String getRateUnionJ1Str() {
            return rateUnionJ1Str;
        }

        public void setRateUnionJ1Str(String rateUnionJ1Str) {
            this.rateUnionJ1Str = rateUnionJ1Str;
        }

        public String getRateWxStr() {
            return rateWxStr;
        }

        public void setRateWxStr(String rateWxStr) {
            this.rateWxStr = rateWxStr;
        }

        public double getMinFaceRate() {
            return minFaceRate;
        }

        public void setMinFaceRate(double minFaceRate) {
            this.minFaceRate = minFaceRate;
        }

        public double getMaxFaceRate() {
            return maxFaceRate;
        }

        public void setMaxFaceRate(double maxFaceRate) {
            this.maxFaceRate = maxFaceRate;
        }

        public String getRateFaceStr() {
            return rateFaceStr;
        }

        public void setRateFaceStr(String rateFaceStr) {
            this.rateFaceStr = rateFaceStr;
        }

        public double getMinPosCapping() {
            return minPosCapping;
        }

        public void setMinPosCapping(double minPosCapping) {
            this.minPosCapping = minPosCapping;
        }

        public double getMaxPosCapping() {
            return maxPosCapping;
        }

        public void setMaxPosCapping(double maxPosCapping) {
            this.maxPosCapping = maxPosCapping;
        }

        public double getMinUnionCapping() {
            return minUnionCapping;
        }

        public void setMinUnionCapping(double minUnionCapping) {
            this.minUnionCapping = minUnionCapping;
        }

        public double getMaxUnionCapping() {
            return maxUnionCapping;
        }

        public void setMaxUnionCapping(double maxUnionCapping) {
            this.maxUnionCapping = maxUnionCapping;
        }

        public String getUnionCappingStr() {
            return unionCappingStr;
        }

        public void setUnionCappingStr(String unionCappingStr) {
            this.unionCappingStr = unionCappingStr;
        }

        public String getPosCappingStr() {
            return posCappingStr;
        }

        public void setPosCappingStr(String posCappingStr) {
            this.posCappingStr = posCappingStr;
        }

        /**
         * Hands back the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean's contents.
         */
        public List<DtBean> getDt() {
            return dt;
        }

        /**
         * Keeps the caller's list reference, so changes the caller makes to that list afterwards
         * show through getDt.
         */
        public void setDt(List<DtBean> dt) {
            this.dt = dt;
        }

        /**
         * One row of per-member figures, static nested and Serializable so each element of dt can
         * be written with the enclosing DataBean. It repeats DataBean's min/max and string fields
         * under the same names, but the two sets are separate fields and nothing here copies one
         * into the other.
         */
        public static class DtBean  implements Serializable {

            /**
             * Starts at 0 until setUserId runs, so a zero here can mean either unset or a real id
             * of zero.
             */
            private int UserId;
            private String RealName;
            private String UserName;
            private String Mobile;
            private String HeadImg;
            /**
             * Kept as text; no date parsing happens here, so its format is whatever string the
             * setter received.
             */
            private String CreateTime;
            /**
             * IsSmallAgent and IsOpenPay are held as ints, not booleans; no range check is
             * applied, so any int value is stored.
             */
            private int IsSmallAgent;
            private int IsOpenPay;
            private String ShopName;
            /**
             * RecMoney and fatherRecMoney are separate doubles; nothing here sums or compares
             * them.
             */
            private double RecMoney;
            private String RateLevelName;
            private int RateLevelId;
            private double ShareRate;
            private int RegCount;
            private int AllocateCount;
            /**
             * OrderCount and OrderSum are set independently; dividing OrderSum by an OrderCount of
             * 0 gives Infinity, or NaN when OrderSum is also 0, rather than throwing.
             */
            private int OrderCount;
            private double OrderSum;
            private String AgentTel;
            /**
             * Stored as a raw int; no values are named or validated here.
             */
            private int TheState;
            /**
             * Each rate field has a fee field with the same suffix, but they are independent
             * doubles: setting ratePosJ0 leaves feePosJ0 as it was, and neither is computed from
             * the other.
             */
            private double ratePosJ0;
            private double feePosJ0;
            private double ratePosJ1;
            private double feePosJ1;
            private double rateUnionJ0;
            private double feeUnionJ0;
            private double rateUnionJ1;
            private double feeUnionJ1;
            private double rateUnionD0;
            private double feeUnionD0;
            private double rateUnionD1;
            private double feeUnionD1;
            private double rateWx;
            private double feeWx;
            private double rateAli;
            private double feeAli;
            private double minRatePosD1;
            private double maxRatePosD1;
            private double minFeePosD1;
            private double maxFeePosD1;
            private double minRatePosJ1;
            private double maxRatePosJ1;
            private double minRateUnionD1;
            private double maxRateUnionD1;
            private double minRateUnionJ1;
            private double maxRateUnionJ1;
            private double minRateWx;
            private double maxRateWx;
            private String isSameLevelOpen;
            private String ratePosD1Str;
            private String feeStr;
            private String ratePosJ1Str;
            private String rateUnionD1Str;
            private String rateUnionJ1Str;
            private String rateWxStr;
            /**
             * The two capping rates are plain doubles and are not linked to the min/max capping
             * pairs held in DataBean.
             */
            private double rateCappingPosJ1;
            private double rateCappingUnionJ1;
            private String AgentName;
            private double feeFace;
            private double rateFace;
            /**
             * UserRate and UserRate1, and UserPayFee and UserPayFee1, are four distinct fields;
             * the 1 is part of the name, so getUserRate1 never falls back to UserRate when its own
             * value is unset.
             */
            private double UserRate;
            private double UserPayFee;
            private double UserRate1;
            private double UserPayFee1;
            /**
             * The Agent rate and Ser fields are independent doubles with plain accessors; none of
             * them is derived from the user-side fields above.
             */
            private double AgentRate;
            private double AgentRatePer;
            private double AgentQrCodeRate;
            private double AgentQrCodeSer;
            private double AgentUnionRate;
            private double AgentUnionSer;

            public int getIsSmallAgent() {
                return IsSmallAgent;
            }

            /**
             * The parameter is lower camel case while the field is capitalized; Java names are
             * case-sensitive, so the bare assignment reaches the field without needing this.
             */
            public void setIsSmallAgent(int isSmallAgent) {
                IsSmallAgent = isSmallAgent;
            }

            /**
             * Reads fatherRecMoney, which is declared further down; Java allows instance methods
             * to use fields declared later in the class body.
             */
            public double getFatherRecMoney() {
                return fatherRecMoney;
            }

            public void setFatherRecMoney(double fatherRecMoney) {
                this.fatherRecMoney = fatherRecMoney;
            }

            public double getRecMoney() {
                return RecMoney;
            }

            public void setRecMoney(double recMoney) {
                RecMoney = recMoney;
            }

            /**
             * Declared after its accessors, which changes nothing at run time; like the other
             * doubles it starts at 0.0.
             */
            private double fatherRecMoney;
            public int getUserId() {
                return UserId;
            }

            /**
             * The parameter has the same name as the field and shadows it, so this is required:
             * setUserId(42) stores 42, whereas a bare UserId = UserId would assign the parameter
             * to itself and getUserId would still return 0.
             */
            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public double getRateFace() {
                return rateFace;
            }

            public void setRateFace(double rateFace) {
                this.rateFace = rateFace;
            }

            public double getFeeFace() {
                return feeFace;
            }

            public void setFeeFace(double feeFace) {
                this.feeFace = feeFace;
            }

            public String getAgentName() {
                return AgentName;
            }

            public void setAgentName(String AgentName) {
                this.AgentName = AgentName;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public void setHeadImg(String HeadImg) {
                this.HeadImg = HeadImg;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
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

            public double getAgentRate() {
                return AgentRate;
            }

            public void setAgentRate(double AgentRate) {
                this.AgentRate = AgentRate;
            }

            public double getAgentRatePer() {
                return AgentRatePer;
            }

            public void setAgentRatePer(double AgentRatePer) {
                this.AgentRatePer = AgentRatePer;
            }

            public double getAgentQrCodeRate() {
                return AgentQrCodeRate;
            }

            public void setAgentQrCodeRate(double AgentQrCodeRate) {
                this.AgentQrCodeRate = AgentQrCodeRate;
            }

            public double getAgentQrCodeSer() {
                return AgentQrCodeSer;
            }

            public void setAgentQrCodeSer(double AgentQrCodeSer) {
                this.AgentQrCodeSer = AgentQrCodeSer;
            }

            public double getAgentUnionRate() {
                return AgentUnionRate;
            }

            public void setAgentUnionRate(double AgentUnionRate) {
                this.AgentUnionRate = AgentUnionRate;
            }

            public double getAgentUnionSer() {
                return AgentUnionSer;
            }

            public void setAgentUnionSer(double AgentUnionSer) {
                this.AgentUnionSer = AgentUnionSer;
            }

            public int getAllocateCount() {
                return AllocateCount;
            }

            /**
             * Same case-difference pattern as setIsSmallAgent, so the bare assignment targets the
             * capitalized field.
             */
            public void setAllocateCount(int allocateCount) {
                AllocateCount = allocateCount;
            }

            public int getRegCount() {
                return RegCount;
            }

            public void setRegCount(int regCount) {
                RegCount = regCount;
            }

            public int getIsOpenPay() {
                return IsOpenPay;
            }

            public void setIsOpenPay(int isOpenPay) {
                IsOpenPay = isOpenPay;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public int getOrderCount() {
                return OrderCount;
            }

            /**
             * Parameter and field share the name OrderCount, so this.OrderCount is what keeps the
             * value from landing only in the parameter.
             */
            public void setOrderCount(int OrderCount) {
                this.OrderCount = OrderCount;
            }

            public double getOrderSum() {
                return OrderSum;
            }

            public void setOrderSum(double OrderSum) {
                this.OrderSum = OrderSum;
            }

            public String getAgentTel() {
                return AgentTel;
            }

            public void setAgentTel(String AgentTel) {
                this.AgentTel = AgentTel;
            }

            public int getTheState() {
                return TheState;
            }

            public void setTheState(int TheState) {
                this.TheState = TheState;
            }

            /**
             * Returns 0.0 when unset, which cannot be told apart from a rate of zero that was set
             * on purpose.
             */
            public double getRatePosJ0() {
                return ratePosJ0;
            }

            public void setRatePosJ0(double ratePosJ0) {
                this.ratePosJ0 = ratePosJ0;
            }

            public double getFeePosJ0() {
                return feePosJ0;
            }

            public void setFeePosJ0(double feePosJ0) {
                this.feePosJ0 = feePosJ0;
            }

            public double getRatePosJ1() {
                return ratePosJ1;
            }

            public void setRatePosJ1(double ratePosJ1) {
                this.ratePosJ1 = ratePosJ1;
            }

            public double getFeePosJ1() {
                return feePosJ1;
            }

            public void setFeePosJ1(double feePosJ1) {
                this.feePosJ1 = feePosJ1;
            }

            public double getRateUnionJ0() {
                return rateUnionJ0;
            }

            public void setRateUnionJ0(double rateUnionJ0) {
                this.rateUnionJ0 = rateUnionJ0;
            }

            public double getFeeUnionJ0() {
                return feeUnionJ0;
            }

            public void setFeeUnionJ0(double feeUnionJ0) {
                this.feeUnionJ0 = feeUnionJ0;
            }

            public double getRateUnionJ1() {
                return rateUnionJ1;
            }

            public void setRateUnionJ1(double rateUnionJ1) {
                this.rateUnionJ1 = rateUnionJ1;
            }

            public double getFeeUnionJ1() {
                return feeUnionJ1;
            }

            public void setFeeUnionJ1(double feeUnionJ1) {
                this.feeUnionJ1 = feeUnionJ1;
            }

            public double getRateUnionD0() {
                return rateUnionD0;
            }

            public void setRateUnionD0(double rateUnionD0) {
                this.rateUnionD0 = rateUnionD0;
            }

            public double getFeeUnionD0() {
                return feeUnionD0;
            }

            public void setFeeUnionD0(double feeUnionD0) {
                this.feeUnionD0 = feeUnionD0;
            }

            public double getRateUnionD1() {
                return rateUnionD1;
            }

            public void setRateUnionD1(double rateUnionD1) {
                this.rateUnionD1 = rateUnionD1;
            }

            public double getFeeUnionD1() {
                return feeUnionD1;
            }

            public void setFeeUnionD1(double feeUnionD1) {
                this.feeUnionD1 = feeUnionD1;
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

            public double getRateAli() {
                return rateAli;
            }

            public void setRateAli(double rateAli) {
                this.rateAli = rateAli;
            }

            public double getFeeAli() {
                return feeAli;
            }

            public void setFeeAli(double feeAli) {
                this.feeAli = feeAli;
            }

            /**
             * Reads this row's own copy, which can differ from DataBean.getMinRatePosD1 because
             * neither value is derived from the other.
             */
            public double getMinRatePosD1() {
                return minRatePosD1;
            }

            public void setMinRatePosD1(double minRatePosD1) {
                this.minRatePosD1 = minRatePosD1;
            }

            public double getMaxRatePosD1() {
                return maxRatePosD1;
            }

            public void setMaxRatePosD1(double maxRatePosD1) {
                this.maxRatePosD1 = maxRatePosD1;
            }

            public double getMinFeePosD1() {
                return minFeePosD1;
            }

            public void setMinFeePosD1(double minFeePosD1) {
                this.minFeePosD1 = minFeePosD1;
            }

            public double getMaxFeePosD1() {
                return maxFeePosD1;
            }

            public void setMaxFeePosD1(double maxFeePosD1) {
                this.maxFeePosD1 = maxFeePosD1;
            }

            public double getMinRatePosJ1() {
                return minRatePosJ1;
            }

            public void setMinRatePosJ1(double minRatePosJ1) {
                this.minRatePosJ1 = minRatePosJ1;
            }

            public double getMaxRatePosJ1() {
                return maxRatePosJ1;
            }

            public void setMaxRatePosJ1(double maxRatePosJ1) {
                this.maxRatePosJ1 = maxRatePosJ1;
            }

            public double getMinRateUnionD1() {
                return minRateUnionD1;
            }

            public void setMinRateUnionD1(double minRateUnionD1) {
                this.minRateUnionD1 = minRateUnionD1;
            }

            public double getMaxRateUnionD1() {
                return maxRateUnionD1;
            }

            public void setMaxRateUnionD1(double maxRateUnionD1) {
                this.maxRateUnionD1 = maxRateUnionD1;
            }

            public double getMinRateUnionJ1() {
                return minRateUnionJ1;
            }

            public void setMinRateUnionJ1(double minRateUnionJ1) {
                this.minRateUnionJ1 = minRateUnionJ1;
            }

            public double getMaxRateUnionJ1() {
                return maxRateUnionJ1;
            }

            public void setMaxRateUnionJ1(double maxRateUnionJ1) {
                this.maxRateUnionJ1 = maxRateUnionJ1;
            }

            public double getMinRateWx() {
                return minRateWx;
            }

            public void setMinRateWx(double minRateWx) {
                this.minRateWx = minRateWx;
            }

            public double getMaxRateWx() {
                return maxRateWx;
            }

            public void setMaxRateWx(double maxRateWx) {
                this.maxRateWx = maxRateWx;
            }

            /**
             * Same String form as DataBean.isSameLevelOpen, but stored per row and never synced
             * with it.
             */
            public String getIsSameLevelOpen() {
                return isSameLevelOpen;
            }

            public void setIsSameLevelOpen(String isSameLevelOpen) {
                this.isSameLevelOpen = isSameLevelOpen;
            }

            public String getRatePosD1Str() {
                return ratePosD1Str;
            }

            public void setRatePosD1Str(String ratePosD1Str) {
                this.ratePosD1Str = ratePosD1Str;
            }

            public String getFeeStr() {
                return feeStr;
            }

            public void setFeeStr(String feeStr) {
                this.feeStr = feeStr;
            }

            public String getRatePosJ1Str() {
                return ratePosJ1Str;
            }

            public void setRatePosJ1Str(String ratePosJ1Str) {
                this.ratePosJ1Str = ratePosJ1Str;
            }

            public String getRateUnionD1Str() {
                return rateUnionD1Str;
            }

            public void setRateUnionD1Str(String rateUnionD1Str) {
                this.rateUnionD1Str = rateUnionD1Str;
            }

            public String getRateUnionJ1Str() {
                return rateUnionJ1Str;
            }

            public void setRateUnionJ1Str(String rateUnionJ1Str) {
                this.rateUnionJ1Str = rateUnionJ1Str;
            }

            public String getRateWxStr() {
                return rateWxStr;
            }

            public void setRateWxStr(String rateWxStr) {
                this.rateWxStr = rateWxStr;
            }

            /**
             * Returns the stored double only; no capping is applied to any other field here.
             */
            public double getRateCappingPosJ1() {
                return rateCappingPosJ1;
            }

            public void setRateCappingPosJ1(double rateCappingPosJ1) {
                this.rateCappingPosJ1 = rateCappingPosJ1;
            }

            public double getRateCappingUnionJ1() {
                return rateCappingUnionJ1;
            }

            public void setRateCappingUnionJ1(double rateCappingUnionJ1) {
                this.rateCappingUnionJ1 = rateCappingUnionJ1;
            }

            /**
             * RateLevelName and RateLevelId are stored separately; setting one never updates the
             * other, so a name that does not match its id is kept as given.
             */
            public String getRateLevelName() {
                return RateLevelName;
            }

            public void setRateLevelName(String rateLevelName) {
                RateLevelName = rateLevelName;
            }

            public double getShareRate() {
                return ShareRate;
            }

            /**
             * Stores the value unchecked, so negative numbers or values above 1 are kept as
             * passed.
             */
            public void setShareRate(double shareRate) {
                ShareRate = shareRate;
            }

            public int getRateLevelId() {
                return RateLevelId;
            }

            /**
             * Case differs between parameter and field, so the bare assignment writes the
             * capitalized RateLevelId field.
             */
            public void setRateLevelId(int rateLevelId) {
                RateLevelId = rateLevelId;
            }
        }
    }
}
