/*
 * Feeds a RecyclerView chat of WorkOrderBean items, where each bean's type picks one of four rows:
 * customer text, robot text, an editable order form with photos, or a grid of service names. The
 * list is shared with the caller and grows through add, which redraws everything. Edits in the
 * order form are written back into the bean and announced over EventBus before each change.
 * Commits go to an OnCommitActionListener with the chosen images and text, and taps on a service
 * name go to an OnSelectActionListener. getOrderBean lets callers read the edited order bean
 * later.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.event.ReportContentBeforeTextChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes. getItemViewType returns the bean's own type, so every bean must carry one of
     * these values.
     */
    public static final int TEXT_CUSTOMER = 1;
    public static final int TEXT_ROBOT = 2;
    public static final int ORDER = 3;
    public static final int SERVICE_TYPE = 4;

    private FragmentActivity mActivity;
    private List<WorkOrderBean> mList;

    private OnCommitActionListener commitListener;
    private OnSelectActionListener selectListener;

    /**
     * Keeps the given list itself, so items the caller adds to it show up once the adapter is
     * notified.
     */
    public AssistantAdapter(FragmentActivity activity, List<WorkOrderBean> list) {
        mList = list;
        mActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Rows are inflated with no parent. Both text types share TextHolder and differ only in
        // their layout.
        switch (type) {
            case TEXT_CUSTOMER:
                return new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_customer_item, null));
            case TEXT_ROBOT:
                return new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_robot_item, null));
            case ORDER:
                return new OrderHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_order_item, null));
            case SERVICE_TYPE:
                return new TypeHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_service_type_item, null));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WorkOrderBean data = mList.get(position);
        switch (getItemViewType(position)) {
            case TEXT_CUSTOMER:
            case TEXT_ROBOT:
                ((TextHolder) holder).tvDesc.setText(data.getContent());
                break;
            case ORDER:
                final OrderHolder orderHolder = (OrderHolder) holder;
                // Removing the old watcher before setText keeps this programmatic fill from
                // posting an event or writing into whichever bean the holder showed before.
                if (orderHolder.contentWatcher != null) {
                    orderHolder.etServiceContent.removeTextChangedListener(orderHolder.contentWatcher);
                }
                orderHolder.etServiceContent.setText(data.getContent());
                // Puts the cursor after the restored text.
                orderHolder.etServiceContent.setSelection(orderHolder.etServiceContent.getText().length());
                // The previous watcher is removed above, so only the current bean's watcher stays
                // on the reused EditText.
                orderHolder.contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The field still holds the pre-edit text at this point, so the event
                        // carries the content as it was before the keystroke.
                        String beforeContent = orderHolder.etServiceContent.getText().toString();
                        ReportContentBeforeTextChangedEvent event = new ReportContentBeforeTextChangedEvent(beforeContent);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Writes each edit into the bean, so the text survives rebinding and
                        // getOrderBean returns it.
                        data.setContent(editable.toString());
                    }
                };
                orderHolder.etServiceContent.addTextChangedListener(orderHolder.contentWatcher);
                orderHolder.tvCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commitListener != null) {
                            // Images come from the holder's PhotoChoose and the text from the
                            // field at the moment of the tap.
                            commitListener.onCommit(orderHolder.getSelectedFiles(), orderHolder.getContent());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            case SERVICE_TYPE:
                TypeHolder typeHolder = (TypeHolder) holder;
                // Rebuilds the grid's adapter on every bind from this bean's service list.
                typeHolder.setData(data.getServiceList());
                typeHolder.gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (selectListener != null) {
                            // The grid shows names in service-list order, so position i maps
                            // straight back to the same ServiceBean.
                            selectListener.onTypeSelected(data.getServiceList().get(i).getName());
                        }
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    public void add(WorkOrderBean data) {
        // notifyDataSetChanged rebinds every row, which runs the watcher and grid setup above
        // again.
        mList.add(data);
        notifyDataSetChanged();
    }

    public void setCommitListener(OnCommitActionListener listener) {
        commitListener = listener;
    }

    public void setSelectListener(OnSelectActionListener listener) {
        selectListener = listener;
    }

    /**
     * Returns the first ORDER bean in list order, or null when none has been added.
     */
    public WorkOrderBean getOrderBean() {
        for (WorkOrderBean bean : mList) {
            if (bean.getType() == ORDER) {
                return bean;
            }
        }
        return null;
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        TextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the order form. photoChoose drives the photo grid, and contentWatcher remembers the
     * listener now attached so the next bind can detach it.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_service_content)
        EditText etServiceContent;
        @BindView(R.id.tv_commit)
        TextView tvCommit;
        @BindView(R.id.gv_photo)
        MyGridView gvPhoto;
        private PhotoChoose photoChoose = null;
        private Activity activity;
        private TextWatcher contentWatcher;

        OrderHolder(Activity activity, @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.activity = activity;
            init();
        }

        private void init() {
            // Builds one PhotoChoose per holder, tied to the activity and the gvPhoto grid, with
            // 64dp converted to pixels.
            if (photoChoose == null) {
                photoChoose = new PhotoChoose(activity, gvPhoto, 4, 4, ConvertUtils.dip2px(activity, 64f), true);
            }
        }

        public void updateImage(int requestCode, int resultCode, Intent data) {
            photoChoose.setImageList(requestCode, resultCode, data);
        }

        public List<String> getSelectedFiles() {
            return photoChoose.getChosenImageList();
        }

        public String getContent() {
            return etServiceContent.getText().toString();
        }
    }

    /**
     * Holds the service-type grid. The activity is kept only to build the SimpleAdapter in
     * setData.
     */
    static class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_type)
        GridView gvType;

        private FragmentActivity activity;

        TypeHolder(FragmentActivity activity, @NonNull View itemView) {
            super(itemView);
            this.activity = activity;
            ButterKnife.bind(this, itemView);
        }

        public void setData(List<ServiceBean> data) {
            // Each ServiceBean becomes a one-entry map under key "type", which the SimpleAdapter
            // binds to tv_type. An empty list gives an empty grid.
            List<Map<String, Object>> mList = new ArrayList<>();
            for (ServiceBean service : data) {
                Map<String, Object> item = new HashMap<>();
                item.put("type", service.getName());
                mList.add(item);
            }

            SimpleAdapter innerAdapter = new SimpleAdapter(activity,
                    mList,
                    R.layout.butler_voice_assitant_service_type_detail_item,
                    new String[]{"type"},
                    new int[]{R.id.tv_type});

            gvType.setAdapter(innerAdapter);
        }
    }

    /**
     * Receives the chosen image list and the typed text when the order form's commit button is
     * tapped.
     */
    public interface OnCommitActionListener {
        void onCommit(List<String> files, String content);
    }

    /**
     * Receives the name of the tapped service.
     */
    public interface OnSelectActionListener {
        void onTypeSelected(String type);
    }
}
