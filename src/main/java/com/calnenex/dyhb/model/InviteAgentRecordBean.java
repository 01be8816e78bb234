/*
 * Serializable holder for a status, a msg, an untyped sign and a list of DataBean entries. Each
 * entry holds strings for times, code and shop name, an int state, and rate and fee doubles. Every
 * member is a getter/setter pair with no validation or conversion. Unlike
 * InviteAgentPublicRecordBean, the list sits directly on the outer object rather than inside a
 * wrapper, so a single getData() call reaches the entries.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID the stream identifier is computed from the members. Any
 * change to fields or non-private methods alters it, and older serialized forms stop loading.
 */
public class InviteAgentRecordBean implements Serializable {

    private String status;
    private String msg;
    private Object sign;
    private List<DataBean> data;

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

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    /**
     * Returns the held list reference directly, so changes made through it are seen by this bean.
     * It is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built and deserialized on their own. Its fields default to
     * 0, 0.0 or null when never set.
     */
    public static class DataBean implements Serializable {

        private String ActiveTime;
        private String AddTime;
        private String Code;
        private String ShopName;
        /**
         * An int here, while the detail class in the public record bean uses double. A value such
         * as 1.5 could not be held in this field.
         */
        private int State;
        private double Rate;
        private double Fee;
        private double Rate1;
        private double Fee1;

        private double ratePosJ1;

        private double feePosJ1;

        private double rateUnionD1;

        private double rateUnionJ1;

        private double feeUnionD1;


        private double feeUnionJ1;


        private double rateWx;

        private double feeWx;

        private double rateFace;

        public double getRateUnionD0() {
            return rateUnionD0;
        }

        public void setRateUnionD0(double rateUnionD0) {
            this.rateUnionD0 = rateUnionD0;
        }

        public double getRateUnionJ0() {
            return rateUnionJ0;
        }

        public void setRateUnionJ0(double rateUnionJ0) {
            this.rateUnionJ0 = rateUnionJ0;
        }

        /**
         * Declared after their accessors, which Java permits because fields are visible across the
         * whole class body.
         */
        private double rateUnionD0;

        private double rateUnionJ0;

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

        private double feeFace;


        public String getActiveTime() {
            return ActiveTime;
        }

        /**
         * The parameter shares the field's capitalized name, so this. is required. Without it the
         * parameter would be assigned to itself and the field would stay null.
         */
        public void setActiveTime(String ActiveTime) {
            this.ActiveTime = ActiveTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double Fee) {
            this.Fee = Fee;
        }

        public double getRate1() {
            return Rate1;
        }

        public void setRate1(double Rate1) {
            this.Rate1 = Rate1;
        }

        public double getFee1() {
            return Fee1;
        }

        public void setFee1(double Fee1) {
            this.Fee1 = Fee1;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        /**
         * These lower-case fields yield matching bean property names. The capitalized fields above
         * are instead exposed by introspection under decapitalized names such as activeTime.
         */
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

        public double getRateUnionD1() {
            return rateUnionD1;
        }

        public void setRateUnionD1(double rateUnionD1) {
            this.rateUnionD1 = rateUnionD1;
        }

        public double getRateUnionJ1() {
            return rateUnionJ1;
        }

        public void setRateUnionJ1(double rateUnionJ1) {
            this.rateUnionJ1 = rateUnionJ1;
        }

        public double getFeeUnionD1() {
            return feeUnionD1;
        }

        public void setFeeUnionD1(double feeUnionD1) {
            this.feeUnionD1 = feeUnionD1;
        }

        public double getFeeUnionJ1() {
            return feeUnionJ1;
        }

        public void setFeeUnionJ1(double feeUnionJ1) {
            this.feeUnionJ1 = feeUnionJ1;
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
    }

}
