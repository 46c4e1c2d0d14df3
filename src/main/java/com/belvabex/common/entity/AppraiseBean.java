package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AppraiseBean implements Serializable {

    public String activityAppraiseId;//活动评价id

    public String communityActivityId;//活动id

    public String appraiseUser;//评价人

    public int appraiseSpeed;//配送速度

    public int appraiseQuality;//商品质量

    public String appraiseContent;//评价内容

    public String appraiseTime;//评价时间

    public ArrayList<String> appraiseImgList;//评价图片列表

    public String appraiseImg;//评价图片

    /**
     * 1 good, 2 neutral, 3 bad.
     */
    public int appraiseType;//评价类型 1：好评 2:中评 3:差评

    public int latest; //最后一次评论 1：最后一条评论
}
