/*
 * Holds a list of rate templates from a response: status, msg, an untyped sign, and DataBean
 * entries that each carry rates, fixed fees and caps for several channels. Entries only store
 * numbers as given; nothing here applies a rate, a fee or a cap to an amount. toString returns the
 * template name, so anything that renders an entry through toString shows that name. Both types
 * implement Serializable, so entries can pass whole through Java serialization.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 费率模板信息
 */

public class TemplateListBean implements Serializable {


    /**
     * status : 0
     * msg : 数据加载成功
     * data : [{"RateMouldId":1,"RateMouldName":"常规","UserId":0,"RecMoney":0.1,"ratePosD":0.028,"ratePosJ":0.006,"feePos":0.25,"rateCappingPos":15,"rateUnionD":0.008,"rateUnionJ":0.0065,"feeUnion":1.8,"rateCappingUnion":25,"rateAt":0.05,"CreateTime":"2016-01-07 15:35:38","rateUnionJ0":0.026,"rateUnionD0":0.0065,"rateFace":0.28,"feeFace":0.1}]
     * sign : null
     */

    private String status;
    private String msg;
    /**
     * Typed Object and null in the sample; for the outer bean to serialize, sign must hold null or
     * a Serializable value, otherwise writing throws NotSerializableException.
     */
    private Object sign;
    /**
     * Null until setData is called; getData returns this same list, so callers that iterate must
     * check for null and see any later changes made to it.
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

    public static class DataBean  implements Serializable{
        /**
         * RateMouldId : 1
         * RateMouldName : 常规
         * UserId : 0
         * RecMoney : 0.1
         * ratePosD : 0.028
         * ratePosJ : 0.006
         * feePos : 0.25
         * rateCappingPos : 15
         * rateUnionD : 0.008
         * rateUnionJ : 0.0065
         * feeUnion : 1.8
         * rateCappingUnion : 25
         * rateAt : 0.05
         * CreateTime : 2016-01-07 15:35:38
         * rateUnionJ0 : 0.026
         * rateUnionD0 : 0.0065
         * rateFace : 0.28
         * feeFace : 0.1
         */

        private int RateMouldId;
        private String RateMouldName; //模板名称
        /**
         * CreateTime stays as text holding date and time, and UserId is an int that reads 0 when
         * unset, which is also its value in the sample.
         */
        private String CreateTime;
        private int UserId;

        /**
         * All rates, fees and caps are doubles: the sample's whole-number caps such as 15 and 25
         * are held as 15.0 and 25.0, and decimal rates such as 0.0065 may not be exact in binary.
         */
        private double ratePosD;          // pos借记卡费率
        private double ratePosJ;          // pos贷记卡费率
        private double feePos;            // pos提现费用
        private double rateCappingPos;    // pos封顶金额

        private double rateUnionD;      // 银联扫码借记卡费率
        private double rateUnionJ;       // 银联扫码贷记卡费率
        private double feeUnion;       // 银联扫码提现费用
        private double rateCappingUnion; // 银联扫码封顶金额
        /**
         * RecMoney is set and read on its own; nothing here derives it from the rates or fees
         * around it.
         */
        private double RecMoney;     //代理分润

        private double rateAt;           // 支付宝费率

        /**
         * Kept apart from rateUnionD and rateUnionJ; nothing here copies or derives one pair from
         * the other.
         */
        private double rateUnionD0;
        private double rateUnionJ0;

        private double rateFace;   //当面付 银联费率
        private double feeFace;    // 当面付提现费

        /**
         * Returns only RateMouldName, so a list of templates shown through toString lists their
         * names; with the name unset it returns null, and string concatenation then prints "null".
         */
        @Override
        public String toString() {
            return RateMouldName;
        }

        public double getRecMoney() {
            return RecMoney;
        }

        public void setRecMoney(double recMoney) {
            RecMoney = recMoney;
        }

        public int getRateMouldId() {
            return RateMouldId;
        }

        public void setRateMouldId(int RateMouldId) {
            this.RateMouldId = RateMouldId;
        }

        public String getRateMouldName() {
            return RateMouldName;
        }

        public void setRateMouldName(String rateMouldName) {
            RateMouldName = rateMouldName;
        }

        public double getRatePosD() {
            return ratePosD;
        }

        public void setRatePosD(double ratePosD) {
            this.ratePosD = ratePosD;
        }

        public double getRatePosJ() {
            return ratePosJ;
        }

        public void setRatePosJ(double ratePosJ) {
            this.ratePosJ = ratePosJ;
        }

        public double getFeePos() {
            return feePos;
        }

        public void setFeePos(double feePos) {
            this.feePos = feePos;
        }

        public double getRateCappingPos() {
            return rateCappingPos;
        }

        public void setRateCappingPos(double rateCappingPos) {
            this.rateCappingPos = rateCappingPos;
        }

        public double getRateUnionD() {
            return rateUnionD;
        }

        public void setRateUnionD(double rateUnionD) {
            this.rateUnionD = rateUnionD;
        }

        public double getRateUnionJ() {
            return rateUnionJ;
        }

        public void setRateUnionJ(double rateUnionJ) {
            this.rateUnionJ = rateUnionJ;
        }

        public double getFeeUnion() {
            return feeUnion;
        }

        public void setFeeUnion(double feeUnion) {
            this.feeUnion = feeUnion;
        }

        public double getRateCappingUnion() {
            return rateCappingUnion;
        }

        public void setRateCappingUnion(double rateCappingUnion) {
            this.rateCappingUnion = rateCappingUnion;
        }

        public double getRateAt() {
            return rateAt;
        }

        public void setRateAt(double rateAt) {
            this.rateAt = rateAt;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public double getRateUnionJ0() {
            return rateUnionJ0;
        }

        public void setRateUnionJ0(double rateUnionJ0) {
            this.rateUnionJ0 = rateUnionJ0;
        }

        public double getRateUnionD0() {
            return rateUnionD0;
        }

        public void setRateUnionD0(double rateUnionD0) {
            this.rateUnionD0 = rateUnionD0;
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
    }
}
