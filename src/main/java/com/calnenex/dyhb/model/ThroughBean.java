/*
 * Holds a payment channel response: status, msg and a list of DataBean entries, one per channel,
 * each with an amount range, a start and end time, flags and a state code. Values are stored as
 * given; nothing here checks an amount against the range, a time against the window, or a flag
 * against its listed codes. Neither class implements Serializable.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class ThroughBean {
    /**
     * status : 0
     * msg : 查询通道信息成功！
     * data : [{"PayActive":0,"PayCode":1,"PayLowMoney":0.00,"PayHightMoney":9999.00,"PayName":"微信支付","Remark":"","BankNum":null,"IsOpen":1,"PayChannelId":22,"TheState":1,"OpenUnionPay":1,"PayStartTime":"00:00","PayEndTime":"23:00"}]
     */

    private String status;
    private String msg;
    /**
     * Null until setData is called; getData returns the stored list itself, so callers must check
     * for null before iterating.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * PayActive : 0
         * PayCode : 1
         * PayLowMoney : 0.0
         * PayHightMoney : 9999.0
         * PayName : 微信支付
         * Remark :
         * BankNum : null
         * IsOpen : 1
         * PayChannelId : 22
         * TheState : 1
         * OpenUnionPay : 1
         * PayStartTime : 00:00
         * PayEndTime : 23:00
         */

        private int PayActive;
        private int PayCode;    //支付类型
        /**
         * The low and high bounds are doubles, 0.0 and 9999.0 in the sample, and nothing here
         * requires the low bound to be below the high one.
         */
        private double PayLowMoney; //支付起始金额
        private double PayHightMoney; //支付结束金额
        private String PayName;     //支付名称
        private String Remark;      //通道说明
        /**
         * Text rather than a number, and null in the sample, so callers must handle null before
         * parsing or showing it.
         */
        private String BankNum;     //银行限额
        private int IsOpen;         // 是否开通返现 0 未开通 1开通
        private int PayChannelId;   // 支付通道id
        /**
         * A plain int: any value can be set, including codes not listed beside it, and an entry
         * with it unset reads 0.
         */
        private int TheState;       //通道状态 0未配置通道编号 1支持 3暂停 5不支持
        private int OpenUnionPay;   //0 不支持 1 支持
        /**
         * Start and end are kept as text in hours-and-minutes form, as in the sample; they are
         * never parsed here.
         */
        private String PayStartTime;
        private String PayEndTime;

        public String getPayStartTime() {
            return PayStartTime;
        }

        public void setPayStartTime(String PayStartTime) {
            this.PayStartTime = PayStartTime;
        }

        public int getOpenUnionPay() {
            return OpenUnionPay;
        }

        public void setOpenUnionPay(int OpenUnionPay) {
            this.OpenUnionPay = OpenUnionPay;
        }

        public int getPayActive() {
            return PayActive;
        }

        public void setPayActive(int PayActive) {
            this.PayActive = PayActive;
        }

        public int getPayCode() {
            return PayCode;
        }

        public void setPayCode(int PayCode) {
            this.PayCode = PayCode;
        }

        public String getPayEndTime() {
            return PayEndTime;
        }

        public void setPayEndTime(String PayEndTime) {
            this.PayEndTime = PayEndTime;
        }

        public double getPayHightMoney() {
            return PayHightMoney;
        }

        public void setPayHightMoney(double PayHightMoney) {
            this.PayHightMoney = PayHightMoney;
        }

        public double getPayLowMoney() {
            return PayLowMoney;
        }

        public void setPayLowMoney(double PayLowMoney) {
            this.PayLowMoney = PayLowMoney;
        }

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String BankNum) {
            this.BankNum = BankNum;
        }

        public int getPayChannelId() {
            return PayChannelId;
        }

        public void setPayChannelId(int PayChannelId) {
            this.PayChannelId = PayChannelId;
        }

        public int getIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(int IsOpen) {
            this.IsOpen = IsOpen;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int TheState) {
            this.TheState = TheState;
        }
    }
}
