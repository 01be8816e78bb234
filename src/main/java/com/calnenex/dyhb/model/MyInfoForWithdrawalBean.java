/*
 * Holds an int day amount, several money and rate figures kept as strings, bank display fields, a
 * boolean IsAdd, a status and message, and one nested DataBean with account-holder text. The outer
 * class and its nested DataBean both implement Serializable, so a whole instance can be written
 * with Java object serialization. The getters and setters only store and return values.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

public class MyInfoForWithdrawalBean implements Serializable {

    /**
     * Unlike the other money fields, which are strings, this one is an int, so it cannot hold a
     * fraction and an unset value reads as 0.
     */
    private int agentDayMoney;
    /**
     * Kept as text, so no parsing or rounding happens here; callers must convert it before doing
     * any arithmetic.
     */
    private String agentTotalShareMoney;
    private String lowestMoney;
    private String rateNum;
    private String bankNum;
    private String bankName;
    private String bankImg;

    private String chargeMoney;

    /**
     * Its getter is isIsAdd, which JavaBeans introspection maps to a property called isAdd.
     */
    private boolean IsAdd;
    private String status;
    private String msg;
    private DataBean data;

    public int getAgentDayMoney() {
        return agentDayMoney;
    }

    public void setAgentDayMoney(int agentDayMoney) {
        this.agentDayMoney = agentDayMoney;
    }

    public String getAgentTotalShareMoney() {
        return agentTotalShareMoney;
    }

    public void setAgentTotalShareMoney(String agentTotalShareMoney) {
        this.agentTotalShareMoney = agentTotalShareMoney;
    }

    public String getLowestMoney() {
        return lowestMoney;
    }

    public void setLowestMoney(String lowestMoney) {
        this.lowestMoney = lowestMoney;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getRateNum() {
        return rateNum;
    }

    public void setRateNum(String rateNum) {
        this.rateNum = rateNum;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public boolean isIsAdd() {
        return IsAdd;
    }

    public void setIsAdd(boolean IsAdd) {
        this.IsAdd = IsAdd;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, because the outer class serializes its data field and a
     * non-serializable DataBean would make that fail with NotSerializableException. Neither class
     * declares serialVersionUID, so the runtime computes one from the class shape. Adding or
     * removing fields therefore breaks reading instances that were serialized before the change.
     */
    public static class DataBean implements Serializable {

        private String AgentPhone;
        private String BankNum;
        private String BankName;
        private String BankIdCard;
        private String BankRealName;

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

        public String getAgentPhone() {
            return AgentPhone;
        }

        public void setAgentPhone(String AgentPhone) {
            this.AgentPhone = AgentPhone;
        }
    }
}
