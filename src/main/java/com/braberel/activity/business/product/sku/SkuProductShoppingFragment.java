/*
 * Shows a bottom-anchored dialog in which the user picks one value per SKU attribute and a count
 * before ordering. onViewCreated reads the arguments and draws the product-level price and stock.
 * For SKU products the presenter then loads the data and returns it through setSkuInfo, which
 * builds one row of tappable values per attribute. Each tap runs updateStatus to disable values
 * that no in-stock SKU can match and to resolve the full SKU; a SkuSelectEvent then makes
 * refreshPriceAndStock redraw price, stock and the choice hint. Limits and stock go through
 * LimitAndStock, orders through DealSkuOrderInfo, and group data comes from a sticky
 * GroupOrderGoodsInfo event.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.CategoryProperty;
import com.braberel.activity.business.product.sku.bean.SkuAdapter;
import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.activity.business.product.sku.bean.SkuModel;
import com.braberel.activity.business.product.sku.bean.SkuProductModel;
import com.braberel.activity.business.product.sku.bean.SkuUiData;
import com.braberel.activity.business.product.sku.contract.SkuProductShoppingContract;
import com.braberel.activity.business.product.sku.contract.SkuProductShoppingPresenter;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.activity.business.product.sku.event.SkuSelectEvent;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * SKU chooser shown from the product detail's bottom bar: pick the attribute values and the count,
 * then add to cart (operationType 0), buy now, give to others or join/open a group (operationType 1).
 */
public class SkuProductShoppingFragment extends DialogFragment implements SkuProductShoppingContract.View {

