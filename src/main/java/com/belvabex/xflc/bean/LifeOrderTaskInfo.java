/*
 * Serializable, so it can travel in an Intent or Bundle; its fields have getters only.
 */
package com.belvabex.xflc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 生活服务订单的处理反馈：处理说明和处理图片
 */
public class LifeOrderTaskInfo implements Serializable {
    private String remark;
    private List<String> images;

    public String getRemark() {
        return remark;
    }

    public List<String> getImages() {
        return images;
    }
}
