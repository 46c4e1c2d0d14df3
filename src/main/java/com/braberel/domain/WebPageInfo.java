/*
 * Holds the state of a web page that shows a sequence of image-and-text posts: its total height,
 * whether more posts follow, the index of the current post and a post time, each exposed through
 * plain getters and setters.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

public class WebPageInfo{
    // 当前网页总高度
    @SerializedName("totalHeight")
    private int totalHeight;

    // 是否有更多图文，true:有，或否
    @SerializedName("hasNext")
    private boolean hasNext;

    // 当前在第几篇图文
    @SerializedName("currentIndex")
    private int currentIndex;

    private String postTime;

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
