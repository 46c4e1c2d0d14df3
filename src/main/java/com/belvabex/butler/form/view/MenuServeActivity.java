/*
 * Screen where the user picks an address plus a service-specific choice before the next form step,
 * with the layout decided by the integer code passed in the Intent. Code 216 inflates a stub
 * holding a house-type picker and a free-text area. Code 107 shows a single-choice courier list
 * built from a string array. Any other code shows a three-column grid of BaseServeEntity items
 * that the presenter fills through updateRecycleView. The address comes from DataConstants and can
 * be changed through a picker activity whose result arrives in onActivityResult. clickNext checks
 * the selections for the current code, packs them into a Bundle and hands it to the presenter.
 */
package com.belvabex.butler.form.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.bean.ExpressBean;
import com.belvabex.butler.express.ExpressUtils;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.contract.BaseServeContract;
import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.butler.form.utils.ServiceFormEventTrackUtils;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for the name/phone row, the address row and the house-type field,
 * telling them apart by view id in onClick.
 */
public class MenuServeActivity extends SimpleBigTitleActivity<BaseServeContract.View, BaseServePresenter> implements BaseServeContract.View, View.OnClickListener {

    @BindView(R2.id.tx_address)
    TextView txAddress;
    @BindView(R2.id.relative_active)
    RelativeLayout relativeActive;
    @BindView(R2.id.tx_name_phone)
    TextView txNamePhone;
    @BindView(R2.id.tx_intro)
    TextView txIntro;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    /**
     * These two views exist only for code 216, after the stub is inflated, and stay null for every
     * other code.
     */
    TextView edit_type_hint;
    EditText edit_area_hint;
    /**
     * Options for the house-type dialog, loaded only for code 216; onClick returns early while
     * this is null.
     */
    String[] houseChangeArrays;

    /**
     * Index into the DataConstants address lists for the address on screen; it is 0 until the
     * picker returns another position.
     */
    int locationPos = 0;
    private String subjectName;
    private String subjectId;
    private String moduleName;
    private int code;                       //由 Intent 传入的服务类型
    /**
     * Mutated in place rather than reassigned, because the grid adapter holds this same list
     * reference.
     */
    private List<BaseServeEntity> baseServeEntityList;
    private RecycleCommonAdapter recycleCommonAdapter;
    /**
     * Adapter position of the chosen courier, or -1 while none is chosen.
     */
    private int chooseLogistic = -1;
    private List<ExpressBean> expressBeanList;

