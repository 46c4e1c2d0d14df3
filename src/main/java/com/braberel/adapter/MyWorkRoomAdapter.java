/*
 * Shows the user's posts (NeighbourInfo) as a timeline list. Each row gets the topic text, the
 * time and the like and comment counts. It also gets thumbnails from the post's attachments, laid
 * out in two rows, and a left marker that differs for the first row. Like and comment taps pass a
 * fast-double-click guard and then go to the single Neibourlisten registered through
 * regiestListener, along with the row position. getView recycles rows through a ViewHolder tag and
 * rebuilds the image rows on each bind. qStartActivityForResult needs the adapter's context to be
 * an Activity.
 */
package com.braberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作室Adapter
 */
public class MyWorkRoomAdapter extends BaseAdapter {
    private ArrayList<NeighbourInfo> infos;
    private Context mContext;
    /**
     * Receiver for comment and like taps; while it is null, taps are only tracked.
     */
    Neibourlisten dataListener;

    public MyWorkRoomAdapter(Context context, ArrayList<NeighbourInfo> infos) {
        mContext = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces any previous listener, so only one is kept at a time.
     */
    public void regiestListener(Neibourlisten dataListener) {
        removeListener();
        this.dataListener = dataListener;

    }

    /**
     * Drops the listener so later taps are only tracked; does nothing when none is set.
     */
    public void removeListener() {
        if (dataListener != null) {
            dataListener = null;
        }


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_work_room_item, null);
            holder.work_room_name = (TextView) convertView.findViewById(R.id.work_room_name);
            holder.work_room_con = (TextView) convertView.findViewById(R.id.work_room_con);
            holder.add_imgs = (LinearLayout) convertView.findViewById(R.id.add_imgs);
            holder.put_time = (TextView) convertView.findViewById(R.id.put_time);
            holder.left_line = (ImageView) convertView.findViewById(R.id.left_line);
            holder.left_line2 = (ImageView) convertView.findViewById(R.id.left_line2);
            holder.add_imgs1 = (LinearLayout) convertView.findViewById(R.id.add_imgs1);
            holder.like_count = (TextView) convertView.findViewById(R.id.like_count);
            holder.like_count_img = (ImageView) convertView.findViewById(R.id.like_count_img);
            holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
            holder.comment_count_img = (ImageView) convertView.findViewById(R.id.comment_count_img);
            holder.like_btn = (LinearLayout) convertView.findViewById(R.id.like_btn);
            holder.cmt_btn = (LinearLayout) convertView.findViewById(R.id.cmt_btn);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NeighbourInfo info = infos.get(position);
        holder.work_room_name.setText(StringUtils.newString(info.getTopicContent()));
        holder.put_time.setText(StringUtils.newString(info.getIntime()));
        holder.like_count.setText(String.valueOf(info.getTopicPraise()));
        holder.comment_count.setText(String.valueOf(info.getTopicMsgcnt()));
        List<AnnexInfo> annexInfos = info.getAnnexInfos();
        //展示图片
        if (annexInfos != null && annexInfos.size() > 0) {
            holder.add_imgs.removeAllViews();
            holder.add_imgs1.removeAllViews();
            int viewWidth;
            // The base width is 0.3872 of the display width, and a single image gets twice that
            // plus the 8dp gap. For example, on a 1080px screen (int)(1080*0.3872) is 418. One
            // image is then 836px plus 8dp, and several images are 418px each, all square.
            if (annexInfos.size() == 1) {
                viewWidth = (int) ((DeviceUtils.getDisplayWidth(mContext)) * 0.3872) * 2 + DeviceUtils.dip2px(mContext, 8);
            } else {
                viewWidth = (int) ((DeviceUtils.getDisplayWidth(mContext)) * 0.3872);
            }
            for (int i = 0; i < annexInfos.size(); i++) {
                UamaImageView imageView = new UamaImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
                params.rightMargin = DeviceUtils.dip2px(mContext, 8);
                imageView.setLayoutParams(params);
                // Indexes 0 and 1 go in the first row and every later index in the second, so
                // three images give two above and one below. The visibility calls run for each
                // image, and the second row ends visible only when an index above 1 was added.
                if (i > 1) {
                    holder.add_imgs1.addView(imageView);
                    holder.add_imgs.setVisibility(View.VISIBLE);
                    holder.add_imgs1.setVisibility(View.VISIBLE);
                } else {
                    holder.add_imgs.setVisibility(View.VISIBLE);
                    holder.add_imgs1.setVisibility(View.GONE);

                    holder.add_imgs.addView(imageView);
                }
                // Each thumbnail loads the small-image URL built from the attachment's name.
                imageView.setImage(NeighboursImageUtils.getImageSmallUrl(StringUtils.newString(annexInfos.get(i).getName())));
            }
        } else {
            // No attachments: hide both image rows. Their old children are left in place but not
            // shown.
            holder.add_imgs.setVisibility(View.GONE);
            holder.add_imgs1.setVisibility(View.GONE);
        }
        // Red icon when isPraised is 1, grey for any other value.
        if (info.getIsPraised() == 1) {
            holder.like_count_img.setImageResource(R.mipmap.neighbours_like_icon_red);
        } else {
            holder.like_count_img.setImageResource(R.mipmap.neighbours_like_icon_gray);
        }
        // The first row gets the point-only marker and every later row the point-with-line marker.
        if (position == 0) {
            holder.left_line.setImageResource(R.drawable.write_room_info_point);
        } else {
            holder.left_line.setImageResource(R.drawable.write_room_info_point_line);
        }
        holder.left_line2.setVisibility(View.VISIBLE);

        // Listeners are set on each bind so they capture the current position, replacing those
        // from the row's earlier use. A fast double tap is tracked but goes no further.
        holder.cmt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 快速点击
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (dataListener != null) {
                    dataListener.sendMsg(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same guard as the comment button, then the position goes to prised.
        holder.like_btn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // 快速点击
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (dataListener != null) {
                    dataListener.prised(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;

    }

    /**
     * Cached child views of one row, kept in the row's tag.
     */
    class ViewHolder {
        TextView work_room_name;//工作室名
        TextView work_room_con;//工作室内容
        LinearLayout add_imgs;//附件图片
        LinearLayout add_imgs1;//附件图片
        TextView put_time;//时间
        ImageView left_line;//左侧圆点
        ImageView left_line2;//左侧直线
        TextView like_count;//赞数量
        TextView comment_count;//评论数量
        ImageView comment_count_img;
        ImageView like_count_img;
        LinearLayout like_btn;
        LinearLayout cmt_btn;

    }

    /**
     * 跳转
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public void qStartActivityForResult(Class<? extends Activity> cls, Bundle bundle,
                                        int requestCode) {
        // Builds an explicit intent for cls with the optional extras and starts it for a result
        // from mContext cast to Activity. The adapter therefore needs an Activity context, or the
        // cast throws ClassCastException.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mContext, cls);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }
}
