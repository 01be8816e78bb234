/*
 * Holds a Serializable response envelope with a status, a message, an untyped order id and a list
 * of bank records; each record is also Serializable and prints as its bank name.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

public class BankBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Typed as Object, so whatever value is stored must itself be Serializable, or writing this
     * bean out with an ObjectOutputStream throws NotSerializableException; the same applies to the
     * List implementation held in data.
     */
    private Object orderid;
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

    public static class DataBean implements Serializable {

        /**
         * Primitive int, so a missing id reads as 0.
         */
        private int Id;
        private String BankId;
        private String BankName;
        private String BankMemo;
        private String BankImg;
        private String BankDrCode;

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

        @Override
        public String toString() {
            return BankName;
        }
    }
}
