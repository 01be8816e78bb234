/*
 * Carries one plan-detail reply as plain state: a status and message string, plan-wide totals
 * (money amounts as double, counts as int, a rate, a day count, an id and a time string), and a
 * list of per-entry DataBean records. Every method is a getter or setter that reads or writes one
 * field with no check or conversion, so callers get back exactly what was last set. Unset fields
 * keep Java defaults: null for strings and the list, 0 for numbers. Both the outer class and
 * DataBean implement Serializable, so the list's entries do not stop Java serialization of the
 * outer bean.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

public class PlanDetailBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Held by reference: setData keeps the caller's list and getData returns that same list, so
     * changes made through either side show in the other; null until set.
     */
    private List<DataBean> data;
    /**
     * The totals below are stored as given; no method here sums them from the entries in data or
     * checks them against one another.
     */
    private double salemoney;
    private double backmoney;
    private int salenum;
    private int backnum;
    /**
     * Kept apart from salenum; nothing here derives one from the other or checks that they agree,
     * and the same holds for each "my" field and its plain counterpart.
     */
    private int mysalenum;
    private int mybacknum;
    /**
     * Stored exactly as set; no method here scales it or checks its range.
     */
    private double planrate;
    /**
     * Held as text, so no parsing or date-format check happens on set or get.
     */
    private String addtime;
    /**
     * Backs two property pairs: getDays/setDays and getRepayDays/setRepayDays both read and write
     * this one field.
     */
    private int days;
    private double money;
    private double myfeemoney;
    private double mysalemoney;
    private double mybackmoney;
    private String planid;



    public double getMybackmoney() {
        return mybackmoney;
    }

    public void setMybackmoney(double mybackmoney) {
        this.mybackmoney = mybackmoney;
    }

    public double getMysalemoney() {
        return mysalemoney;
    }

    public void setMysalemoney(double mysalemoney) {
        this.mysalemoney = mysalemoney;
    }

    public double getMyfeemoney() {
        return myfeemoney;
    }

    public void setMyfeemoney(double myfeemoney) {
        this.myfeemoney = myfeemoney;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public double getPlanrate() {
        return planrate;
    }

    public void setPlanrate(double planrate) {
        this.planrate = planrate;
    }

    /**
     * Reads the same field as getDays; for example, after setDays(5) this returns 5.
     */
    public int getRepayDays() {
        return days;
    }

    /**
     * Writes the same field as setDays, so whichever of the two setters runs last decides the
     * value both getters return.
     */
    public void setRepayDays(int days) {
        this.days = days;
    }

    public int getMybacknum() {
        return mybacknum;
    }

    public void setMybacknum(int mybacknum) {
        this.mybacknum = mybacknum;
    }

    public int getMysalenum() {
        return mysalenum;
    }

    public void setMysalenum(int mysalenum) {
        this.mysalenum = mysalenum;
    }

    public int getBacknum() {
        return backnum;
    }

    public void setBacknum(int backnum) {
        this.backnum = backnum;
    }

        public int getSalenum() {
            return salenum;
        }

        public void setSalenum(int salenum) {
            this.salenum = salenum;
        }


        public double getBackmoney() {
            return backmoney;
        }

        public void setBackmoney(double backmoney) {
            this.backmoney = backmoney;
        }


        public double getSalemoney() {
            return salemoney;
        }

        public void setSalemoney(double salemoney) {
            this.salemoney = salemoney;
        }


    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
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
     * One entry of the plan's list. The fields keep leading capitals (Id, TheMoney, TheTime) and
     * each accessor is tied to its field by hand, so getTheMoney returns TheMoney. Java
     * serialization records field names, so renaming a field changes the serialized form of this
     * class.
     */
    public static class DataBean implements Serializable{

        private int Id;
        private String UserRepayPlayId;
        /**
         * Numeric codes paired with TheStateStr and TheTypeStr; each is set on its own and no
         * method keeps the number and its text in step.
         */
        private int TheState;
        private int TheType;
        private double TheMoney;
        private double Fee;
        private String TheTime;
        /**
         * Held as text, unlike the double TheMoney, so a caller must parse these before doing
         * arithmetic with them.
         */
        private String TheMoneyRepay;
        private String TheMoneyConsume;
        private String TheStateStr;
        private String TheTypeStr;
        private int flag;
        private int PayChannelId;
        /**
         * Text like TheTime; neither is parsed here.
         */
        private String TheDate;

        public String getTheDate() {
            return TheDate;
        }

        /**
         * Plain assignment works without "this." because the parameter theDate differs in case
         * from the field TheDate.
         */
        public void setTheDate(String theDate) {
            TheDate = theDate;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getPayChannelId() {
            return PayChannelId;
        }

        public void setPayChannelId(int payChannelId) {
            PayChannelId = payChannelId;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double fee) {
            Fee = fee;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserRepayPlayId() {
            return UserRepayPlayId;
        }

        public void setUserRepayPlayId(String UserRepayPlayId) {
            this.UserRepayPlayId = UserRepayPlayId;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int TheState) {
            this.TheState = TheState;
        }

        public int getTheType() {
            return TheType;
        }

        public void setTheType(int TheType) {
            this.TheType = TheType;
        }

        public double getTheMoney() {
            return TheMoney;
        }

        public void setTheMoney(double TheMoney) {
            this.TheMoney = TheMoney;
        }

        public String getTheTime() {
            return TheTime;
        }

        public void setTheTime(String TheTime) {
            this.TheTime = TheTime;
        }

        public String getTheMoneyRepay() {
            return TheMoneyRepay;
        }

        public void setTheMoneyRepay(String TheMoneyRepay) {
            this.TheMoneyRepay = TheMoneyRepay;
        }

        public String getTheMoneyConsume() {
            return TheMoneyConsume;
        }

        public void setTheMoneyConsume(String TheMoneyConsume) {
            this.TheMoneyConsume = TheMoneyConsume;
        }

        public String getTheStateStr() {
            return TheStateStr;
        }

        public void setTheStateStr(String TheStateStr) {
            this.TheStateStr = TheStateStr;
        }

        public String getTheTypeStr() {
            return TheTypeStr;
        }

        public void setTheTypeStr(String TheTypeStr) {
            this.TheTypeStr = TheTypeStr;
        }
    }
}
