/*
 * Holds a response made of a status, a message, a sign value of any type and one nested record.
 * That record holds numeric minimum and maximum bounds together with text fields, all as plain
 * mutable properties with no logic. Callers fill it through the setters and read it back through
 * the getters. Nothing checks that a minimum is below its maximum, or that a text field agrees
 * with the numbers beside it. Both the outer class and the nested DataBean implement Serializable,
 * so the whole graph can go through Java serialization as long as the runtime value held in sign
 * is serializable too. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or retyping a field changes it.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

/**
 * Every field has a matching getter and setter that reads or writes the field directly. status and
 * msg are Strings, so any status check is a string comparison, and an unset one reads as null.
 */
public class PayFeeRateBean implements Serializable{

    private String status;
    private String msg;
    /**
     * data is a single nested object, not a list, and stays null until set, so calls like
     * getData().getMaxRateWx() need a null check first.
     */
    private DataBean data;
    /**
     * sign is typed Object, so it holds whatever value was stored and readers must check its
     * runtime type before casting. A non-Serializable value here makes serializing this bean fail
     * with NotSerializableException.
     */
    private Object sign;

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
     * Being static, this nested class can be created without an outer instance. Its doubles
     * default to 0.0 and its Strings to null, so a bound that was never set reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    public static class DataBean implements Serializable{

        /**
         * Numeric fields come in min/max pairs that share a suffix, such as UnionD0, UnionJ0,
         * AgentFaceRate and AgentFaceFee. Each is a plain double with no ordering enforced, so
         * setting a min above its max is accepted as is.
         */
        private double minRateUnionD0;
        private double maxRateUnionD0;
        private double minRateUnionJ0;
        private double maxRateUnionJ0;
        private double minAgentFaceRate;
        private double maxAgentFaceRate;
        private double minAgentFaceFee;
        private double maxAgentFaceFee;
        /**
         * maxRateUnionD1 is declared here while its partner minRateUnionD1 is declared in the
         * later block. Field order means nothing to Java, so the pair still reads and writes
         * normally.
         */
        private double maxRateUnionD1;
        /**
         * The *Str fields are Strings kept beside the numeric bounds. No code here derives them
         * from the numbers, so they change only when their own setter is called.
         */
        private String rateUnionD1Str;
        private double minRateWx;
        private double maxRateWx;
        private String posCappingStr;
        private String unionCappingStr;
        private String rateUnionD0Str;
        private String rateUnionJ0Str;
        private String rateFaceStr;
        private String feeFaceStr;
        /**
         * Held as a String, not a boolean, so callers compare its text, and it reads as null when
         * never set.
         */
        private String isSameLevelOpen;//同级是否开启

        public double getMinRateUnionJ0() {
            return minRateUnionJ0;
        }

        public void setMinRateUnionJ0(double minRateUnionJ0) {
            this.minRateUnionJ0 = minRateUnionJ0;
        }

        /**
         * This getter reads minRatePosD1, a field declared further down the class. Java resolves
         * fields anywhere in the class body, so methods may come before the fields they use.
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

        /**
         * minFaceRate and maxFaceRate are separate fields from minAgentFaceRate and
         * maxAgentFaceRate, and setting one pair leaves the other untouched.
         */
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
         * Because the field is a String and the accessor is a get method, bean introspection names
         * this property isSameLevelOpen, with the is kept in the name.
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

        /**
         * feeStr carries no Pos, Union or Face tag, unlike feeFaceStr, and the two are independent
         * fields.
         */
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
         * This second block of fields backs getters and setters written above it. It includes the
         * min partner of maxRateUnionD1 and the max partner of minRateUnionJ1.
         */
        private double minRatePosD1;
        private double maxRatePosD1;
        private double minFeePosD1;
        private double maxFeePosD1;
        private double minRatePosJ1;
        private double maxRatePosJ1;
        private double minRateUnionD1;
        private double maxRateUnionJ1;
        private double minRateUnionJ1;
        private double minFaceRate;
        private double maxFaceRate;
        private String ratePosD1Str;
        private String feeStr;
        private String ratePosJ1Str;
        private String rateUnionJ1Str;
        private String rateWxStr;
        /**
         * The capping bounds follow the same min/max pattern. Their text counterparts,
         * posCappingStr and unionCappingStr, are declared in the first block.
         */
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

        public String getPosCappingStr() {
            return posCappingStr;
        }

        public void setPosCappingStr(String posCappingStr) {
            this.posCappingStr = posCappingStr;
        }

        public String getUnionCappingStr() {
            return unionCappingStr;
        }

        public void setUnionCappingStr(String unionCappingStr) {
            this.unionCappingStr = unionCappingStr;
        }

        private double minPosCapping;
        private double maxPosCapping;
        private double minUnionCapping;
        private double maxUnionCapping;


        /**
         * The UnionD0 and UnionJ0 accessors sit far from their fields at the top of the class.
         * rateUnionD0Str and rateUnionJ0Str are their String counterparts, set separately.
         */
        public double getMinRateUnionD0() {
            return minRateUnionD0;
        }

        public void setMinRateUnionD0(double minRateUnionD0) {
            this.minRateUnionD0 = minRateUnionD0;
        }

        public double getMaxRateUnionD0() {
            return maxRateUnionD0;
        }

        public void setMaxRateUnionD0(double maxRateUnionD0) {
            this.maxRateUnionD0 = maxRateUnionD0;
        }

        public double getMaxRateUnionJ0() {
            return maxRateUnionJ0;
        }

        public void setMaxRateUnionJ0(double maxRateUnionJ0) {
            this.maxRateUnionJ0 = maxRateUnionJ0;
        }

        public String getRateUnionD0Str() {
            return rateUnionD0Str;
        }

        public void setRateUnionD0Str(String rateUnionD0Str) {
            this.rateUnionD0Str = rateUnionD0Str;
        }

        public String getRateUnionJ0Str() {
            return rateUnionJ0Str;
        }

        public void setRateUnionJ0Str(String rateUnionJ0Str) {
            this.rateUnionJ0Str = rateUnionJ0Str;
        }

        public double getMinAgentFaceRate() {
            return minAgentFaceRate;
        }

        public void setMinAgentFaceRate(double minAgentFaceRate) {
            this.minAgentFaceRate = minAgentFaceRate;
        }

        public double getMaxAgentFaceRate() {
            return maxAgentFaceRate;
        }

        public void setMaxAgentFaceRate(double maxAgentFaceRate) {
            this.maxAgentFaceRate = maxAgentFaceRate;
        }

        public double getMinAgentFaceFee() {
            return minAgentFaceFee;
        }

        public void setMinAgentFaceFee(double minAgentFaceFee) {
            this.minAgentFaceFee = minAgentFaceFee;
        }

        public double getMaxAgentFaceFee() {
            return maxAgentFaceFee;
        }

        public void setMaxAgentFaceFee(double maxAgentFaceFee) {
            this.maxAgentFaceFee = maxAgentFaceFee;
        }


        /**
         * rateFaceStr and feeFaceStr relate to the agent face rate and fee bounds only by name,
         * and nothing here keeps them in step.
         */
        public String getRateFaceStr() {
            return rateFaceStr;
        }

        public void setRateFaceStr(String rateFaceStr) {
            this.rateFaceStr = rateFaceStr;
        }

        public String getFeeFaceStr() {
            return feeFaceStr;
        }

        public void setFeeFaceStr(String feeFaceStr) {
            this.feeFaceStr = feeFaceStr;
        }
    }
}
