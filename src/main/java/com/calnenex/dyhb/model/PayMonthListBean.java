/*
 * Holds a response with a status, a message, a top-level count and one nested data object. That
 * object carries its own count, two money totals and a list of per-record entries. Data goes from
 * the outer bean to DataBean to its ListBean items, and each level is a plain mutable holder whose
 * getters and setters read and write fields directly with no logic. The outer count and DataBean's
 * count are separate fields, and nothing keeps them or the list size in agreement. Unlike
 * PayFeeRateBean, none of these classes implements Serializable.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * Not Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 */
public class PayMonthListBean {

    private DataBean data;
    /**
     * count is a primitive int, so an absent value reads as 0 and cannot be told apart from a real
     * zero count.
     */
    private int count;
    private String status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * This DataBean is a different type from PayFeeRateBean.DataBean and PlanBillBean.DataBean.
     * Code that uses more than one must qualify the name, as in PayMonthListBean.DataBean.
     */
    public static class DataBean {

        private int count;
        /**
         * money and yearMoney are binary doubles, so a decimal amount such as 0.1 is stored only
         * approximately, and sums of many entries can drift in the last digits.
         */
        private double money;
        private double yearMoney;
        /**
         * list stays null until set, so a null list and an empty one are different states for
         * callers.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getYearMoney() {
            return yearMoney;
        }

        public void setYearMoney(double yearMoney) {
            this.yearMoney = yearMoney;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes through it show up
         * in this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the passed reference as is: later changes to the caller's list appear here, and
         * passing null clears the list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each ListBean is one entry of the list. Fields keep capitalized names such as RecordId
         * while accessors are getRecordId and setRecordId, so a mapper that reads fields sees
         * RecordId and one that reads accessors sees recordId.
         */
        public static class ListBean {

            private String RecordId;
            private int UserId;
            /**
             * PayMoney is an int and holds whole numbers only, while ArriveMoney and UserRate are
             * doubles, so a fractional amount cannot be stored in PayMoney.
             */
            private int PayMoney;
            private double ArriveMoney;
            private String SerialNo;
            private double UserRate;
            private String PayChannelCode;
            private String BankNum;
            private String DrBankCode;
            private String IdCard;
            private String Name;
            /**
             * TheState, ArriveState, ArriveType, PayType, PayWay, IsCoupon, IsDoing and QrCodeType
             * are ints whose codes are not interpreted here. 0 is both the default and a possible
             * code.
             */
            private int TheState;
            private int ArriveState;
            private String BackPayOrderId;
            private int ArriveType;
            private String BankName;
            private int TakeCounterFee;
            private int DrawPointScale;
            private int PublicGood;
            private int DrawRate;
            /**
             * OrderTime and PayTime are kept as Strings, so no date parsing or time-zone handling
             * happens in this class.
             */
            private String OrderTime;
            private String PayTime;
            private String Paycode;
            private String PayBankNum;
            private String PayBankName;
            private String PayChannelName;
            private int PayType;
            private String PayTypeName;
            private int PayWay;
            private int IsCoupon;
            private int IsDoing;
            private String CouponId;
            private int QrCodeType;

            public String getRecordId() {
                return RecordId;
            }

