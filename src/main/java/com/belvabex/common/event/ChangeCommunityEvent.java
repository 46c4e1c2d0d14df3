/*
 * Static per-page flags that code elsewhere sets and reads to tell pages to refresh after the
 * community is switched; the class keeps no instance state.
 */
package com.belvabex.common.event;

/**
 * 切换小区 ->静态变量表示程序切换了小区,需要刷新的页面
 */
public class ChangeCommunityEvent {
    /**
     * 是否切换了小区
     */
    public static boolean isChangeComminityTopicNeibour;
    /**
     * Like every flag here, this starts false as a static boolean default and stays set until some
     * caller clears it.
     */
    public static boolean isChangeComminityGroupNeibour;
    public static boolean isChangeComminityLastNeibour;
    public static boolean isChangeComminityTalentNeibour;
    public static boolean isChangeComminityLifeCollage;

    public static boolean isChangeComminityLifeFinace;
    public static boolean isChangeComminityLifeCircle;
    public static boolean isChangeComminityBulterMain;


}
