/*
 * Holds a response with a status, a message, an Object-typed orderid and a list of DataBean
 * records. Each record is a flat set of amounts, identifiers, names, state codes and time strings.
 * Values enter through setters and leave through getters with no conversion or checks. Here data
 * is a List, unlike PayFeeRateBean whose data is a single object, so readers iterate and must
 * handle both a null list and an empty one.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class PlanBillBean {

    /**
     * orderid is typed Object, so its runtime type depends on what was stored, and callers must
     * check it before casting.
     */
    private Object orderid;
    private String status;
    private String msg;
    /**
     * getData and setData pass the list reference straight through without copying.
     */
    private List<DataBean> data;

    public Object getOrderid() {
        return orderid;
    }

    public void setOrderid(Object orderid) {
        this.orderid = orderid;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static and nested, and a distinct type from the other DataBean classes despite the shared
     * name. It is not Serializable.
     */
    public static class DataBean {

        private String RecordId;
        private String CreateTime;
        private String BankName;
        private String BankNum;
        private int OutState;//出款状态
        private int OutType;
        private String PayBankName;
        private String PayBankNum;
        /**
         * ArriveMoney, PayMoney, Fee, Money, PayOutMoney and TheMoney are doubles, so decimal
         * amounts are approximate. No field is derived from another: Fee is not computed from
         * PayMoney and PayFeeRate, for example.
         */
        private double ArriveMoney;
        private double PayMoney;
        private String TheStateName;
        private String AddDateTime;
        private String ProName;
        private String Name;
        private double Fee;
        /**
         * AutoID and RepayPlanDetailId are ints while RecordId and RepayPlanId are Strings, so
         * comparing across them needs an explicit conversion.
         */
        private int AutoID;
        private double Money;
        private String OrderTime;
        private String PayChannelId;
        private double PayFeeRate;
        private String PayName;
        private String PayNum;
        private String PayOrderNo;
        private double PayOutMoney;
        private String PayTime;
        private int PayType;
        private String Remark;
        private int RepayPlanDetailId;
        private String RepayPlanId;
        private double TheMoney;
        /**
         * TheType and TheTypeStr sit side by side as a code and a text field, and nothing keeps
         * the two consistent.
         */
        private int TheType;
        private String TheTypeStr;
        private String Tra_Out_No;
        private int UserId;

        public String getRecordId() {
            return RecordId;
        }

        public void setRecordId(String RecordId) {
            this.RecordId = RecordId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public int getOutType() {
            return OutType;
        }

        public void setOutType(int OutType) {
            this.OutType = OutType;
        }

        public String getPayBankName() {
            return PayBankName;
        }

        public void setPayBankName(String PayBankName) {
            this.PayBankName = PayBankName;
        }

        public String getPayBankNum() {
            return PayBankNum;
        }

        public void setPayBankNum(String PayBankNum) {
            this.PayBankNum = PayBankNum;
        }

        public double getArriveMoney() {
            return ArriveMoney;
        }

        public void setArriveMoney(double ArriveMoney) {
            this.ArriveMoney = ArriveMoney;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public String getTheStateName() {
            return TheStateName;
        }

        public void setTheStateName(String TheStateName) {
            this.TheStateName = TheStateName;
        }

        public String getAddDateTime() {
            return AddDateTime;
        }

        public void setAddDateTime(String AddDateTime) {
            this.AddDateTime = AddDateTime;
        }

        public String getProName() {
            return ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double Fee) {
            this.Fee = Fee;
        }

        public int getOutState() {
            return OutState;
        }

        /**
         * Unlike the other setters here, this one assigns without this. because its parameter is
         * outState in lower case. Keep the names distinct, or the assignment stops reaching the
         * field.
         */
        public void setOutState(int outState) {
            OutState = outState;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getPayChannelId() {
            return PayChannelId;
        }

        public void setPayChannelId(String PayChannelId) {
            this.PayChannelId = PayChannelId;
        }

        public double getPayFeeRate() {
            return PayFeeRate;
        }

        public void setPayFeeRate(double PayFeeRate) {
            this.PayFeeRate = PayFeeRate;
        }

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }

        public String getPayNum() {
            return PayNum;
        }

        public void setPayNum(String PayNum) {
            this.PayNum = PayNum;
        }

        public String getPayOrderNo() {
            return PayOrderNo;
        }

        public void setPayOrderNo(String PayOrderNo) {
            this.PayOrderNo = PayOrderNo;
        }

        public double getPayOutMoney() {
            return PayOutMoney;
        }

        public void setPayOutMoney(double PayOutMoney) {
            this.PayOutMoney = PayOutMoney;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public int getPayType() {
            return PayType;
        }

        public void setPayType(int PayType) {
            this.PayType = PayType;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getRepayPlanDetailId() {
            return RepayPlanDetailId;
        }

        public void setRepayPlanDetailId(int RepayPlanDetailId) {
            this.RepayPlanDetailId = RepayPlanDetailId;
        }

        public String getRepayPlanId() {
            return RepayPlanId;
        }

        public void setRepayPlanId(String RepayPlanId) {
            this.RepayPlanId = RepayPlanId;
        }

        public double getTheMoney() {
            return TheMoney;
        }

        public void setTheMoney(double TheMoney) {
            this.TheMoney = TheMoney;
        }

        public int getTheType() {
            return TheType;
        }

        public void setTheType(int TheType) {
            this.TheType = TheType;
        }

        public String getTheTypeStr() {
            return TheTypeStr;
        }

        public void setTheTypeStr(String TheTypeStr) {
            this.TheTypeStr = TheTypeStr;
        }

        /**
         * Tra_Out_No keeps its underscores in the field and in both accessor names.
         */
        public String getTra_Out_No() {
            return Tra_Out_No;
        }

        public void setTra_Out_No(String Tra_Out_No) {
            this.Tra_Out_No = Tra_Out_No;
        }

        public int getUserId() {
            return UserId;
        }

        /**
         * UserId is an int here and in PayMonthListBean's ListBean, while PlanBean's userid is a
         * String, so moving a value between them needs a conversion.
         */
        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }
}
