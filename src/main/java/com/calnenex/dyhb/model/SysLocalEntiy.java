/*
 * Stores a notice id, a count and a time string as a plain Serializable holder; NoticeId and
 * Number share names with fields of SysNoticeBean.DataBean, but nothing here links the two.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

public class SysLocalEntiy implements Serializable {
    private int NoticeId;   // 公告ID
    private int Number;     // 次数
    private String ShowTime; // 时间

    public int getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(int noticeId) {
        NoticeId = noticeId;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String showTime) {
        ShowTime = showTime;
    }
}
