/*
 * Holds a reply made of a count, a status string, a message and a list of DataBean entries, one
 * per card. Each entry is a flat set of bank, card, billing-date and money fields with plain
 * getters and setters. Nothing is computed or checked: each setter stores its argument as given
 * and each getter returns the stored value, so reference fields start null and numeric or boolean
 * fields start at 0 or false. Both classes implement Serializable, so a CardBean and its list can
 * go through Java serialization; the runtime list object must itself be serializable for that to
 * work.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to load with InvalidClassException.
 */
public class CardBean implements Serializable{

    private int count;
    private String status;
    private String msg;
    /**
     * Holds the caller's list reference directly, so getData returns that same list and edits made
     * through either side are seen by both. It stays null until setData is called.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, because writing a CardBean serializes every element of data. A
     * non-serializable element would make the write throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String BankCode;
        private String BankImg;
        private String BankName;
        private String BankNum;
        private String BillDate;
        private String CardImg;
        private String CardName;
        private String CardNum;
        private String CardtBankTypeCode;
        private String DueDate;
        private double FactBackMoney;
        private double FactSaleMoney;
        private double FirstMoney;
        /**
         * The field is named IsSelect, but the accessors use the JavaBeans forms isSelect and
         * setSelect. Bean introspection therefore sees a boolean property named select.
         */
        private boolean IsSelect;
        private int LevelCode;
        private String LevelName;
        private String Mobile;
        private String Name;
        private double RepayMoney;
        private double SumMoney;
        /**
         * TheState, LevelCode and TotalRepayCount are plain ints with no range check. An unset
         * value reads as 0, which callers cannot tell apart from a real 0.
         */
        private int TheState;
        private int TotalRepayCount;
        private String UserCreditCardId;
        private String UserRepayPlayId;
        /**
         * The accessor pair isOutOfBill and setOutOfBill exposes this field as the bean property
         * outOfBill. It is false until set.
         */
        private boolean isOutOfBill;

        public double getFactSaleMoney() {
            return FactSaleMoney;
        }

        public void setFactSaleMoney(double factSaleMoney) {
            FactSaleMoney = factSaleMoney;
        }

        public double getFactBackMoney() {
            return FactBackMoney;
        }

        public void setFactBackMoney(double factBackMoney) {
            FactBackMoney = factBackMoney;
        }

        public int getTotalRepayCount() {
            return TotalRepayCount;
        }

        public void setTotalRepayCount(int totalRepayCount) {
            TotalRepayCount = totalRepayCount;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public boolean isOutOfBill() {
            return isOutOfBill;
        }

        public void setOutOfBill(boolean outOfBill) {
            isOutOfBill = outOfBill;
        }

        public String getCardImg() {
            return CardImg;
        }

        public void setCardImg(String cardImg) {
            CardImg = cardImg;
        }

        public String getUserRepayPlayId() {
            return UserRepayPlayId;
        }

        public void setUserRepayPlayId(String userRepayPlayId) {
            UserRepayPlayId = userRepayPlayId;
        }

        public double getFirstMoney() {
            return FirstMoney;
        }

        public void setFirstMoney(double firstMoney) {
            FirstMoney = firstMoney;
        }

        public double getSumMoney() {
            return SumMoney;
        }

        public void setSumMoney(double sumMoney) {
            SumMoney = sumMoney;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int theState) {
            TheState = theState;
        }

        public double getRepayMoney() {
            return RepayMoney;
        }

        public void setRepayMoney(double repayMoney) {
            RepayMoney = repayMoney;
        }

        public String getUserCreditCardId() {
            return UserCreditCardId;
        }

        public void setUserCreditCardId(String userCreditCardId) {
            UserCreditCardId = userCreditCardId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String bankNum) {
            BankNum = bankNum;
        }

        public String getBillDate() {
            return BillDate;
        }

        public void setBillDate(String billDate) {
            BillDate = billDate;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String dueDate) {
            DueDate = dueDate;
        }

        public String getBankImg() {
            return BankImg;
        }

        public void setBankImg(String bankImg) {
            BankImg = bankImg;
        }

        public String getCardNum() {
            return CardNum;
        }

        public void setCardNum(String cardNum) {
            CardNum = cardNum;
        }

        public String getCardtBankTypeCode() {
            return CardtBankTypeCode;
        }

        public void setCardtBankTypeCode(String cardtBankTypeCode) {
            CardtBankTypeCode = cardtBankTypeCode;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String bankCode) {
            BankCode = bankCode;
        }

        public int getLevelCode() {
            return LevelCode;
        }

        public void setLevelCode(int levelCode) {
            LevelCode = levelCode;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }
    }
}
