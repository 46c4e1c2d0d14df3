/*
 * Paging state in which `page` is the next page to load after page 1: refresh requests page 1 and
 * resets `page` to 2, and loading more advances it. For example, after one nextTransaction,
 * getPage(false)=3 and getCurPage()=2.
 */
package com.belvabex.common.base;

/**
 * 分页P层基类
 */
public abstract class BasePagePresenter<T> extends BasePresenter<T> {
    /**
     * Static and not final, so any change applies to every paging presenter.
     */
    public static int PAGE_SIZE = 20;
    protected int page = 2;

    /**  请求加载更多 */
    protected void nextTransaction() {
        page ++;
    }

    /** 刷新请求 */
    protected void refreshTransaction() {
        page = 2;
    }

    /** 获取页码 */
    protected int getPage(boolean refresh){
        if(refresh){
            return 1;
        }
        return page;
    }

    protected int getCurPage(){
        return page - 1;
    }

}
