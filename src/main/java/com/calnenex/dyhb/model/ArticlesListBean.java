/*
 * Holds a response envelope with a list of article records whose fields are all strings apart from
 * an int sort key. Each record can also serve as a Comparator that orders records by that key. The
 * records are Serializable, so a list of them can be written out with standard Java serialization,
 * but the enclosing envelope is not. Accessors store and return values as given, with unset
 * strings reading null and an unset sort reading 0.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class ArticlesListBean {

    /**
     * status and msg are public, so code can read or write them directly and bypass the accessors;
     * any logic later added to the setters would not run for such writes.
     */
    public String status;
    public String msg;
    private Object data;
    /**
     * Inside this class the simple name ArticleListBean resolves to the nested class declared
     * below, not to the top-level ArticleListBean in the same package, so this list holds the
     * nested records.
     */
    private List<ArticleListBean> ArticleList;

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

    /**
     * Returns the stored list itself, so sorting or editing it in place changes this bean.
     */
    public List<ArticleListBean> getArticleList() {
        return ArticleList;
    }

    public void setArticleList(List<ArticleListBean> ArticleList) {
        this.ArticleList = ArticleList;
    }

    /**
     * Implements Comparator over its own type, so any instance, even an empty one, can be passed
     * as the comparator to a sort; compare reads only its two arguments and never this instance's
     * fields.
     */
    public static class ArticleListBean implements Serializable, Comparator<ArticleListBean> {

        private String ArticleId;
        /**
         * String here, whereas the same field in the top-level ArticleListBean's record is typed
         * Object.
         */
        private String ArticleTypeId;
        private String ArticleTitle;
        private String CreateTime;
        private String TheDetail;
        private String ImgUrl;
        private String PublishMan;
        private String ArticleStyleId;
        private String Url;
        private String InnerPageFlag;
        /**
         * Field1 through Field20 are twenty generic string slots with matching accessors and no
         * meaning assigned by this class.
         */
        private String Field1;
        private String Field2;
        private String Field3;
        private String Field4;
        private String Field5;
        private String Field6;
        private String Field7;
        private String Field8;
        private String Field9;
        private String Field10;
        private String Field11;
        private String Field12;
        private String Field13;
        private String Field14;
        private String Field15;
        private String Field16;
        private String Field17;
        private String Field18;
        private String Field19;
        private String Field20;
        /**
         * String here, while the top-level ArticleListBean record keeps TheContent as Object.
         */
        private String TheContent;
        /**
         * The only key used by compare; as a primitive it reads 0 when unset, so records without a
         * sort value all tie at 0.
         */
        private int sort;

        public String getTheContent() {
            return TheContent;
        }

        /**
         * The parameter name starts in lower case, so the assignment reaches the field TheContent
         * without needing this; setArticleTypeId and setImgUrl follow the same pattern.
         */
        public void setTheContent(String theContent) {
            TheContent = theContent;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getArticleId() {
            return ArticleId;
        }

        public String getArticleTypeId() {
            return ArticleTypeId;
        }

        public void setArticleTypeId(String articleTypeId) {
            ArticleTypeId = articleTypeId;
        }

        public void setArticleId(String ArticleId) {
            this.ArticleId = ArticleId;
        }

        public String getArticleTitle() {
            return ArticleTitle;
        }

        public void setArticleTitle(String ArticleTitle) {
            this.ArticleTitle = ArticleTitle;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTheDetail() {
            return TheDetail;
        }

        public void setTheDetail(String TheDetail) {
            this.TheDetail = TheDetail;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getPublishMan() {
            return PublishMan;
        }

        public void setPublishMan(String PublishMan) {
            this.PublishMan = PublishMan;
        }

        public String getArticleStyleId() {
            return ArticleStyleId;
        }

        public void setArticleStyleId(String ArticleStyleId) {
            this.ArticleStyleId = ArticleStyleId;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getInnerPageFlag() {
            return InnerPageFlag;
        }

        public void setInnerPageFlag(String InnerPageFlag) {
            this.InnerPageFlag = InnerPageFlag;
        }

        public String getField1() {
            return Field1;
        }

        public void setField1(String Field1) {
            this.Field1 = Field1;
        }

        public String getField2() {
            return Field2;
        }

        public void setField2(String Field2) {
            this.Field2 = Field2;
        }

        public String getField3() {
            return Field3;
        }

        public void setField3(String Field3) {
            this.Field3 = Field3;
        }

        public String getField4() {
            return Field4;
        }

        public void setField4(String Field4) {
            this.Field4 = Field4;
        }

        public String getField5() {
            return Field5;
        }

        public void setField5(String Field5) {
            this.Field5 = Field5;
        }

        public String getField6() {
            return Field6;
        }

        public void setField6(String Field6) {
            this.Field6 = Field6;
        }

        public String getField7() {
            return Field7;
        }

        public void setField7(String Field7) {
            this.Field7 = Field7;
        }

        public String getField8() {
            return Field8;
        }

        public void setField8(String Field8) {
            this.Field8 = Field8;
        }

        public String getField9() {
            return Field9;
        }

        public void setField9(String Field9) {
            this.Field9 = Field9;
        }

        public String getField10() {
            return Field10;
        }

        public void setField10(String Field10) {
            this.Field10 = Field10;
        }

        public String getField11() {
            return Field11;
        }

        public void setField11(String Field11) {
            this.Field11 = Field11;
        }

        public String getField12() {
            return Field12;
        }

        public void setField12(String Field12) {
            this.Field12 = Field12;
        }

        public String getField13() {
            return Field13;
        }

        public void setField13(String Field13) {
            this.Field13 = Field13;
        }

        public String getField14() {
            return Field14;
        }

        public void setField14(String Field14) {
            this.Field14 = Field14;
        }

        public String getField15() {
            return Field15;
        }

        public void setField15(String Field15) {
            this.Field15 = Field15;
        }

        public String getField16() {
            return Field16;
        }

        public void setField16(String Field16) {
            this.Field16 = Field16;
        }

        public String getField17() {
            return Field17;
        }

        public void setField17(String Field17) {
            this.Field17 = Field17;
        }

        public String getField18() {
            return Field18;
        }

        public void setField18(String Field18) {
            this.Field18 = Field18;
        }

        public String getField19() {
            return Field19;
        }

        public void setField19(String Field19) {
            this.Field19 = Field19;
        }

        public String getField20() {
            return Field20;
        }

        public void setField20(String Field20) {
            this.Field20 = Field20;
        }

        @Override
        public int compare(ArticleListBean o1, ArticleListBean o2) {
            // A null argument throws NullPointerException when getSort is called on it, so any
            // list sorted with this comparator must hold no null records.
            return o1.getSort() - o2.getSort();
        }
    }
}