    /**
     * True while the chooser was opened for the cart; seckill fall-backs do not apply then.
     */
    public static boolean isOpenCart;

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_close_btn)
    ImageButton dialogCloseBtn;
    @BindView(R.id.cover_img)
    UamaImageView coverImg;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.property_tip_tv)
    TextView propertyTipTv;
    @BindView(R.id.sku_info_layout)
    LinearLayout skuInfoLayout;
    @BindView(R.id.count_decrease_btn)
    Button countDecreaseBtn;
    @BindView(R.id.count_edt)
    EditText countEdt;
    @BindView(R.id.count_plus_btn)
    Button countPlusBtn;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.pin_tuan_icon)
    ImageView activityIcon;
    @BindView(R.id.confirm_layout)
    LinearLayout confirmLayout;
    @BindView(R.id.confirm_single)
    CartBtn confirmSingle;
    @BindView(R.id.confirm_group)
    CartBtn confirmGroup;
    @BindView(R.id.group_head_layout)
    LinearLayout groupHeadLayout;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.head)
    UamaImageView mHead;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.name)
    TextView mName;

    /**
     * Non-null only between onCreateView and onDestroyView; setSkuInfo and handleSkuSelectEvent
     * check it, so presenter results or events that arrive after the views are gone are dropped.
     */
    private Unbinder unbinder;
    private SkuProductShoppingPresenter mPresenter;

    /**
     * Shared with LimitAndStock and DealSkuOrderInfo; checkSkuChosen overwrites its product id,
     * SKU id, properties and image with the chosen SKU, and its buy count follows the count field.
     */
    private ProductDetailInfo productDetailInfo;
    private boolean isGiveOthers;
    private String groupBuyingId;
    /**
     * 0 is the cart flow. Every other value takes the buy paths on confirm, but only 1 can bring
     * up the two-button group layout.
     */
    private int operationType;
    /**
     * True when enableSku is 1; otherwise no SKU rows are loaded and checkSkuChosen always passes.
     */
    private boolean isSkuProduct;

    private LimitAndStock mLimitAndStock;
    private DealSkuOrderInfo mDealSkuOrderInfo;
    /**
     * Set by the sticky event, which can arrive before the order helper exists; onViewCreated then
     * passes it on.
     */
    private GroupOrderGoodsInfo groupOrderGoodsInfo;

    /**
     * Holds the SKU map, the per-row adapters, the selected values and the resolved SKU; replaced
     * on every onViewCreated.
     */
    private SkuUiData uiData;
    private List<CategoryProperty> categoryProperties = new ArrayList<>();

    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, int operationType) {
        SkuProductShoppingFragment fragment = new SkuProductShoppingFragment();
        // Arguments use fixed keys that onViewCreated reads back; the other factories add
        // isGiveOthers or groupBuyingId to this same bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_detail", productDetailInfo);
        bundle.putInt("operationType", operationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, boolean isGiveOthers, int operationType) {
        SkuProductShoppingFragment fragment = newInstance(productDetailInfo, operationType);
        // The bundle was just set by the base factory, so it is present here.
        fragment.getArguments().putBoolean("isGiveOthers", isGiveOthers);
        return fragment;
    }

    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, String groupBuyingId, int operationType) {
        SkuProductShoppingFragment fragment = newInstance(productDetailInfo, operationType);
        // A non-null group id switches the flow to joining that group: confirm calls groupBuy and
        // the group-head block is looked up.
        fragment.getArguments().putString("groupBuyingId", groupBuyingId);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog's own title bar; the layout has its own title row.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        DaggerBusinessComponent.create().inject(this);
        mPresenter = new SkuProductShoppingPresenter();
        mPresenter.attachView(getActivity(), this);
        // Registering here, before the view exists, means a sticky GroupOrderGoodsInfo is
        // delivered at once and stored before onViewCreated runs; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_product_shopping, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        productDetailInfo = (ProductDetailInfo) bundle.getSerializable("product_detail");
        isGiveOthers = bundle.getBoolean("isGiveOthers", false);
        groupBuyingId = bundle.getString("groupBuyingId");
        operationType = bundle.getInt("operationType", 0);
        // Static, so it reflects the most recently created chooser and stays set until that one is
        // destroyed.
        isOpenCart = operationType == 0;
        isSkuProduct = productDetailInfo.getEnableSku() == 1;
        mLimitAndStock = new LimitAndStock(isSkuProduct, isGiveOthers, operationType);
        // Whatever type the order helper reports back, this dialog is dismissed.
        mDealSkuOrderInfo = new DealSkuOrderInfo(getActivity(), productDetailInfo, groupBuyingId, new DealSkuOrderInfo.DealOrderListener() {
            @Override
            public void dealOrderCallback(int type) {
                dismissDialog();
            }
        }, mLimitAndStock);
        // Needed because a sticky group event delivered at registration found mDealSkuOrderInfo
        // still null.
        mDealSkuOrderInfo.setGroupOrderGoodsInfo(groupOrderGoodsInfo);

        // Reset so that a view recreated for the same fragment starts with no chosen values and no
        // old rows.
        uiData = new SkuUiData();
        categoryProperties.clear();
        skuInfoLayout.removeAllViews();
        dialogTitleTv.setText(productDetailInfo.getProductName());
        coverImg.setImage(productDetailInfo.getProductImg());
        // The count starts at 1 in both the field and the product, before the watcher is attached,
        // so this first setText skips the limit check.
        countEdt.setText("1");
        productDetailInfo.setBuyCount(1);
        countEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // LimitAndStock gets the field and the current SKU to check the typed count; the
                // callback then stores the parsed count as the buy count.
                mLimitAndStock.afterTextChanged(productDetailInfo, s, countEdt, uiData.getSelectSkuItem(), new EditTextCallback() {
                    @Override
                    public void callback() {
                        productDetailInfo.setBuyCount(getCount());
                    }
                });
            }
        });
        // Drawn before any SKU data arrives, so a non-SKU product is complete at once; setSkuInfo
        // redraws the price and hint later.
        showButtons();
        showGroupHead();
        refreshPriceAndStock();
        if (isSkuProduct) {
            // the service takes the store id, then the goods id
            mPresenter.getProductSkuInfo(productDetailInfo.getStoreId(), productDetailInfo.getGoodsId(), groupBuyingId, isGiveOthers);
        } else {
            // A non-SKU product has nothing to choose, so the hint row is hidden.
            propertyTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is pinned to the bottom at full width and wrapped height, giving a bottom
        // sheet.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showButtons() {
        // Both codes must match to count as a group product; any other pair shows the single
        // confirm button.
        boolean groupProduct = productDetailInfo.getIsJoinActivity() == 3 && productDetailInfo.getActivityStatus() == 2;
        // Example: operationType 1, a group product, not a gift and no group id gives buy alone at
        // the product price and open a group at the group price; the same product with a group id
        // shows the single button and the activity icon instead.
        if (operationType == 1 && groupProduct && !isGiveOthers && groupBuyingId == null) {
            // a group product bought from the bottom bar: buy alone or open a group
            confirmTv.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.VISIBLE);
            confirmSingle.setLabel(getString(R.string.sku_buy_alone));
            confirmSingle.setMoney(productDetailInfo.getProductPrice());
            confirmGroup.setLabel(getString(R.string.sku_open_group));
            confirmGroup.setMoney(productDetailInfo.getGroupBuyPrice());
            activityIcon.setVisibility(View.VISIBLE);
        } else {
            confirmTv.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);
            activityIcon.setVisibility(groupBuyingId != null ? View.VISIBLE : View.GONE);
            // 0 gets the cart label; every other value gets the generic confirm text.
            confirmTv.setText(operationType == 0 ? R.string.sku_add_cart : R.string.sku_confirm);
        }
    }

    /**
     * Joining someone's group shows the group's head and how many are still needed.
     */
    private void showGroupHead() {
        GroupBooking booking = null;
        // Nothing is shown unless a group id was passed and the sticky group info has a list.
        if (groupBuyingId != null && groupOrderGoodsInfo != null && groupOrderGoodsInfo.getGroupListVList() != null) {
            for (GroupBooking item : groupOrderGoodsInfo.getGroupListVList()) {
                // The loop has no break, so if two entries share the id the last one wins.
                if (groupBuyingId.equals(item.getGroupBuyingId())) {
                    booking = item;
                }
            }
        }
        if (booking == null) {
            groupHeadLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            return;
        }
        groupHeadLayout.setVisibility(View.VISIBLE);
        groupLayout.setVisibility(View.VISIBLE);
        mHead.setImage(booking.getGroupHeadBean().getHeadPicName());
        mName.setText(booking.getGroupHeadBean().getNickname());
        mNum.setText(getString(R.string.sku_group_need_num, booking.getNeedMemberCount()));
    }

    private void refreshPriceAndStock() {
        // selected stays null until every row has a value that matches a SKU; LimitAndStock
        // receives that null and chooses what to show.
        SkuItem selected = uiData.getSelectSkuItem();
        priceTv.setText(mLimitAndStock.getPrice(productDetailInfo, selected));
        stockTv.setText(getString(R.string.sku_stock_str, mLimitAndStock.getStockStr(productDetailInfo, selected)));
        // The cover switches to the SKU image only when the SKU has one; otherwise the previous
        // cover stays.
        if (selected != null && !TextUtils.isEmpty(selected.getProductImg())) {
            coverImg.setImage(selected.getProductImg());
        }
        if (!isSkuProduct) {
            return;
        }
        // Collects the names of rows with no choice; for example, rows Color and Size with only
        // Color chosen give Size, shown through sku_please_choose.
        StringBuilder missing = new StringBuilder();
        List<SkuProductModel.AttributesEntity> attributes = uiData.getSkuProductModel() == null ? null : uiData.getSkuProductModel().getAttributes();
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                // Adapter i belongs to attribute i because setSkuInfo adds them in the same order.
                if (uiData.getAdapters().get(i).getCurrentSelectedItem() == null) {
                    missing.append(attributes.get(i).getName()).append(" ");
                }
            }
        }
        if (missing.length() > 0) {
            propertyTipTv.setText(getString(R.string.sku_please_choose, missing.toString().trim()));
        } else {
            propertyTipTv.setText(getString(R.string.sku_chosen, uiData.getSelectSkuPropertiesStr().trim()));
        }
    }

    @Override
    public void setSkuInfo(SkuInfo data) {
        // The presenter may answer after the view is destroyed or the fragment is detached; the
        // result is then ignored.
        if (unbinder == null || getContext() == null) {
            return;
        }
        Map<String, SkuModel> result = new HashMap<>();
        if (data.getProductInfoList() != null) {
            for (SkuItem item : data.getProductInfoList()) {
                // SKUs without property value ids are left out, so they are never matched and
                // never count as stock; of two items with the same key the later one is kept.
                if (item.getPropertyValueId() != null) {
                    result.put(item.getPropertyValueKey(), new SkuModel(item));
                }
            }
        }
        uiData.setResult(result);
        // Turns each server category property into one attribute whose members carry the property
        // value ids that SKUs are matched by.
        SkuProductModel model = new SkuProductModel();
        List<SkuProductModel.AttributesEntity> attributes = new ArrayList<>();
        categoryProperties.clear();
        if (data.getCategoryPropertyList() != null) {
            categoryProperties.addAll(data.getCategoryPropertyList());
        }
        for (CategoryProperty property : categoryProperties) {
            SkuProductModel.AttributesEntity entity = new SkuProductModel.AttributesEntity();
            entity.setName(property.getPropertyName());
            List<SkuProductModel.AttributesEntity.AttributeMembersEntity> members = new ArrayList<>();
            if (property.getPropertyValueList() != null) {
                for (CategoryProperty.PropertyValue value : property.getPropertyValueList()) {
                    SkuProductModel.AttributesEntity.AttributeMembersEntity member = new SkuProductModel.AttributesEntity.AttributeMembersEntity();
                    member.setAttributeMemberId(value.getPropertyValueId());
                    member.setName(value.getPropertyValue());
                    members.add(member);
                }
            }
            entity.setAttributeMembers(members);
            attributes.add(entity);
        }
        model.setAttributes(attributes);
        uiData.setSkuProductModel(model);
        // All earlier choices are dropped, so a reload starts with nothing chosen.
        uiData.getAdapters().clear();
        uiData.getSelectedEntities().clear();
        uiData.setSelectSkuItem(null);
        skuInfoLayout.removeAllViews();
        for (int i = 0; i < attributes.size(); i++) {
            // Captured so each row's click handler knows which adapter it belongs to.
            final int row = i;
            SkuProductModel.AttributesEntity entity = attributes.get(i);
            TextView title = new TextView(getContext());
            title.setText(entity.getName());
            title.setTextColor(getResources().getColor(R.color.common_font_normal));
            skuInfoLayout.addView(title);
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new SkuGridLayoutManager(getContext(), 12, entity.getAttributeMembers()));
            SkuAdapter adapter = new SkuAdapter(getContext(), entity.getAttributeMembers());
            adapter.setOnItemClickListener(new SkuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onSkuClick(row, position);
                }
            });
            recyclerView.setAdapter(adapter);
            uiData.getAdapters().add(adapter);
            skuInfoLayout.addView(recyclerView);
        }
        // Marks the values without an in-stock SKU before the first draw, then draws the price and
        // hint.
        updateStatus();
        refreshPriceAndStock();
    }

    /**
     * A tap selects the value (or clears it when chosen already); values no SKU with stock offers
     * together with the other rows' choices cannot be tapped.
     */
    private void onSkuClick(int row, int position) {
        SkuAdapter adapter = uiData.getAdapters().get(row);
        SkuProductModel.AttributesEntity.AttributeMembersEntity member = adapter.getAttributeMembersEntities().get(position);
        // Status 2 is the disabled state that updateStatus sets.
        if (member.getStatus() == 2) {
            return;
        }
        // Tapping the current value clears it, so a row can go back to unchosen.
        if (member == adapter.getCurrentSelectedItem()) {
            adapter.setCurrentSelectedItem(null);
        } else {
            adapter.setCurrentSelectedItem(member);
        }
        updateStatus();
        // Price, stock and hint are refreshed through the event, which handleSkuSelectEvent
        // receives on the main thread.
        EventBus.getDefault().post(new SkuSelectEvent());
    }

    private void updateStatus() {
        List<SkuAdapter> adapters = uiData.getAdapters();
        // First records the current choice of every row.
        uiData.getSelectedEntities().clear();
        for (SkuAdapter adapter : adapters) {
            if (adapter.getCurrentSelectedItem() != null) {
                uiData.getSelectedEntities().add(adapter.getCurrentSelectedItem());
            }
        }
        // For each value of each row, the candidate ids are that value plus the choices of the
        // other rows; a row with no choice adds nothing and so does not constrain.
        for (int i = 0; i < adapters.size(); i++) {
            SkuAdapter adapter = adapters.get(i);
            for (SkuProductModel.AttributesEntity.AttributeMembersEntity member : adapter.getAttributeMembersEntities()) {
                List<String> ids = new ArrayList<>();
                for (int j = 0; j < adapters.size(); j++) {
                    if (j == i) {
                        ids.add(member.getAttributeMemberId());
                    } else if (adapters.get(j).getCurrentSelectedItem() != null) {
                        ids.add(adapters.get(j).getCurrentSelectedItem().getAttributeMemberId());
                    }
                }
                // Example: rows Color and Size with Red chosen; for Size L the ids are [L, Red],
                // and L is disabled when no SKU containing both has stock.
                if (!hasStockSku(ids)) {
                    member.setStatus(2);
                    // A chosen value that no longer has stock with the others is unselected.
                    if (member == adapter.getCurrentSelectedItem()) {
                        adapter.setCurrentSelectedItem(null);
                    }
                } else {
                    // 1 marks the chosen value and 0 a selectable one.
                    member.setStatus(member == adapter.getCurrentSelectedItem() ? 1 : 0);
                }
            }
            adapter.notifyDataSetChanged();
        }
        SkuItem selected = null;
        // A SKU is resolved only when every row has a value; an empty attribute list never
        // resolves one.
        if (uiData.getSelectedEntities().size() == adapters.size() && adapters.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (SkuAdapter adapter : adapters) {
                ids.add(adapter.getCurrentSelectedItem().getAttributeMemberId());
            }
            selected = findSku(ids);
        }
        // Null when a row is unchosen or no SKU matches exactly.
        uiData.setSelectSkuItem(selected);
    }

    private boolean hasStockSku(List<String> ids) {
        for (SkuModel model : uiData.getResult().values()) {
            // Matches any SKU whose value ids contain all the given ids, so a partial choice
            // counts as available when at least one completion of it has stock.
            if (model.getSkuItem().getPropertyValueId().containsAll(ids) && model.hasStock()) {
                return true;
            }
        }
        return false;
    }

    private SkuItem findSku(List<String> ids) {
        for (SkuModel model : uiData.getResult().values()) {
            List<String> valueIds = model.getSkuItem().getPropertyValueId();
            // Needs equal size and all ids present, so the SKU's values must match exactly; order
            // does not matter.
            if (valueIds.size() == ids.size() && valueIds.containsAll(ids)) {
                return model.getSkuItem();
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSkuSelectEvent(SkuSelectEvent event) {
        // Events can still arrive after onDestroyView; a null unbinder means the views are gone.
        if (unbinder == null) {
            return;
        }
        refreshPriceAndStock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateGroupOrderGoodsInfo(GroupOrderGoodsInfo info) {
        groupOrderGoodsInfo = info;
        if (mDealSkuOrderInfo != null) {
            mDealSkuOrderInfo.setGroupOrderGoodsInfo(info);
        }
    }

    private int getCount() {
        // Reads the field each time, so the buttons and orders use the count that is shown.
        return StringUtils.String2Int(countEdt.getText().toString());
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // A single handler for all buttons, dispatched by view id.
        if (id == R.id.dialog_close_btn) {
            dismissDialog();
        } else if (id == R.id.count_decrease_btn) {
            int count = getCount();
            // This button never takes the count below 1.
            if (count > 1) {
                countEdt.setText(String.valueOf(count - 1));
            }
        } else if (id == R.id.count_plus_btn) {
            int count = getCount();
            // LimitAndStock decides whether one more is allowed for the product or the chosen SKU.
            if (mLimitAndStock.handleLimitBuy(count, productDetailInfo, uiData.getSelectSkuItem())) {
                countEdt.setText(String.valueOf(count + 1));
            }
        } else if (id == R.id.confirm_tv) {
            // Every confirm path first needs a full SKU choice, which checkSkuChosen also copies
            // into the product.
            if (!checkSkuChosen()) return;
            if (operationType == 0) {
                if (!mLimitAndStock.checkCanBuy(productDetailInfo, uiData.getSelectSkuItem())) return;
                SkuItem selected = uiData.getSelectSkuItem();
                showLoading();
                // Adds the chosen SKU's product id for a SKU product, otherwise the product's own
                // id, with the typed count.
                mPresenter.addShoppingCart(selected != null ? selected.getProductId() : productDetailInfo.getProductId(), getCount());
            } else if (groupBuyingId != null) {
                groupBuy();
            } else {
                buyNow();
            }
        } else if (id == R.id.confirm_single) {
            if (!checkSkuChosen()) return;
            buyNow();
        } else if (id == R.id.confirm_group) {
            if (!checkSkuChosen()) return;
            groupBuy();
        }
    }

    private boolean checkSkuChosen() {
        if (!isSkuProduct) {
            return true;
        }
        SkuItem selected = uiData.getSelectSkuItem();
        if (selected == null) {
            // The toast reuses the hint text, which names the rows still missing.
            ToastUtil.show(propertyTipTv.getText().toString());
            return false;
        }
        // each SKU is a product of its own: buying, giving or grouping orders the chosen one
        productDetailInfo.setProductId(selected.getProductId());
        productDetailInfo.setSkuId(selected.getSkuId());
        productDetailInfo.setSkuProperties(uiData.getSelectSkuPropertiesStr().trim());
        // The product image is kept when the SKU has none.
        if (!TextUtils.isEmpty(selected.getProductImg())) {
            productDetailInfo.setProductImg(selected.getProductImg());
        }
        return true;
    }

    private void buyNow() {
        // The buy count is refreshed from the field before the checks, because LimitAndStock and
        // the order helper read it from the product.
        productDetailInfo.setBuyCount(getCount());
        SkuItem selected = uiData.getSelectSkuItem();
        if (!mLimitAndStock.checkCanBuy(productDetailInfo, selected)) return;
        // The third argument tells the helper whether a SKU was chosen.
        mDealSkuOrderInfo.buyNow(productDetailInfo, selected, selected != null, isGiveOthers);
    }

    private void groupBuy() {
        productDetailInfo.setBuyCount(getCount());
        SkuItem selected = uiData.getSelectSkuItem();
        // The count is also passed separately to the group check.
        if (!mLimitAndStock.verityGroup(productDetailInfo, selected, getCount())) return;
        mDealSkuOrderInfo.groupBuy(selected != null, selected);
    }

    @Override
    public void dismissDialog() {
        // Skips a dialog that is already gone or a fragment no longer attached; state loss is
        // allowed because callbacks can come after the state was saved.
        if (getDialog() != null && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void addShoppingCartSuccess() {
        ToastUtil.show(R.string.sku_add_cart_success);
        // Subscribers get RefreshDataEvent(3) before the dialog closes.
        EventBus.getDefault().post(new RefreshDataEvent(3));
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Setting it to null tells the late callbacks that the views are gone.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events and sticky deliveries to a destroyed fragment; isOpenCart is
        // reset so it does not outlive this chooser.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        isOpenCart = false;
        super.onDestroy();
    }

    /**
     * Called by LimitAndStock when the typed count is accepted.
     */
    public interface EditTextCallback {
        void callback();
    }
}