            /**
             * Each setter parameter has the same capitalized name as its field, so this.RecordId
             * is required. Without this., the assignment would set the parameter to itself and the
             * field would stay unchanged.
             */
            public void setRecordId(String RecordId) {
                this.RecordId = RecordId;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public int getPayMoney() {
                return PayMoney;
            }

            public void setPayMoney(int PayMoney) {
                this.PayMoney = PayMoney;
            }

            public double getArriveMoney() {
                return ArriveMoney;
            }

            public void setArriveMoney(double ArriveMoney) {
                this.ArriveMoney = ArriveMoney;
            }

            public String getSerialNo() {
                return SerialNo;
            }

            public void setSerialNo(String SerialNo) {
                this.SerialNo = SerialNo;
            }

            public double getUserRate() {
                return UserRate;
            }

            public void setUserRate(double UserRate) {
                this.UserRate = UserRate;
            }

            public String getPayChannelCode() {
                return PayChannelCode;
            }

            public void setPayChannelCode(String PayChannelCode) {
                this.PayChannelCode = PayChannelCode;
            }

            public String getBankNum() {
                return BankNum;
            }

            public void setBankNum(String BankNum) {
                this.BankNum = BankNum;
            }

            public String getDrBankCode() {
                return DrBankCode;
            }

            public void setDrBankCode(String DrBankCode) {
                this.DrBankCode = DrBankCode;
            }

            public String getIdCard() {
                return IdCard;
            }

            public void setIdCard(String IdCard) {
                this.IdCard = IdCard;
            }

            /**
             * No toString is defined, so printing a ListBean shows only its class name and hash
             * code, not Name, IdCard or the bank numbers.
             */
            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getTheState() {
                return TheState;
            }

            public void setTheState(int TheState) {
                this.TheState = TheState;
            }

            public int getArriveState() {
                return ArriveState;
            }

            public void setArriveState(int ArriveState) {
                this.ArriveState = ArriveState;
            }

            public String getBackPayOrderId() {
                return BackPayOrderId;
            }

            public void setBackPayOrderId(String BackPayOrderId) {
                this.BackPayOrderId = BackPayOrderId;
            }

            public int getArriveType() {
                return ArriveType;
            }

            public void setArriveType(int ArriveType) {
                this.ArriveType = ArriveType;
            }

            public String getBankName() {
                return BankName;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public int getTakeCounterFee() {
                return TakeCounterFee;
            }

            public void setTakeCounterFee(int TakeCounterFee) {
                this.TakeCounterFee = TakeCounterFee;
            }

            public int getDrawPointScale() {
                return DrawPointScale;
            }

            public void setDrawPointScale(int DrawPointScale) {
                this.DrawPointScale = DrawPointScale;
            }

            public int getPublicGood() {
                return PublicGood;
            }

            public void setPublicGood(int PublicGood) {
                this.PublicGood = PublicGood;
            }

            public int getDrawRate() {
                return DrawRate;
            }

            public void setDrawRate(int DrawRate) {
                this.DrawRate = DrawRate;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public void setOrderTime(String OrderTime) {
                this.OrderTime = OrderTime;
            }

            public String getPayTime() {
                return PayTime;
            }

            public void setPayTime(String PayTime) {
                this.PayTime = PayTime;
            }

            /**
             * Paycode uses a lower-case c, unlike PayChannelCode, and its accessors follow that
             * spelling as getPaycode and setPaycode.
             */
            public String getPaycode() {
                return Paycode;
            }

            public void setPaycode(String Paycode) {
                this.Paycode = Paycode;
            }

            public String getPayBankNum() {
                return PayBankNum;
            }

            public void setPayBankNum(String PayBankNum) {
                this.PayBankNum = PayBankNum;
            }

            public String getPayBankName() {
                return PayBankName;
            }

            public void setPayBankName(String PayBankName) {
                this.PayBankName = PayBankName;
            }

            public String getPayChannelName() {
                return PayChannelName;
            }

            public void setPayChannelName(String PayChannelName) {
                this.PayChannelName = PayChannelName;
            }

            public int getPayType() {
                return PayType;
            }

            public void setPayType(int PayType) {
                this.PayType = PayType;
            }

            public String getPayTypeName() {
                return PayTypeName;
            }

            public void setPayTypeName(String PayTypeName) {
                this.PayTypeName = PayTypeName;
            }

            public int getPayWay() {
                return PayWay;
            }

            public void setPayWay(int PayWay) {
                this.PayWay = PayWay;
            }

            public int getIsCoupon() {
                return IsCoupon;
            }

            public void setIsCoupon(int IsCoupon) {
                this.IsCoupon = IsCoupon;
            }

            public int getIsDoing() {
                return IsDoing;
            }

            public void setIsDoing(int IsDoing) {
                this.IsDoing = IsDoing;
            }

            public String getCouponId() {
                return CouponId;
            }

            public void setCouponId(String CouponId) {
                this.CouponId = CouponId;
            }

            /**
             * Like the other int codes, QrCodeType reads 0 when it was never set.
             */
            public int getQrCodeType() {
                return QrCodeType;
            }

            public void setQrCodeType(int QrCodeType) {
                this.QrCodeType = QrCodeType;
            }
        }
    }
}
