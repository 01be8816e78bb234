/*
 * Holds a response envelope whose list carries style records, each with an id, a name, a parent
 * id, an int depth, a path string and an untyped articles value. The accessors only store and
 * return values, so nothing checks a record's parent id, depth and path against each other or
 * keeps them in step.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class ArticleStyleListBean {

    private String status;
    private String msg;
    /**
     * Both data and sign are untyped Object values that this class never inspects.
     */
    private Object data;
    private Object sign;
    /**
     * Stored and returned by reference, so edits made through getArticleStyleList, or through the
     * list passed to the setter, affect this bean directly.
     */
    private List<ArticleStyleBean> ArticleStyleList;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public List<ArticleStyleBean> getArticleStyleList() {
        return ArticleStyleList;
    }

    public void setArticleStyleList(List<ArticleStyleBean> ArticleStyleList) {
        this.ArticleStyleList = ArticleStyleList;
    }

    public static class ArticleStyleBean {

        private String ArticleStyleId;
        private String ArticleStyleName;
        private String ParentArticleStyleId;
        /**
         * Primitive int, so a missing depth reads back as 0.
         */
        private int Deep;
        private String Path;
        /**
         * Typed as Object, so callers must check its runtime type before casting.
         */
        private Object Articles;

        public String getArticleStyleId() {
            return ArticleStyleId;
        }

        public void setArticleStyleId(String ArticleStyleId) {
            this.ArticleStyleId = ArticleStyleId;
        }

        public String getArticleStyleName() {
            return ArticleStyleName;
        }

        public void setArticleStyleName(String ArticleStyleName) {
            this.ArticleStyleName = ArticleStyleName;
        }

        public String getParentArticleStyleId() {
            return ParentArticleStyleId;
        }

        public void setParentArticleStyleId(String ParentArticleStyleId) {
            this.ParentArticleStyleId = ParentArticleStyleId;
        }

        public int getDeep() {
            return Deep;
        }

        public void setDeep(int Deep) {
            this.Deep = Deep;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public Object getArticles() {
            return Articles;
        }

        public void setArticles(Object Articles) {
            this.Articles = Articles;
        }
    }
}
