/*
 * Holds a response envelope that carries bank details twice: once as its own fields and once
 * inside a nested data record, which also adds an int id. The two copies are independent, since no
 * setter writes to both, so code reading one must not assume the other was filled or matches it.
 */
package com.calnenex.dyhb.model;

public class BankInfoBean {

    private String status;
    private String msg;
    /**
     * May be null when only the top-level bank fields were set; getData returns this reference
     * unchanged.
     */
    private DataBean data;
    /**
     * These five fields repeat the names of the nested record's fields but are separate storage,
     * so setting BankId here leaves data.getBankId() untouched.
     */
    private String BankId;
    private String BankName;
    private String BankMemo;
    private String BankDrCode;
    private String BankImg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankMemo() {
        return BankMemo;
    }

    public void setBankMemo(String bankMemo) {
        BankMemo = bankMemo;
    }

    public String getBankDrCode() {
        return BankDrCode;
    }

    public void setBankDrCode(String bankDrCode) {
        BankDrCode = bankDrCode;
    }

    public String getBankImg() {
        return BankImg;
    }

    public void setBankImg(String bankImg) {
        BankImg = bankImg;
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
     * Unlike BankBean.DataBean, this record does not implement Serializable and does not override
     * toString, so printing it shows the default Object form.
     */
    public static class DataBean {

        /**
         * Primitive int, so a missing id reads as 0.
         */
        private int Id;
        private String BankId;
        private String BankName;
        private String BankMemo;
        private String BankDrCode;
        private String BankImg;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getBankId() {
            return BankId;
        }

        public void setBankId(String bankId) {
            BankId = bankId;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBankMemo() {
            return BankMemo;
        }

        public void setBankMemo(String bankMemo) {
            BankMemo = bankMemo;
        }

        public String getBankDrCode() {
            return BankDrCode;
        }

        public void setBankDrCode(String bankDrCode) {
            BankDrCode = bankDrCode;
        }

        public String getBankImg() {
            return BankImg;
        }

        public void setBankImg(String bankImg) {
            BankImg = bankImg;
        }
    }
}
