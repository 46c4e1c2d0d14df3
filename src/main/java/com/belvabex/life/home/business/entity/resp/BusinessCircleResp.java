/*
 * Response model for the business home request, read by the home presenter: a subject block whose
 * icon list feeds the service group, focus entries, promotion topics with a summary string,
 * flash-sale groups and recommended products. Every field may be null, and the presenter checks
 * only the subject block and the focus list before use.
 */
package com.belvabex.life.home.business.entity.resp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;

import java.util.List;

public class BusinessCircleResp {

    /**
     * The presenter null-checks this block before reading its category list; when it is absent the
     * service group is not updated.
     */
    private LifeIndexSubjectInfoV aLifeIndexSubjectInfoV;
    /**
     * Only the first entry is shown; an empty or null list makes the presenter pass null to the
     * view.
     */
    private List<FocusBean> focusInfoVList;
    private List<PromotionListBean> promotionTopicList;
    /**
     * Passed to the view's kill-group setter as is, without a null check.
     */
    private List<LifeSeckillGroupBean> promotionMtList;
    private List<ProductDetailInfo> goodsRecommendList;
    /**
     * Paired with promotionTopicList in a single setSpecial call, as the tips text for that list.
     */
    private String promotionTopicSummary;

    public String getPromotionTopicSummary() {
        return promotionTopicSummary;
    }

    public void setPromotionTopicSummary(String promotionTopicSummary) {
        this.promotionTopicSummary = promotionTopicSummary;
    }

    public LifeIndexSubjectInfoV getaLifeIndexSubjectInfoV() {
        return aLifeIndexSubjectInfoV;
    }

    public void setaLifeIndexSubjectInfoV(LifeIndexSubjectInfoV aLifeIndexSubjectInfoV) {
        this.aLifeIndexSubjectInfoV = aLifeIndexSubjectInfoV;
    }

    public List<FocusBean> getFocusInfoVList() {
        return focusInfoVList;
    }

    public void setFocusInfoVList(List<FocusBean> focusInfoVList) {
        this.focusInfoVList = focusInfoVList;
    }

    public List<PromotionListBean> getPromotionTopicList() {
        return promotionTopicList;
    }

    public void setPromotionTopicList(List<PromotionListBean> promotionTopicList) {
        this.promotionTopicList = promotionTopicList;
    }

    public List<LifeSeckillGroupBean> getPromotionMtList() {
        return promotionMtList;
    }

    public void setPromotionMtList(List<LifeSeckillGroupBean> promotionMtList) {
        this.promotionMtList = promotionMtList;
    }

    public List<ProductDetailInfo> getGoodsRecommendList() {
        return goodsRecommendList;
    }

    public void setGoodsRecommendList(List<ProductDetailInfo> goodsRecommendList) {
        this.goodsRecommendList = goodsRecommendList;
    }

    /**
     * Only subjectList has accessors, exposed under the category-list name; indexH5Url has none
     * here.
     */
    public static class LifeIndexSubjectInfoV {
        private String indexH5Url;
        private List<IconBean> subjectList;

        public List<IconBean> getCategoryList() {
            return subjectList;
        }

        public void setCategoryList(List<IconBean> categoryList) {
            this.subjectList = categoryList;
        }
    }

    /**
     * One entry of promotionTopicList, carrying its page link, id, image, title and a numeric type
     * whose values are not interpreted here.
     */
    public static class PromotionListBean {
        private String h5url;
        private String promotionId;
        private String promotionImg;
        private String promotionTitle;
        private int promotionType;

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionImg() {
            return promotionImg;
        }

        public void setPromotionImg(String promotionImg) {
            this.promotionImg = promotionImg;
        }

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            this.promotionTitle = promotionTitle;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }
    }

    public static class KillBean {


    }
}
