/*
 * Response bean for one article: status and msg plus the title and content. WebViewHtmlActivity
 * receives these through its title and url extras.
 */
package com.calnenex.dyhb.model;

/**
 * One article (GetArticle): title and content, the content being the html or link that the web
 * screens show.
 */
public class ArticleBean {

    private String status;
    private String msg;
    private String ArticleTitle;
    private String TheContent;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public String getTheContent() {
        return TheContent;
    }
}
