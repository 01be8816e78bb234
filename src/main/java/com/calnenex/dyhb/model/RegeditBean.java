/*
 * Bean carrying only the status and message of the answer to a password change or reset.
 */
package com.calnenex.dyhb.model;

/**
 * 修改或重置密码的应答: status "1" on success, otherwise msg says why.
 */
public class RegeditBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
