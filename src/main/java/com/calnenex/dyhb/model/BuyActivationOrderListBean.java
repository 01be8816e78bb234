/*
 * Response bean for the purchase records of activation codes. It reuses BuyActivationOrderBean's
 * row type, so single orders and lists are read the same way.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 激活码购买凭证记录：the rows are the same orders that BuyActivationOrderBean holds one of.
 */
public class BuyActivationOrderListBean {

    private String status;
    private String msg;
    private List<BuyActivationOrderBean.DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<BuyActivationOrderBean.DataBean> getData() {
        return data;
    }
}
