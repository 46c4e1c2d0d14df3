/*
 * Fills the paged list screen with finance articles from getBlueberryList, taking the article kind
 * and the screen title from the launching intent. Rows use the classroom knowledge layout: the
 * title and date always, the picture only when there is an address, and a tap hands skipData to
 * OperateRouterUtils.
 */
package com.belvabex.life.home.finance;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.life.R;
import com.belvabex.life.home.LifePagedListActivity;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

import retrofit2.Call;

/**
 * Full list of one kind of finance article, twenty a page: extra "type" picks the kind ("4" tips,
 * "1" news) and extra "title" names the screen. An article opens its operate page.
 */
public class LifeBlueberryListActivity extends LifePagedListActivity<RuleBean> {

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing title extra and an empty one both give an empty heading rather than null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<RuleBean> items) {
        return new RecycleCommonAdapter<RuleBean>(this, items, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final RuleBean item, int position) {
                // Visibility is set in both directions because rows are reused: a row that hid the
                // picture for an article without one must show it again for the next article that
                // has one.
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                holder.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, item.getDate())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                OperateRouterUtils.goOperatePage(mContext, item.getSkipData());
                            }
                        });
            }
        };
    }

    @Override
    protected Call<SimplePagedListResp<RuleBean>> pageCall(int curPage) {
        // The type extra is read again on every page request, so it is null if the intent lacks
        // it; the second argument is always null.
        return lifeService.getBlueberryList(getIntent().getStringExtra("type"), null, curPage, 20);
    }
}
