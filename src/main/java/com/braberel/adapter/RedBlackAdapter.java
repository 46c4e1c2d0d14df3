/*
 * Renders neighbourhood topics in a ListView and marks red-list and black-list entries. Each row
 * shows either a text-only layout or text with a thumbnail, and draws the praise control in a
 * state that depends on the topic type and on whether the user has already reacted. getView builds
 * and caches a ViewHolder on first inflate, then binds the NeighbourInfo at the position. Taps on
 * the praise area either show a toast for an existing reaction or hand the position to the
 * Neibourlisten registered through regiestListener. The adapter itself never changes the praise
 * state or the counts.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class RedBlackAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference; setList swaps it without notifying, so the caller must call
	 * notifyDataSetChanged for the ListView to redraw.
	 */
	List<NeighbourInfo> infos;
	private Context context;
	Neibourlisten dataListener;

    public RedBlackAdapter(Context context, List<NeighbourInfo> infos) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    public void setList(List<NeighbourInfo> infos) {
        this.infos = infos;
    }

    /**
     * Keeps at most one listener: a new registration replaces the old one, and removeListener
     * clears it.
     */
    public void regiestListener(Neibourlisten dataListener) {
        removeListener();
        this.dataListener = dataListener;
    }

    public void removeListener() {
        if (dataListener != null) {
            dataListener = null;
        }
    }

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
		final NeighbourInfo info = infos.get(position);
        // Each view is looked up once per inflated row and kept in the holder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.red_black_item, null);
            viewHolder.neighbour_time = (TextView) convertView
                    .findViewById(R.id.neighbour_time);
            viewHolder.neighbour_title = (TextView) convertView
                    .findViewById(R.id.neighbour_title);
            viewHolder.neighbour_content = (TextView) convertView
                    .findViewById(R.id.neighbour_content);
            viewHolder.neighbour_content1 = (TextView) convertView
                    .findViewById(R.id.neighbour_content1);
            viewHolder.neighbout_well_tv = (TextView) convertView
                    .findViewById(R.id.neighbout_well_tv);
            viewHolder.neighbour_mail_tv = (TextView) convertView
                    .findViewById(R.id.neighbour_mail_tv);
            viewHolder.neighbout_prised = (TextView) convertView
                    .findViewById(R.id.neighbout_prised);
            viewHolder.neighbour_well = (ImageView) convertView
                    .findViewById(R.id.neighbour_well);
            viewHolder.neighbour_well_ll = (LinearLayout) convertView
                    .findViewById(R.id.neighbour_well_ll);
            viewHolder.neighbour_mail = (LinearLayout) convertView
                    .findViewById(R.id.neighbour_mail);
            viewHolder.img_layout = (UamaImageView) convertView
                    .findViewById(R.id.image_layout);
            viewHolder.ll_content1 = (LinearLayout) convertView
                    .findViewById(R.id.ll_content1);
            viewHolder.ll_content2 = (LinearLayout) convertView
                    .findViewById(R.id.ll_content2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.neighbour_time.setText(info.getIntime());
        // topic type 9 is the red list, 10 the black list
        if (info.getTopicType() == 9) {
            // Html.fromHtml turns the font tag into a colored span, so only the bracketed label is
            // tinted and the title follows in the default color.
            viewHolder.neighbour_title.setText(Html.fromHtml("<font color='#acc43d'>[红榜]</font>"
                    + info.getTopicTitle()));
        } else if (info.getTopicType() == 10) {
            viewHolder.neighbour_title.setText(Html.fromHtml("<font color='#acc43d'>[黑榜]</font>"
                    + info.getTopicTitle()));
        } else
            viewHolder.neighbour_title.setText(info.getTopicTitle());

		// Topics without attachments use the ll_content2 block and its own text view, while topics
		// with attachments use the ll_content1 block, which shows the text along with the image.
		// Both blocks get their visibility set on every bind so that a recycled row shows only one
		// of them.
		if(info.getAnnexInfos().size()==0){
			viewHolder.ll_content1.setVisibility(View.GONE);
			viewHolder.ll_content2.setVisibility(View.VISIBLE);
            viewHolder.neighbour_content1.setText(info.getTopicContent());
		}else{
            viewHolder.neighbour_content.setText(info.getTopicContent());
			viewHolder.ll_content1.setVisibility(View.VISIBLE);
			viewHolder.ll_content2.setVisibility(View.GONE);
			// Only the first attachment is loaded; getAnnexInfos holds AnnexInfo items.
			FrescoUtils.loadUrl(context, viewHolder.img_layout,ImageUtil.getImageSmallUrl(info.getAnnexInfos().get(0).getName()));

		}
        // The praise count and comment count are wrapped in parentheses, so 5 praises show as (5).
        viewHolder.neighbout_prised.setText("(" + info.getTopicPraise() + ")");
        viewHolder.neighbour_mail_tv.setText("评论   (" + info.getTopicMsgcnt()
                + ")");

        // isPraised 1 marks a topic the user already reacted to. Black-list topics (type 10) then
        // use the share color, the 已踩 label and the yicai icon, and all other topics use the
        // orange color, the have_praised string and the selected well icon.
        if (info.getIsPraised() == 1) {
            if (info.getTopicType() == 10) {
                viewHolder.neighbout_prised.setTextColor(context.getResources()
                        .getColor(R.color.share_color));
                viewHolder.neighbout_well_tv.setTextColor(context.getResources().getColor(
                        R.color.share_color));
                viewHolder.neighbout_well_tv.setText("已踩");
                viewHolder.neighbour_well.setBackgroundResource(R.drawable.yicai_icon);
            } else {
                viewHolder.neighbout_prised.setTextColor(context.getResources()
                        .getColor(R.color.orange_text_color));
                viewHolder.neighbout_well_tv.setTextColor(context.getResources().getColor(
                        R.color.orange_text_color));
                viewHolder.neighbout_well_tv.setText(R.string.have_praised);
                viewHolder.neighbour_well
                        .setBackgroundResource(R.drawable.icon_well_selected);
            }
        } else {
            // Unreacted topics reset both texts to the normal font color. Type 10 then gets the 踩
            // label with the cai icon, and every other type gets the neigbour_praise string with
            // the plain well icon.
            viewHolder.neighbout_prised.setTextColor(context.getResources()
                    .getColor(R.color.common_font_normal));
            viewHolder.neighbout_well_tv.setTextColor(context.getResources().getColor(
                    R.color.common_font_normal));
            if (info.getTopicType() == 10) {
                viewHolder.neighbout_well_tv.setText("踩");
                viewHolder.neighbour_well.setBackgroundResource(R.drawable.cai_icon);
            } else {
                viewHolder.neighbout_well_tv.setText(R.string.neigbour_praise);
                viewHolder.neighbour_well.setBackgroundResource(R.drawable.icon_well);
            }
        }

        // A new listener is attached on every bind and captures this bind's info and position.
        viewHolder.neighbour_well_ll
                .setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When Tool.isFastDoubleClick returns true, the tap is only reported to
                        // the tracker and otherwise ignored.
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Reads isPraised from the captured info at click time. A repeat reaction
                        // only shows the matching toast, and a first reaction goes to
                        // dataListener.prised with the row position.
                        if (info.getIsPraised() == 1) {
                            if (info.getTopicType() == 10) {
                                ToastUtil.show(R.string.you_have_caid);
                            } else
                                ToastUtil.show(R.string.you_have_praised);
                        } else {
                            dataListener.prised(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        return convertView;

    }

    /**
     * Plain field cache with no logic; getView fills it right after inflating a new row.
     */
    class ViewHolder {
        TextView neighbour_time;
        TextView neighbour_title, neighbour_content, neighbour_content1,
                neighbout_well_tv,neighbour_mail_tv, neighbout_prised;
        ImageView neighbour_well;
        LinearLayout neighbour_well_ll,neighbour_mail;
        LinearLayout ll_content1,ll_content2;
        UamaImageView img_layout;
    }
}
