/*
 * Shows a product's specification list in a dialog two thirds of the screen wide, with a button
 * that closes it. newInstance copies the list into the fragment's arguments, and onCreate reads it
 * back into list. onCreateDialog then inflates the layout, sizes the window and calls initView,
 * which needs list and the three views already in place. Each entry is split into a key and a
 * value on the full-width colon. The remaining overrides forward lifecycle events to the Sensors
 * Data auto-track helper.
 */
package com.braberel.activity.business.product.sku;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.log.LMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数
 */
public class SkuProductParameterDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Bundle key under which newInstance stores the list and from which onCreate reads it.
     */
    private static final String ARG_PARAMETER = "parameter";

    /**
     * Null if the fragment was created without arguments. newInstance always stores a fresh
     * ArrayList, which stays empty unless CollectionUtils.hasData accepts the input.
     */
    private List<ProductDetailInfo.SpecificationListBean> list;

    private TextView getItTv;
    private TextView titleTv;
    private RecyclerView recyclerView;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * list travels in the arguments Bundle rather than in a constructor parameter.
     */
    public SkuProductParameterDialogFragment() {
        // Required empty public constructor
    }

    /**
     *  @param list param.
     * @return A new instance of fragment SkuProductParameterDialogFragment.
     */
    public static SkuProductParameterDialogFragment newInstance(List<ProductDetailInfo.SpecificationListBean> list) {
        SkuProductParameterDialogFragment fragment = new SkuProductParameterDialogFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable type; the copy
        // also keeps later additions to or removals from the caller's list out of the arguments.
        ArrayList<ProductDetailInfo.SpecificationListBean> l = new ArrayList<>();
        if (CollectionUtils.hasData(list)) {
            l.addAll(list);
        }
        args.putSerializable(ARG_PARAMETER, l);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = (List<ProductDetailInfo.SpecificationListBean>) getArguments().getSerializable(ARG_PARAMETER);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sku_product_parameter_dialog, null);
        recyclerView = view.findViewById(R.id.recycle_view);
        getItTv = view.findViewById(R.id.get_it_tv);
        titleTv = view.findViewById(R.id.title_tv);
        dialog.setContentView(view);
        //高度自适应
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Sums the heights of the list, the button and the title, and caps the window at
                // 480 dp in pixels; at density 3.0 the cap is 1440 px. The height is only ever
                // lowered, never set back to wrap content, and the check runs again on every
                // layout change of the list.
                int totalHeight = recyclerView.getHeight() + getItTv.getHeight() + titleTv.getHeight();
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (totalHeight > (int)(480 * DeviceUtils.getDensity(getContext()))) {
                    lp.height = (int) (480 * DeviceUtils.getDensity(getContext()));
                    dialogWindow.setAttributes(lp);
                }
            }
        });
        //宽度占屏幕三分之二
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Multiplies before dividing in integer arithmetic, so a display 1080 px wide gives
        // 1080*2/3 = 720 px.
        wl.width = DeviceUtils.getDisplayWidth(getContext())*2/3;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView();
        return dialog;
    }

    private void initView(){
        LMLog.e("list is null? " + (list == null));
        getItTv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo.SpecificationListBean>(getContext(),
                list, R.layout.item_sku_product_parameter) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ProductDetailInfo.SpecificationListBean specificationListBean, int position) {
                // Splits on the full-width colon and adds it back after the key. "Color：Red" shows
                // key "Color：" and value "Red". Text with no colon sets only the key, and with two
                // colons "a：b：c" shows value "b".
                String[] ss = specificationListBean.getSpecification().split("：");
                if (ss != null) {
                    if (ss.length > 0) {
                        holder.setText(R.id.parameter_key_tv, ss[0] + "：");
                    }
                    if (ss.length > 1) {
                        holder.setText(R.id.parameter_value_tv, ss[1]);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only getItTv is given this listener, so a click here always closes the dialog and then
        // reports the click to analytics.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
