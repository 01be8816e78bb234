/*
 * Bean carrying only the status and message of the answer to sending an SMS code.
 */
package com.calnenex.dyhb.model;

/**
 * 发送短信验证码的应答: status "1" on success, otherwise msg says why.
 */
public class RegeditValidCodeBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
