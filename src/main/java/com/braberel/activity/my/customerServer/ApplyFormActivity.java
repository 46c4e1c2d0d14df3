/*
 * Shows one after-sales application form, fetched by the id passed in the "customerId" intent
 * extra, and lets the user cancel it or add courier details depending on its stage. initialized
 * creates the service and calls getFormDetail, whose success stores the response in formBean and
 * calls setData to fill the views. Every later click handler reads formBean, so they work only
 * after that first load. The bottom button either confirms and calls cancelCustomerApply or opens
 * AddEmsActivity with request code 1991. A result code 2 from there reloads the form and sets
 * isDataRefresh, so close later reports result code 2 to this screen's caller.
 */
package com.braberel.activity.my.customerServer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ApplyFormBean;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.LayoutUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.event.EventUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 售后申请单
 */
public class ApplyFormActivity extends BaseActivity {


    @BindView(R.id.sdView_product_img)
    UamaImageView sdViewProductImg;
    @BindView(R.id.order_item_name)
    TextView orderItemName;
    @BindView(R.id.order_item_price)
    TextView orderItemPrice;
    @BindView(R.id.order_item_count)
    TextView orderItemCount;
    @BindView(R.id.order_item_sku)
    TextView orderItemSku;
    @BindView(R.id.tv_wait_deal)
    TextView tvWaitDeal;
    @BindView(R.id.btn_apply_after_sale)
    Button btnApplyAfterSale;
    @BindView(R.id.gv_apply_pic)
    GridView gvApplyPic;
    @BindView(R.id.ly_reason_group)
    LinearLayout lyReasonGroup;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_apply_form_time)
    TextView tvApplyFormTime;
    @BindView(R.id.tv_apply_form_id)
    TextView tvApplyFormId;
    @BindView(R.id.tv_apply_form_apply_id)
    TextView tvApplyFormApplyId;
    @BindView(R.id.tv_apply_form_reason)
    TextView tvApplyFormReason;
    @BindView(R.id.tv_apply_form_reason_detail)
    TextView tvApplyFormReasonDetail;
    @BindView(R.id.tv_ems_time_item)
    TextView tvEmsTimeItem;
    @BindView(R.id.tv_ems_content_item)
    TextView tvEmsContentItem;
    @BindView(R.id.lv_apply_reason)
    LinearLayout lvApplyReason;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_reason_hint)
    TextView tvReasonHint;
    @BindView(R.id.tv_apply_form_reason_detail_hint)
    TextView tvApplyFormReasonDetailHint;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_products_name)
    TextView tvProductsName;
    @BindView(R.id.tv_apply_form_type_name)
    TextView tvApplyFormTypeName;
    @BindView(R.id.lv_tv_type)
    LinearLayout lvTvType;
    private ImageView back;
    /**
     * Application id read from the "customerId" extra; it is sent to both service calls and
     * forwarded to AddEmsActivity.
     */
    private String id;
    private View productGroup;
    private View emsGroup;
    /**
     * Latest form from the server; null until the first getFormDetail succeeds, and replaced on
     * each successful reload.
     */
    private ApplyFormBean formBean;
    /**
     * Side length in pixels of each picture cell, computed once in initialized and applied to
     * every grid item.
     */
    private int wSize;
    /**
     * Set after AddEmsActivity returns result code 2, so close passes result code 2 back to the
     * caller; nothing resets it.
     */
    private boolean isDataRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_form;
    }

    @Override
    protected void setupViews() {
        // The toolbar back arrow goes through close, like the hardware back key, so a refreshed
        // form still reports its result.
        StyleUtil.customStyleWithLeft1(this, "申请单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // These included layouts have no field bindings, so they are looked up here; setData and
        // the courier click handler rely on them being found.
        productGroup = findViewById(R.id.in_product_group);
        emsGroup = findViewById(R.id.in_ems);
    }
    /**
     * Created in initialized before the first request; both network methods use it.
     */
    AfterSalesService service;
    @Override
    protected void initialized() {
        service = RetrofitManager.createService(AfterSalesService.class);
        id = this.getIntent().getStringExtra("customerId");
        // Fits four pictures per row: the screen width minus an 85dp margin, split in four with
        // integer division. For example, on a 1080px screen where 85dp is 255px, this gives (1080
        // - 255) / 4 = 206px.
        wSize = (DeviceUtils.getDisplayWidth(this) - DeviceUtils.dip2px(this, 85)) / 4;
        getFormDetail(true);
        emsGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before the form has loaded are only tracked and otherwise ignored.
                if (formBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Without tracking content there is nothing for the detail screen to show, so a
                // hint toast appears instead.
                if (StringUtil.isNull(formBean.getExpressContent())) {
                    ToastUtil.showLong(ApplyFormActivity.this, R.string.ems_info);
                } else {
                    startActivity(new Intent(ApplyFormActivity.this, DeliveryDetailActivity.class)
                            .putExtra("productName", formBean.getProduct().getItemName())
                            .putExtra("expNum", formBean.getExpressNo())
                            .putExtra("expCode", formBean.getExpressCode())
                            .putExtra("orderId",formBean.getOrderId()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    /**
     * Loads the form for id asynchronously. On success it replaces formBean and redraws all views
     * through setData; on error it only hides the progress window and keeps the old data. flag
     * controls whether a progress window is shown first.
     */
    private void getFormDetail(boolean flag) {
        if (flag)
            showProgressWin();
        AdvancedRetrofitHelper.enqueue(this, service.submitOrderDetail(id), new SimpleRetrofitCallback<SimpleResp<ApplyFormBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ApplyFormBean>> call, SimpleResp<ApplyFormBean> response) {
                super.onSuccess(call, response);
                dismissDig();
                formBean = response.getData();
                setData();
            }

            @Override
            public void onError(Call<SimpleResp<ApplyFormBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
            }
        });

    }
    /**
     * Cancels the application on the server. On success it sets result code 2, posts
     * MyOrderDetailEvent on the default EventBus and finishes; on error the screen stays open.
     */
    private void cancelCustomerApply(boolean flag){
        if (flag)
            showProgressWin();
        AdvancedRetrofitHelper.enqueue(this, service.cancelAfterSalesSubmit(id), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                dismissDig();
                setResult(2);
                EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
            }
        });

    }
    /**
     * Fills every view from formBean, so it must only run after formBean is set.
     */
    private void setData() {

        // The type is compared through its string form, so the check works whether getType returns
        // a number or text. Type 2 shows the product card with after-sales labels; type 1 hides
        // the card and shows the store name; any other type leaves both as laid out.
        if ((formBean.getType() + "").equals("2")) {
            productGroup.setVisibility(View.VISIBLE);
            btnApplyAfterSale.setVisibility(View.GONE);
            tvReasonHint.setText("售后原因：");
            tvApplyFormReasonDetailHint.setText("售后说明：");
            sdViewProductImg.setImageURI(Uri.parse(StringUtil.newString(formBean.getProduct().getItemPic())));
            orderItemName.setText(formBean.getProduct().getItemName());
            orderItemPrice.setText(formBean.getProduct().getItemPrice() + formBean.getProduct().getItemUnit());
            // Shows the quantity with an x prefix, so 3 becomes x3.
            orderItemCount.setText("x" + formBean.getProduct().getItemNum());
            orderItemSku.setText(StringUtil.newString(formBean.getProduct().getSkuProperties()));
        }else if((formBean.getType()+"").equals("1")){
            productGroup.setVisibility(View.GONE);
            lvTvType.setVisibility(View.VISIBLE);
            tvApplyFormTypeName.setText(StringUtil.newString(formBean.getStoreName()));
        }

            tvApplyFormTime.setText(formBean.getIntime());
            tvApplyFormId.setText(formBean.getOrderSerialNumber());
            tvApplyFormApplyId.setText(formBean.getSerialNumber());
            tvApplyFormReason.setText(formBean.getReason());
            // The explanation row and its divider line are hidden or shown together.
            if (StringUtil.isNull(formBean.getExplain())) {
                lvApplyReason.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
            } else {
                lvApplyReason.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                tvApplyFormReasonDetail.setText(formBean.getExplain());
            }

            setImageList();
            // With no tracking number, the whole courier block is hidden. A number without
            // tracking content shows the placeholder text and hides the time and arrow, matching
            // the toast the click handler shows in that case.
            if (StringUtil.isNull(formBean.getExpressNo())) {
                emsGroup.setVisibility(View.GONE);
            } else {
                emsGroup.setVisibility(View.VISIBLE);
                if (StringUtil.isNull(formBean.getExpressContent())) {
                    tvEmsTimeItem.setVisibility(View.GONE);
                    tvEmsContentItem.setText(R.string.ems_info);
                    ivArrow.setVisibility(View.GONE);
                } else {
                    ivArrow.setVisibility(View.VISIBLE);
                    tvEmsTimeItem.setVisibility(View.VISIBLE);
                    tvEmsTimeItem.setText(StringUtil.newString(formBean.getExpressTime()));
                    tvEmsContentItem.setText(StringUtil.newString(formBean.getExpressContent()));
                    tvProductsName.setText(StringUtil.newString(formBean.getProduct().getItemName()));
                }
            }
            // The stage decides the bottom button. Stage 1 offers cancellation, and stage 2 offers
            // adding courier details only while no tracking number is stored. Any other stage
            // hides the button. onClick repeats this switch on the same stage, so the two must
            // stay in step.
            int stage = formBean.getStage();
            switch (stage) {
                case 1:
                    btnBottom.setVisibility(View.VISIBLE);
                    btnBottom.setText(getString(R.string.apply_cancel));
                    break;
                case 2:
                    if (StringUtil.isNull(formBean.getExpressNo())) {
                        btnBottom.setVisibility(View.VISIBLE);
                        btnBottom.setText(getString(R.string.apply_add_ems));
                    } else {
                        btnBottom.setVisibility(View.GONE);
                    }
                    break;
                default:
                    btnBottom.setVisibility(View.GONE);
                    break;
            }

    }

    /**
     * Shows the pictures in a grid of square wSize cells; an empty list returns early and leaves
     * the grid's visibility as laid out.
     */
    private void setImageList() {
        if (formBean.getPics().isEmpty()) {
            return;
        }
        gvApplyPic.setVisibility(View.VISIBLE);
        gvApplyPic.setAdapter(new ListCommonAdapter<String>(this, formBean.getPics(),R.layout.only_image_item) {
            @Override
            public void convert(ListCommonViewHolder helper, String item, final int i) {
                helper.setSimpleDraweeView(R.id.sdv_only_image_item, item);
                LayoutUtils.setAbsListViewLayoutWH(helper.getView(R.id.sdv_only_image_item), wSize, wSize);
                helper.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                        // The whole list goes to the pager with the tapped position, so it opens
                        // on that picture and can page through the rest.
                        intent.putExtra("com.braberel.universalimageloader.IMAGES",  formBean.getPics().toArray(new String[0]));
                        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_bottom)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                int stage = formBean.getStage();
                switch (stage) {
                    case 1:
                        // Cancellation asks for confirmation first; only the yes button calls
                        // cancelCustomerApply.
                        DialogBuilder.showDialog(this, getString(R.string.tips), "是否取消售后申请?", "是",
                                new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelCustomerApply(true);
                                    }
                                }, "否", new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case 2:
                        // onActivityResult matches request code 1991 to reload the form.
                        startActivityForResult(new Intent(this, AddEmsActivity.class).putExtra("customerId", id), 1991);
                        break;
                    default:
                        break;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 from AddEmsActivity counts as a change; other results leave the form
        // as it was.
        if (requestCode == 1991 && resultCode == 2) {
            getFormDetail(true);
            isDataRefresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through close, not the default finish, so the refresh result is
        // reported.
        close();
    }

    /**
     * Finishes the screen, first setting result code 2 when courier details were added here;
     * otherwise the caller gets the default result.
     */
    private void close() {
        if (isDataRefresh) {
            setResult(2);
            finish();
        } else {
            finish();
        }
    }

}