    @Override
    public void updateRecycleView(List<BaseServeEntity> list) {
        // Refills the list object the grid adapter was built with, so notifyDataSetChanged shows
        // the new items; this relies on initData having already created both the list and the
        // adapter.
        baseServeEntityList.clear();
        baseServeEntityList.addAll(list);
        recycleCommonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initInject() {
        DaggerMenuServeActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        // A missing extra yields 0, which falls into the default grid branch of initData.
        code = getIntent().getIntExtra("code", 0);
        moduleName = getIntent().getStringExtra("moduleName");
        subjectId = getIntent().getStringExtra("subjectId");
        mPresenter.doSetTitle(this, code, mTitleBar, subjectId);
        txIntro.setText(mPresenter.getIntro(code));
        // Only codes 106, 100, 101 and 829 fetch grid entries; any other grid code keeps an empty
        // list.
        if (isNeedGetSettingData())
            mPresenter.getData(code, subjectId);
        initData();
        // Shows the first cached address only when the name list is non-null and non-empty;
        // otherwise the field stays blank, and clickNext later rejects it with a toast.
        if (DataConstants.getPassAddressName() != null && DataConstants.getPassAddressName().size() > 0) {
            txAddress.setText(DataConstants.getPassAddressName().get(locationPos));
        }
        txNamePhone.setText(String.format("%s，%s", DataConstants.getCurrentUser().getUserName(), DataConstants.getUserInvisPhone()));
        txNamePhone.setOnClickListener(this);
        relativeActive.setOnClickListener(this);
        // The title bar's publish button is turned into a forward arrow that runs clickNext.
        ImageButton publishBtn = mBigTitleContainer.getPublishBtn();
        publishBtn.setVisibility(View.VISIBLE);
        publishBtn.setImageResource(R.mipmap.common_nextarrow_icon_white);
        mBigTitleContainer.setFloatingViewStick(true);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNext();
            }
        });
        recycleView.setFocusable(false);
    }

    /**
     * The list is created for every code so that later methods have one, but recycleCommonAdapter
     * is built only in the default branch.
     */
    private void initData() {
        baseServeEntityList = new ArrayList<>();
        switch (code) {
            case 216:
                ViewStub viewStub = findViewById(R.id.view_stub);
                // The stub must be inflated before its child views are looked up, because they are
                // not in the view hierarchy until then.
                viewStub.inflate();
                edit_type_hint = findViewById(R.id.text_type_hint);
                edit_area_hint = findViewById(R.id.edit_area_hint);
                txIntro.setVisibility(View.GONE);
                recycleView.setVisibility(View.GONE);
                // Caps the area text at 50 characters and passes the message to show when that cap
                // is reached.
                EditTextLimitedUtils.lengthFilter(this, edit_area_hint, 50, "最多输入50字");
                edit_type_hint.setOnClickListener(this);
                houseChangeArrays = getResources().getStringArray(R.array.butler_house_change_type);
                break;
            case 107:
                initLogisticAdapter();
                break;
            default:
                initCommonAdapter();
                break;
        }
    }

    private void initCommonAdapter() {
        // Square cell side: screen width minus 60dp, split across 3 columns with integer division.
        // For example, 1080px wide at density 3 gives (1080 - 180) / 3 = 300px.
        final int resident = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 60)) / 3;
        recycleCommonAdapter = new RecycleCommonAdapter<BaseServeEntity>(this, baseServeEntityList, R.layout.butler_serve_mudle_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, BaseServeEntity item, int position) {
                FrameLayout view = (FrameLayout) holder.getView(R.id.frame_layout);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Makes each cell square at the computed side so that three cells fit in a row.
                params.width = params.height = resident;
                view.setLayoutParams(params);
                UamaImageView uamaImageView = (UamaImageView) holder.getView(R.id.umam_image);
                uamaImageView.setImage(item.isChoose() ? item.getChooseImageUrl() : item.getUnChooseImageUrl());
                holder.setText(R.id.tx_title, item.getServeName());
                holder.setText(R.id.tx_intro, item.getServeIntro());
                uamaImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single-select: tapping the chosen item does nothing, and otherwise the
                        // first currently chosen item is cleared before this one is marked and the
                        // grid is redrawn.
                        if (item.isChoose())
                            return;
                        if (getChoosePosition() >= 0 && baseServeEntityList.size() > getChoosePosition())
                            baseServeEntityList.get(getChoosePosition()).setChoose(false);
                        item.setChoose(true);
                        recycleCommonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Integer division gives the row index, so only rows after the first get a 15dp
                // top gap. Positions 0 to 2 get none, and position 3 (row 1) gets the gap.
                if (parent.getChildAdapterPosition(view) / 3 > 0)
                    outRect.top = DeviceUtils.dip2px(MenuServeActivity.this, 15);
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.hasFixedSize();
        recycleView.setAdapter(recycleCommonAdapter);
    }

    /**
     * Returns the index of the first chosen entity by scanning the list, or -1 when the list is
     * null, empty or has no chosen entity.
     */
    private int getChoosePosition() {
        if (baseServeEntityList != null && baseServeEntityList.size() > 0) {
            for (BaseServeEntity entity : baseServeEntityList) {
                if (entity.isChoose())
                    return baseServeEntityList.indexOf(entity);
            }
        }
        return -1;
    }

    private boolean isNeedGetSettingData() {
        return code == 106
                || code == 100
                || code == 101
                || code == 829;
    }

    /**
     * Creates one ExpressBean per courier name, with an icon looked up by that name, and shows
     * them as a vertical list.
     */
    private void initLogisticAdapter() {
        expressBeanList = new ArrayList<>();
        String[] expressArray = getResources().getStringArray(R.array.butler_express_delivery);
        for (String str : expressArray) {
            ExpressBean item = new ExpressBean();
            item.setExpressName(str);
            item.setIcon(ExpressUtils.getMipmap(str));
            expressBeanList.add(item);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(new RecycleCommonAdapter<ExpressBean>(this, expressBeanList, R.layout.butler_express_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ExpressBean item, final int position) {
                holder.setImageResource(R.id.img_choose, item.isChoose() ? R.mipmap.checked_icon_green : R.mipmap.butler_unchecked_icon_grey);
                holder.setText(R.id.tx_name, item.getExpressName());
                holder.setImageResource(R.id.img_icon, item.getIcon());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Example: with chooseLogistic at 2, tapping position 0 clears item 2,
                        // marks item 0 and stores 0. Tapping 0 again then changes nothing.
                        if (chooseLogistic != position) {
                            if (chooseLogistic != -1 && expressBeanList.size() > chooseLogistic) {
                                expressBeanList.get(chooseLogistic).setChoose(false);
                            }
                            item.setChoose(true);
                            chooseLogistic = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
        params.topMargin = 0;
        params.rightMargin = ConvertUtils.dip2px(this, 15);
        params.bottomMargin = ConvertUtils.dip2px(this, 60);
        recycleView.setLayoutParams(params);
    }

    @Override
    public String getBigTitle() {
        // This is the only place subjectName is assigned, so the value clickNext bundles is
        // whatever this method last read from the Intent.
        subjectName = getIntent().getStringExtra("subjectName");
        return subjectName;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_serve_base_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 matches the one passed when the address picker is opened in onClick. A
        // returned position is applied only if it is within the cached address list.
        if (resultCode == RESULT_OK && requestCode == 10 && data != null) {
            locationPos = data.getIntExtra("position", 0);
            if (DataConstants.getPassAddressBean().size() > locationPos) {
                OwnerAssetBean assetBean = DataConstants.getPassAddressBean().get(locationPos);
                txAddress.setText(assetBean.toStringWithCommName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The picker opens only when at least one address is cached, and it receives the current
        // position so it can show it as selected.
        if ((v.getId() == R.id.tx_name_phone || v.getId() == R.id.relative_active) && DataConstants.getPassAddressName().size() > 0) {
            ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity", "position", locationPos, this, 10);
        }
        if (v.getId() == R.id.text_type_hint) {
            if (houseChangeArrays == null)
                return;
            // The dialog opens with chooseHouseType checked (nothing when it is -1). A pick closes
            // the dialog, stores the index and shows the chosen text.
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(houseChangeArrays, chooseHouseType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    chooseHouseType = i;
                    edit_type_hint.setText(houseChangeArrays[i]);
                }
            }).show();
        }
    }

    /**
     * -1 means no house type has been chosen yet.
     */
    private int chooseHouseType = -1;

    /**
     * The checks run in a fixed order, and each failure returns before goNextStep, so the
     * presenter never receives a partly filled bundle.
     */
    private void clickNext() {
        String txtAddress = txAddress.getText().toString().trim();
        if (TextUtils.isEmpty(txtAddress)) {
            ToastUtil.show("暂无可用地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selectedItem", locationPos);
        bundle.putString("subjectName", subjectName);
        bundle.putInt("subjectCode", code);
        bundle.putString("subCommunityId", subjectId);
        bundle.putString("moduleName", moduleName);
        if (isNeedGetSettingData()) {
            // Returns without a toast when no grid item is chosen or the index is out of range.
            if ((baseServeEntityList.size() == 0) || getChoosePosition() >= baseServeEntityList.size() || getChoosePosition() < 0)
                return;
            BaseServeEntity serverTypeStr = baseServeEntityList.get(getChoosePosition());
            // The chosen entity is stored as a Gson JSON string rather than as the object itself.
            bundle.putSerializable("servertypeStr", new Gson().toJson(serverTypeStr));
            // The boolean flags whether an address other than the first one is in use.
            ServiceFormEventTrackUtils.nextStep(code, txtAddress, locationPos > 0, serverTypeStr.getServeName());
        }

        if (code == 107) {
            if (expressBeanList == null) {
                ToastUtil.show("请选择为您寄件的快递公司");
                return;
            }
            // Both a missing list and an out-of-range index, including -1 for no choice, lead to
            // the same prompt to pick a courier.
            if (chooseLogistic < 0 || chooseLogistic >= expressBeanList.size()) {
                ToastUtil.show("请选择为您寄件的快递公司");
                return;
            }
            bundle.putString("expressName", expressBeanList.get(chooseLogistic).getExpressName());
        }

        if (code == 216) {
            String name = "置换类型";
            // The house type is checked before the area, so only the first empty field is
            // reported.
            String hint = edit_type_hint.getText().toString().trim();
            if (TextUtils.isEmpty(hint)) {
                ToastUtil.show(R.string.butler_exchange_type);
                return;
            }
            String name2 = "置换范围";
            String hint2 = edit_area_hint.getText().toString().trim();
            if (TextUtils.isEmpty(hint2)) {
                ToastUtil.show(R.string.butler_please_input_location);
                return;
            }
            // With hint "A" and hint2 "B", this builds "置换类型:A;置换范围:B;".
            String describe = name + ":" + hint + ";" + name2 + ":" + hint2 + ";";
            bundle.putString("house", describe);
            // Parallel arrays in which labels and values share the same index.
            String[] left = {name, name2};
            String[] right = {hint, hint2};
            bundle.putStringArray("houseLeft", left);
            bundle.putStringArray("houseRight", right);
        }

        mPresenter.goNextStep(bundle);
        //报事报修埋点
        if (code == 101) {
            HashMap<String, String> properties = new HashMap<>();
            if (!TextUtils.isEmpty(moduleName)) {
                properties.put("moduleName", moduleName);
            }
            properties.put("address", txtAddress);
            // This index is valid because code 101 is one of the setting-data codes, so the check
            // before it has already returned unless a chosen entity exists.
            properties.put("type", baseServeEntityList.get(getChoosePosition()).getServeName());
            SenSorsUtils.onV40MapEvent(mContext, "report_and_repair", properties);
        }
    }
}
