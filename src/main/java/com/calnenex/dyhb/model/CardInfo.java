/*
 * Models a single-card reply: a count, status and message beside one DataBean that pairs a
 * CardinfoBean with a BankinfoBean. Values move only through the setters and getters, with no
 * checks or conversions, so each object field is null until set. A caller reaching for
 * getData().getCardinfo() must first see that both steps are non-null. Unlike CardBean, none of
 * these classes implements Serializable, so as they stand they cannot be passed through Java
 * object serialization.
 */
package com.calnenex.dyhb.model;

public class CardInfo {

    /**
     * A single object rather than a list, unlike CardBean.data. A reply carrying no card leaves it
     * null.
     */
    private DataBean data;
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
     * Groups the two halves of a card record. Either half may be set without the other, so each
     * getter can return null independently.
     */
    public static class DataBean {

        private CardinfoBean cardinfo;
        private BankinfoBean bankinfo;

        public CardinfoBean getCardinfo() {
            return cardinfo;
        }

        public void setCardinfo(CardinfoBean cardinfo) {
            this.cardinfo = cardinfo;
        }

        public BankinfoBean getBankinfo() {
            return bankinfo;
        }

        public void setBankinfo(BankinfoBean bankinfo) {
            this.bankinfo = bankinfo;
        }

        /**
         * Holds cardholder and card fields as strings, except the two ints UserId and CreditState,
         * which read 0 until set.
         */
        public static class CardinfoBean {

            private String Name;
            private String IdCard;
            /**
             * Stored exactly as set, with no format check, so getCVN2 returns the same string that
             * was passed in.
             */
            private String CVN2;
            /**
             * A string, so whatever format the sender used is kept; no parsing into a date happens
             * here.
             */
            private String ValidData;
            private String BankName;
            private String BillDate;
            private String DueDate;
            private String Mobile;
            private String BankNum;
            private String UserCreditCardId;
            /**
             * An int, so a missing value and a value of 0 look the same to callers.
             */
            private int UserId;
            private int CreditState;

            public String getUserCreditCardId() {
                return UserCreditCardId;
            }

            public void setUserCreditCardId(String userCreditCardId) {
                UserCreditCardId = userCreditCardId;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int userId) {
                UserId = userId;
            }

            public String getName() {
                return Name;
            }

            /**
             * When the parameter has the field's exact name, the this. prefix is required. Without
             * it the assignment would write the parameter to itself and leave the field unchanged.
             */
            public void setName(String Name) {
                this.Name = Name;
            }

            public String getIdCard() {
                return IdCard;
            }

            public void setIdCard(String IdCard) {
                this.IdCard = IdCard;
            }

            public String getBankNum() {
                return BankNum;
            }

            public void setBankNum(String bankNum) {
                BankNum = bankNum;
            }

            public String getCVN2() {
                return CVN2;
            }

            public void setCVN2(String CVN2) {
                this.CVN2 = CVN2;
            }

            public String getValidData() {
                return ValidData;
            }

            public void setValidData(String ValidData) {
                this.ValidData = ValidData;
            }

            public String getBankName() {
                return BankName;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public String getBillDate() {
                return BillDate;
            }

            public void setBillDate(String BillDate) {
                this.BillDate = BillDate;
            }

            public String getDueDate() {
                return DueDate;
            }

            public void setDueDate(String DueDate) {
                this.DueDate = DueDate;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public int getCreditState() {
                return CreditState;
            }

            public void setCreditState(int creditState) {
                CreditState = creditState;
            }
        }

        /**
         * Carries bank and card-product fields. BankCode, CardtBankTypeCode, BankName, CardName,
         * LevelCode and LevelName share names and types with the matching fields of
         * CardBean.DataBean, so values copy across one for one.
         */
        public static class BankinfoBean {

            private String BankCode;
            private String CardtBankTypeCode;
            private String BankName;
            private String CardName;
            private int LevelCode;
            private String LevelName;

            public String getBankCode() {
                return BankCode;
            }

            public void setBankCode(String BankCode) {
                this.BankCode = BankCode;
            }

            public String getCardtBankTypeCode() {
                return CardtBankTypeCode;
            }

            public void setCardtBankTypeCode(String cardtBankTypeCode) {
                CardtBankTypeCode = cardtBankTypeCode;
            }

            public String getBankName() {
                return BankName;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public String getCardName() {
                return CardName;
            }

            public void setCardName(String CardName) {
                this.CardName = CardName;
            }

            public int getLevelCode() {
                return LevelCode;
            }

            public void setLevelCode(int LevelCode) {
                this.LevelCode = LevelCode;
            }

            public String getLevelName() {
                return LevelName;
            }

            public void setLevelName(String LevelName) {
                this.LevelName = LevelName;
            }
        }
    }
}
