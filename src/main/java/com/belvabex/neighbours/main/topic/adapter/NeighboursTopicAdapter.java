/*
 * Shows neighbourhood topics in a RecyclerView, one neighbours_topic_item row per
 * NeighboursTopicBean, with title, content, join count and icon. Tapping a row opens the topic
 * through goGroupInfo and then records a common_module_click analytics event with the stored page
 * name, a fixed module name and the topic's title and id. goGroupInfo is static and needs only the
 * bean, so it routes by topic type without any adapter state.
 */
package com.belvabex.neighbours.main.topic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.HashMap;
import java.util.List;

public class NeighboursTopicAdapter extends RecycleCommonAdapter<NeighboursTopicBean> {
    private Context context;

    public NeighboursTopicAdapter(Context context, List<NeighboursTopicBean> list) {
        super(context, list, R.layout.neighbours_topic_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, NeighboursTopicBean bean, int position) {
        // The join count is an int and is turned into text with String.valueOf before it is set.
        holder.setText(R.id.neighbour_topic_name, StringUtils.newString(bean.getTopicTitle()))
                .setText(R.id.neighbour_topic_content, StringUtils.newString(bean.getTopicContent()))
                .setText(R.id.neighbour_topic_join_count, String.valueOf(bean.getTopicNumber()));
        UamaImageView imageView = holder.getView(R.id.neighbour_topic_img);
        imageView.setImage(bean.getTopicIcon());
        // A new listener is set on every bind so it captures the bean of the row now shown, not
        // that of an earlier item in a recycled holder.
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                goGroupInfo(bean);
                HashMap<String, String> map = new HashMap<>();
                // The page name is read from stored preferences and falls back to an empty string
                // when none was saved.
                map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                map.put("moduleName", "邻里-话题");
                map.put("subjectName", bean.getTopicTitle());
                map.put("subjectId", bean.getTopicId());
                SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
            }
        });
    }

    /**
     * Builds a bundle with subCode, topicType, topicName and topicId, then picks the route by
     * topic type.
     */
    public static void goGroupInfo(NeighboursTopicBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("subCode", bean.getSubCode());
        bundle.putString("topicType", bean.getTopicType());
        bundle.putString("topicName", bean.getTopicTitle());
        bundle.putString("topicId", bean.getTopicId());
        // Type "3" starts the CarPlaceListActivity route without the bundle. Every other type,
        // including null, opens TopicListActivity with it.
        if ("3".equals(bean.getTopicType())) {//车位交换
            ArouterUtils.startActivity("/uama_neighbour/CarPlaceListActivity");
        } else {
            ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
        }
    }

    private void joinClick(View view, final String id, final int postion) {
    }
}
