/*
 * Holds a Serializable response envelope around one order record that carries ids, a count, money
 * amounts, two image strings, an int state, a remark and two time strings. Values are stored
 * exactly as set: no field is derived from another and no range is checked.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

public class BuyActivationOrderBean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;
    /**
     * Typed as Object, so for the envelope to serialize, whatever is stored here must itself be
     * Serializable, or writing it out throws NotSerializableException.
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

    public static class DataBean implements Serializable {

        /**
         * Id, UserId, Count and TheState are primitive ints, so each reads as 0 when never set,
         * and an explicit 0 cannot be told apart from an unset value.
         */
        private int Id;
        private int UserId;
        private int Count;
        /**
         * TotalMoney is not computed from Count and Price: setting Count to 2 and Price to 10.0
         * leaves TotalMoney at 0.0 until it is set separately. As a double it stores binary
         * fractions, so an amount like 0.1 is held only approximately.
         */
        private double TotalMoney;
        private String OrderId;
        private String VoucherImg;
        private String VoucherImg2;
        private int TheState;
        private String Remark;
        /**
         * CreateTime and CheckTime are kept as raw strings, so any ordering or date arithmetic
         * requires the caller to parse them first.
         */
        private String CreateTime;
        private String CheckTime;
        private double Price;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getVoucherImg() {
            return VoucherImg;
        }

        public void setVoucherImg(String VoucherImg) {
            this.VoucherImg = VoucherImg;
        }

        public String getVoucherImg2() {
            return VoucherImg2;
        }

        public void setVoucherImg2(String VoucherImg2) {
            this.VoucherImg2 = VoucherImg2;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int TheState) {
            this.TheState = TheState;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String CheckTime) {
            this.CheckTime = CheckTime;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }
    }
}
