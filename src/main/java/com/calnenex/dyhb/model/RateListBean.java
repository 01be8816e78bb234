/*
 * Holds a rate-list reply: status and message strings, an untyped sign value, and a list of
 * DataBean rows, each bundling many rate and fee pairs with add and update times and a remark.
 * Each method stores or returns one field directly with no validation, so unset numbers read 0.0
 * and unset references read null. Fee2 has two setters, one taking int and one taking double, and
 * both write the same double field. The outer class and its rows implement Serializable.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

public class RateListBean implements Serializable{

    private String status;
    private String msg;
    /**
     * Typed as Object, so it holds whatever value the code filling the bean supplies; a caller
     * must check its runtime type before casting.
     */
    private Object sign;
    /**
     * Stored and returned by reference, so getData and the caller that set it share one list; null
     * until set.
     */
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * One row of rates. Fields come in rate and fee pairs, such as Rate with Fee, Rate1 with Fee1
     * and rateWx with feeWx; each value is stored on its own and nothing here computes a fee from
     * a rate.
     */
    public static class DataBean implements Serializable{
        /**
         * Capitalized fields (Id, Rate, Fee and the rest) sit beside lower-camel ones (rateFace,
         * ratePosJ0); each accessor is matched to its field by hand, so a new field needs its own
         * getter and setter.
         */
        private int Id;
        private double Rate;
        private double Fee;
        private double Rate1;
        private double Fee1;
        private double Rate2;
        private double Fee2;
        /**
         * Both times are kept as text; no parsing or ordering check between them happens here.
         */
        private String AddTime;
        private String UpdateTime;

        private double rateFace;
        private double feeFace;

        /**
         * J0 and J1 variants of the POS pair, each with its own rate and fee, read and written
         * independently.
         */
        private double ratePosJ0;
        private double feePosJ0;
        private double ratePosJ1;
        private double feePosJ1;

        /**
         * Same J0/J1 split for the rateUnion and feeUnion values.
         */
        private double rateUnionJ0;
        private double feeUnionJ0;
        private double rateUnionJ1;
        private double feeUnionJ1;

        /**
         * D0/D1 split of the same group, kept as four more independent values.
         */
        private double rateUnionD0;
        private double feeUnionD0;
        private double rateUnionD1;
        private double feeUnionD1;

        private double rateWx;
        private double feeWx;

        private double rateAli;
        private double feeAli;
        /**
         * Free text and, apart from AddTime and UpdateTime, the only String in the row.
         */
        private String rateRemark;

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

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double fee) {
            Fee = fee;
        }

        public double getRate1() {
            return Rate1;
        }

        public void setRate1(double rate1) {
            Rate1 = rate1;
        }

        public double getFee1() {
            return Fee1;
        }

        public void setFee1(double fee1) {
            Fee1 = fee1;
        }

        public double getRate2() {
            return Rate2;
        }

        public void setRate2(double rate2) {
            Rate2 = rate2;
        }

        public double getFee2() {
            return Fee2;
        }

        /**
         * Overload for int arguments: Java resolves an int value here and widens it to double on
         * assignment, so setFee2(3) leaves Fee2 at 3.0. A double argument goes to the other
         * setFee2 instead.
         */
        public void setFee2(int fee2) {
            Fee2 = fee2;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        /**
         * Double overload of setFee2; both overloads write Fee2, so getFee2 returns whichever
         * value was stored last.
         */
        public void setFee2(double fee2) {
            Fee2 = fee2;
        }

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

        public String getRateRemark() {
            return rateRemark;
        }

        public void setRateRemark(String rateRemark) {
            this.rateRemark = rateRemark;
        }
    }
}
