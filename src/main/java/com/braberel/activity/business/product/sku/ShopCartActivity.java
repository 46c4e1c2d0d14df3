/*
 * Shows the user's shopping cart as a list of stores, each with its own product rows, plus a
 * separate list of invalid products. It keeps the chosen flags, the per-store prices and the
 * overall totals in step with one another, and it sends checkout or delete requests. Opening or
 * resuming the screen starts a pull-to-refresh, and onRefresh then calls getShopList, which
 * refills cartList and lostCartList in place so that both adapters read the same lists. Every
 * checkbox, count change or mode switch changes chosen flags or buy counts directly on the list
 * items, then calls changeMoney or setAllMoney to recompute prices and checkIsAllChosen to keep
 * the bottom select-all icon in step. The isEditStatus flag switches the bottom button between
 * checkout and delete: checkout validates with the server and opens the order confirmation screen,
 * while delete can also remove invalid products.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.domain.resp.ShopCartListResp;
import com.braberel.domain.resp.ShopCheckResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.UamaRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 购物车
 */
public class ShopCartActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    /**
     * Pull-to-refresh container. This activity is registered as its listener, so every automatic
     * or manual refresh ends in onRefresh and a new cart load.
     */
    @BindView(R.id.shop_cart_refresh_view)
    UamaRefreshView shopCartRefreshView;
    /**
     * Bottom select-all icon. checkIsAllChosen and setAllChooseStatus set its image so that it
     * always matches allChoose.
     */
    @BindView(R.id.cb_choose_all)
    ImageView cbChooseAll;
    @BindView(R.id.lv_shop_cart_main)
    RecyclerView lvShopCartMain;
    /**
     * List of invalid products, fed from lostCartList through loseAdapter.
     */
    @BindView(R.id.lv_shop_lose_main)
    ListView lvShopCartLose;
    /**
     * Grand total written by setAllMoney; it includes the freight of every store that has at least
     * one chosen product.
     */
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Money group that setEditStatus hides in edit mode and shows again when edit mode ends.
     */
    @BindView(R.id.rl_all_money_group)
    RelativeLayout rlAllMoneyGroup;
    @BindView(R.id.rl_choose_all_bottom_group)
    RelativeLayout rlChooseAll;

    @BindView(R.id.tv_all_fright_price)
    TextView tvAllFrightPrice;

    /**
     * Empty-cart view, shown by setNoneData when both lists are empty.
     */
    @BindView(R.id.rl_no_cart_group)
    RelativeLayout rlNoCartGroup;
    @BindView(R.id.tv_cart_go_shopping)
    TextView tvCartGoShopping;

    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    /**
     * Valid cart items grouped by store. The store adapter holds this same list object, so
     * refreshes and deletes change it with clear, addAll and remove and never assign a new list.
     */
    private ArrayList<OrderListInfo> cartList;
    /**
     * Invalid products. loseAdapter shares this same list object, so it is changed in place just
     * like cartList.
     */
    private List<ProductDetailInfo> lostCartList;
    /**
     * Mirrors the select-all icon. It decides which way the bottom toggle goes, and when it is
     * true, delete sends a whole-cart flag instead of a list of ids.
     */
    private boolean allChoose;
    /**
     * True while the screen is in delete mode. It changes which rows count toward select-all, the
     * chosen count and the id list, and it sets the submit button label.
     */
    private boolean isEditStatus;
    private RecycleCommonAdapter listCommonAdapter;
    private ListCommonAdapter loseAdapter;
    private TextView title;
    private TextView edit;
    private BusinessCircleService service;
    /**
     * Comma-separated ids of the chosen products. getChosenList writes it, and checkValid reads it
     * right after calling getChosenList.
     */
    private String selectedProductIds;
    private Context mContext;
    private BusinessApiService skuService;
    /**
     * Set when a cart load fails and cleared when one succeeds. While it is true, onResume skips
     * its automatic refresh.
     */
    boolean isRequestError = false;
    /**
     * Grand total from the last setAllMoney call; checkValid sends it to the server as text.
     */
    double allPrice = 0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart2;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        mContext = this;
        cartList = new ArrayList<>();
        lostCartList = new ArrayList<>();
        title = (TextView) findViewById(R.id.title_text);
        edit = (TextView) findViewById(R.id.head_right_tv);
        service = RetrofitManager.createService(BusinessCircleService.class);
        skuService = RetrofitManager.createService(BusinessApiService.class);
        // The header button passes the current isEditStatus to setEditStatus, which takes true to
        // mean "leave edit mode". Each click therefore switches the mode: while editing, true ends
        // editing; otherwise false starts it.
        StyleUtil.customStyleWithRightText(this, getString(R.string.shop_cart), getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditStatus) {
                    sensorsEvent("完成");
                } else {
                    sensorsEvent("编辑");
                }
                setEditStatus(isEditStatus);
            }
        });
        shopCartRefreshView.addOnRefreshListener(this);
        lvShopCartMain.setLayoutManager(new LinearLayoutManager(mContext));
        // Store-level adapter. Every bind goes through setData, which also recomputes that store's
        // price and the totals.
        listCommonAdapter = new RecycleCommonAdapter<OrderListInfo>(this, cartList, R.layout.cart_item2) {
            @Override
            public void convert(RecycleCommonViewHolder helper, OrderListInfo item, int position) {
                setData(helper, item);
            }
        };
        lvShopCartMain.setAdapter(listCommonAdapter);
        // Adapter for invalid products; setLoseData draws each row according to the current mode.
        loseAdapter = new ListCommonAdapter<ProductDetailInfo>(this, lostCartList, R.layout.cart_lose_product_item2) {
            @Override
            public void convert(ListCommonViewHolder helper, ProductDetailInfo item, int position) {
                setLoseData(helper, item);
            }
        };
        lvShopCartLose.setAdapter(loseAdapter);
    }

    @Override
    protected void onResume() {
        // After a failed load the refresh is skipped. Otherwise it is posted 100 ms later instead
        // of run at once, and it ends in onRefresh and then getShopList.
        if (!isRequestError)
            shopCartRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopCartRefreshView.autoRefresh();
                }
            }, 100);
        super.onResume();
    }

    /**
     * Loads the cart and replaces both lists. When the cart already has items, the chosen flags
     * are carried over to the new data. The loading spinner is stopped on both success and error.
     */
    private void getShopList() {
        AdvancedRetrofitHelper.enqueue(this, skuService.getProductCartsList(), new SimpleRetrofitCallback<SimpleResp<ShopCartListResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCartListResp>> call, SimpleResp<ShopCartListResp> response) {
                super.onSuccess(call, response);
                isRequestError = false;
                shopCartRefreshView.refreshComplete();
                // If the response has no data, both lists are cleared, so the screen falls back to
                // the empty-cart view through setNoneData.
                if (response.getData() != null) {
                    lostCartList.clear();

                    // The invalid list is cleared first. A null invalid list leaves it empty, and
                    // loseAdapter is notified only when new items arrive; the final setNoneData
                    // still reflects the cleared list.
                    if (response.getData().getInvalidList() != null) {
                        lostCartList.addAll(response.getData().getInvalidList());
                        loseAdapter.notifyDataSetChanged();
                    }
                    if (!ListUtils.isNull(response.getData().getOrderList())) {
                        // On a reload, setNewCartList copies each product's chosen flag onto the
                        // fresh data, matched by store id and product id. On the first load the
                        // server's data is used as it is.
                        if (!ListUtils.isNull(cartList)) {
                            setNewCartList(response.getData().getOrderList());
                        } else {
                            cartList.clear();
                            cartList.addAll(response.getData().getOrderList());
                        }

                        listCommonAdapter.notifyDataSetChanged();
                    } else {
                        cartList.clear();
                        listCommonAdapter.notifyDataSetChanged();
                    }
                    // Select-all is recomputed because stores may have been added or removed, or
                    // may have changed their chosen state.
                    checkIsAllChosen();
                } else {
                    lostCartList.clear();
                    cartList.clear();
                    loseAdapter.notifyDataSetChanged();
                    listCommonAdapter.notifyDataSetChanged();
                }
                setNoneData();
            }

            @Override
            public void onError(Call<SimpleResp<ShopCartListResp>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // Marking the error stops onResume from refreshing again by itself. setNoneData
                // still runs, so whatever lists are already held decide whether the empty view
                // shows.
                isRequestError = true;
                shopCartRefreshView.refreshComplete();
                setNoneData();
            }

        });
    }

    /**
     * Draws one store row. It first recomputes the store's chosen price and the grand total
     * through changeMoney, then draws the header through updateShopperUI. Every bind also builds a
     * new nested product adapter over the store's own product list, so changes made to that list
     * appear the next time the row is drawn.
     */
    private void setData(RecycleCommonViewHolder holder, OrderListInfo item) {
        changeMoney(item, true);
        updateShopperUI(holder, item);

        RecycleCommonAdapter adapter = new RecycleCommonAdapter<ProductDetailInfo>(mContext, item.getProductList(), R.layout.cart_product_item2) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final ProductDetailInfo productInfo, int position) {
                helper.setSimpleDraweeView(R.id.sdv_product_item, productInfo.getProductImg());
                helper.setText(R.id.tv_product_name, productInfo.getProductName());
                helper.setText(R.id.tv_sku_info, productInfo.getSkuProperties());
                helper.setText(R.id.tv_product_price, "¥ " + ProductUtils.getPriceString(productInfo.getProductPrice()));
                helper.setText(R.id.et_cart_product, "" + productInfo.getBuyCount());

                // A product with isJoinActivity 3 and activityStatus 2 shows the group-buy label
                // and tip. Any other product shows a stock warning only when 10 or fewer remain.
                // For example, stock 4 shows the remaining-count text, while stock 11 hides the
                // label.
                if (productInfo.getIsJoinActivity() == 3 && productInfo.getActivityStatus() == 2) {
                    helper.getView(R.id.tv_product_stock).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_product_stock, "拼团");
                    helper.setViewVisible(R.id.tv_group_booking_tips, true);
                } else {
                    helper.setViewVisible(R.id.tv_group_booking_tips, false);
                    if (productInfo.getProductStock() <= 10) {
                        helper.getView(R.id.tv_product_stock).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_product_stock, "仅剩" + productInfo.getProductStock() + "件");
                    } else
                        helper.getView(R.id.tv_product_stock).setVisibility(View.GONE);
                }
                if (productInfo.isChosen()) {
                    helper.setImageResource(R.id.cb_choose_all, R.mipmap.checked_icon_red);
                } else {
                    helper.setImageResource(R.id.cb_choose_all, R.mipmap.unchecked_icon_grey);
                }
                helper.getView(R.id.cb_choose_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking a product always unchecks its store. Checking one marks the
                        // store only when every product in it is now chosen. Afterwards the
                        // select-all icon, the store price and the store header are refreshed.
                        if (productInfo.isChosen()) {
                            productInfo.setChosen(false);
                            helper.setImageResource(R.id.cb_choose_all, R.mipmap.uimage_un_checked);
                            item.setChosen(false);
                        } else {
                            productInfo.setChosen(true);
                            helper.setImageResource(R.id.cb_choose_all, R.mipmap.checked_icon_red);
                            if (shopProductIsAllChosen(item.getProductList()))
                                item.setChosen(true);
                        }
                        checkIsAllChosen();
                        changeMoney(item, true);
                        updateShopperUI(holder, item);
                    }
                });
                helper.getView(R.id.btn_cart_product_decrease).setOnClickListener(new MyOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that Tool.isFastDoubleClick reports as too fast are dropped, so a
                        // rapid double tap does not send two count updates.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        int buyCount = productInfo.getBuyCount();
                        // A count never goes below 1; at 1 a toast is shown instead. The server
                        // update is sent and the local count and prices change right away, without
                        // waiting for the response.
                        if (buyCount > 1) {
                            changeGoodsCounts(buyCount - 1, productInfo.getProductId());
                            helper.setText(R.id.et_cart_product, "" + (buyCount - 1));
                            productInfo.setBuyCount(buyCount - 1);
                            changeMoney(item, true);
                            updateShopperUI(holder, item);
                        } else
                            ToastUtil.show(mContext, R.string.tip_shop_count_min);
                    }
                }));

                helper.getView(R.id.btn_cart_product_plus).setOnClickListener(new MyOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        int buyCount = productInfo.getBuyCount();
                        // The increase stops here when ProductUtils.isCanBuy rejects the product.
                        // Otherwise the same send-then-update-locally order as for decreasing is
                        // used.
                        if (!com.braberel.utils.ProductUtils.isCanBuy(productInfo))
                            return;
                        changeGoodsCounts(buyCount + 1, productInfo.getProductId());
                        productInfo.setBuyCount(buyCount + 1);

                        helper.setText(R.id.et_cart_product, "" + (buyCount + 1));
                        changeMoney(item, true);
                        updateShopperUI(holder, item);
                    }
                }));
                helper.getView(R.id.et_cart_product).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int buyCount = productInfo.getBuyCount();
                        // A purchase limit of -1 blocks editing entirely and shows the cannot-buy
                        // toast.
                        if (productInfo.getProductLimitopt() == -1) {
                            ToastUtil.show(mContext, getResources().getString(R.string.can_not_buy));
                            return;
                        }
                        int maxCount;
                        int stock = productInfo.getProductStock();
                        // The dialog's maximum is the stock when the limit is 0 or the stock is
                        // below the limit, and the limit otherwise. For example, stock 5 with
                        // limit 3 gives 3, stock 2 with limit 3 gives 2, and stock 8 with limit 0
                        // gives 8.
                        if (productInfo.getProductLimitopt() == 0 || stock < productInfo.getProductLimitopt())
                            maxCount = stock;
                        else
                            maxCount = productInfo.getProductLimitopt();
                        MessageDialog.showShopEditCount(mContext, buyCount, maxCount, -1, new MessageDialog.ConfirmClickListener() {
                            @Override
                            public void confirm(final int counts) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeGoodsCounts(counts, productInfo.getProductId());
                                        helper.setText(R.id.et_cart_product, "" + counts);
                                        productInfo.setBuyCount(counts);
                                        changeMoney(item, true);
                                        updateShopperUI(holder, item);
                                    }
                                });

                            }

                            @Override
                            public void cancel() {

                            }
                        });

                    }
                });
                // Tapping the product body opens the product detail route and passes the product
                // id in the bundle.
                helper.getView(R.id.item_click_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", productInfo.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                    }
                });
            }
        };
        RecyclerView ml = (RecyclerView) holder.getView(R.id.mlv_cart_item_product);
        ml.setLayoutManager(new LinearLayoutManager(mContext));
        ml.setAdapter(adapter);

        // Store-level select-all. It sets every product in the store to the store's new state,
        // then refreshes select-all, the store price and the nested list, so each product checkbox
        // is redrawn.
        holder.getView(R.id.tv_product_choose_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChosen()) {
                    item.setChosen(false);
                    holder.setImageResource(R.id.tv_product_choose_all, R.mipmap.uimage_un_checked);
                    setProductList(false, item.getProductList());
                    sensorsEvent("取消全选");
                } else {
                    item.setChosen(true);
                    holder.setImageResource(R.id.tv_product_choose_all, R.mipmap.checked_icon_red);
                    setProductList(true, item.getProductList());
                    sensorsEvent("全选");
                }
                checkIsAllChosen();
                changeMoney(item, true);
                adapter.notifyDataSetChanged();
                updateShopperUI(holder, item);
            }
        });

        // The shop name and the tip row both open the store page with the store id under the key
        // "subCommunityId".
        holder.getView(R.id.tv_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(mContext, OnlineShoppingActivity.class);
                intent1.putExtra("subCommunityId", item.getStoreId());
                startActivity(intent1);
            }
        });

        holder.getView(R.id.rl_tip_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, OnlineShoppingActivity.class);
                intent1.putExtra("subCommunityId", item.getStoreId());
                startActivity(intent1);
            }
        });

    }

    /**
     * Redraws a store header: its check icon, its price and name, and its delivery tip. Each call
     * also records a single-select or single-deselect analytics event, including calls made while
     * a row is being bound.
     */
    private void updateShopperUI(RecycleCommonViewHolder holder, OrderListInfo item) {
        if (item.isChosen()) {
            holder.setImageResource(R.id.tv_product_choose_all, R.mipmap.checked_icon_red);
            sensorsEvent("单选");
        } else {
            holder.setImageResource(R.id.tv_product_choose_all, R.mipmap.uimage_un_checked);
            sensorsEvent("单选取消");
        }
        // The store price is hidden in edit mode, when no product is chosen, or when the chosen
        // price is zero or less. When shown, it is the chosen price plus the real freight; for
        // example, 30 plus 5 freight shows 35.
        if (isEditStatus || !hasChosenProduct(item.getProductList()) || item.getOrderPrice() <= 0) {
            holder.getView(R.id.tv_all_product_price).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_all_product_price).setVisibility(View.VISIBLE);
            double orderPrice = StringUtils.add(item.getOrderPrice(), item.getRealFreightMoney().doubleValue());
            ((TextView) holder.getView(R.id.tv_all_product_price)).setText(ProductUtils.getPriceStyle(ProductUtils.getPriceString(orderPrice), ""));
        }
        holder.setText(R.id.tv_shop_name, item.getStoreName());
        showPriceTip(holder, item);
    }

    /**
     * Sets the same chosen flag on every product in the list. The list must not be null, because
     * size is called on it.
     */
    private void setProductList(boolean isChoose, List<ProductDetailInfo> productList) {
        for (int j = 0, size = productList.size(); j < size; j++) {
            productList.get(j).setChosen(isChoose);
        }
    }

    /**
     * Applies one chosen state to every store and product. Each store's price is recomputed with
     * totals switched off, and setAllMoney then runs once at the end. Invalid products are changed
     * only in edit mode, because outside it they cannot be chosen.
     */
    private void setAllChooseStatus(boolean isChoose) {
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setChosen(isChoose);
            setProductList(isChoose, cartList.get(i).getProductList());
            changeMoney(cartList.get(i), false);
        }
        if (isEditStatus) {
            for (int j = 0; j < lostCartList.size(); j++) {
                lostCartList.get(j).setChosen(isChoose);
            }
            loseAdapter.notifyDataSetChanged();
        }
        if (isChoose) {
            cbChooseAll.setImageResource(R.mipmap.checked_icon_red);
        } else {
            cbChooseAll.setImageResource(R.mipmap.uimage_un_checked);
        }
        this.allChoose = isChoose;
        setAllMoney();
        listCommonAdapter.notifyDataSetChanged();
    }

    /**
     * True as soon as one product is chosen. A null or empty list counts as none chosen.
     */
    private boolean hasChosenProduct(List<ProductDetailInfo> productList) {
        if (ListUtils.isNull(productList))
            return false;
        for (int i = 0, size = productList.size(); i < size; i++) {
            if (productList.get(i).isChosen())
                return true;
        }
        return false;
    }

    /**
     * True only when no product is unchosen. A null list gives false, but an empty list gives
     * true; setNewCartList uses this to set each store's flag.
     */
    private boolean hasAllChosenProduct(List<ProductDetailInfo> productList) {
        if (productList == null)
            return false;
        for (int i = 0, size = productList.size(); i < size; i++) {
            if (!productList.get(i).isChosen())
                return false;
        }
        return true;
    }


    /**
     * Sets allChoose and the bottom icon. In edit mode, every invalid product and every store must
     * be chosen; otherwise only the stores count. Empty lists leave the result true, so the icon
     * shows as checked.
     */
    private void checkIsAllChosen() {
        boolean result = true;
        if (isEditStatus) {
            boolean isLose = false;
            for (int i = 0; i < lostCartList.size(); i++) {
                if (!lostCartList.get(i).isChosen()) {
                    isLose = true;
                    break;
                }
            }
            boolean isShop = false;
            for (int j = 0; j < cartList.size(); j++) {
                if (!cartList.get(j).isChosen()) {
                    isShop = true;
                    break;
                }
            }
            if (isLose || isShop)
                result = false;
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                if (!cartList.get(i).isChosen()) {
                    result = false;
                    break;
                }
            }
        }
        allChoose = result;
        if (!result) {
            cbChooseAll.setImageResource(R.mipmap.uimage_un_checked);
        } else {
            cbChooseAll.setImageResource(R.mipmap.checked_icon_red);
        }
    }

    /**
     * Same check as hasAllChosenProduct but without the null guard. An empty list returns true,
     * and a null list would throw.
     */
    private boolean shopProductIsAllChosen(List<ProductDetailInfo> products) {
        for (int i = 0, size = products.size(); i < size; i++) {
            if (!products.get(i).isChosen())
                return false;
        }
        return true;
    }

    /**
     * In edit mode the invalid row shows a checkbox instead of its invalid tag. The checkbox image
     * follows the item's chosen flag whichever mode is active, so the flag survives a mode switch.
     */
    private void setLoseData(ListCommonViewHolder helper, final ProductDetailInfo item) {
        if (isEditStatus) {
            helper.getView(R.id.tv_lose).setVisibility(View.GONE);
            helper.getView(R.id.cart_lose_choose_all).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_lose).setVisibility(View.VISIBLE);
            helper.getView(R.id.cart_lose_choose_all).setVisibility(View.GONE);
        }

        if (item.isChosen())
            helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.checked_icon_red);
        else
            helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.uimage_un_checked);

        helper.setSimpleDraweeView(R.id.sdv_lose_product_item, item.getProductImg());
        helper.setText(R.id.tv_lose_product_name, item.getProductName());
        helper.setText(R.id.tv_sku_info, item.getSkuProperties());
        helper.setText(R.id.tv_lose_product_price, "¥ " + StringUtils.stringToDoubleStr(item.getProductPrice()));
        helper.setText(R.id.tv_lose_reason, item.getFstatusStr());
        helper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Outside edit mode, row clicks are ignored, so invalid products can only be
                // chosen while deleting.
                if (isEditStatus == false)
                    return;
                if (item.isChosen()) {
                    item.setChosen(false);
                    helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.uimage_un_checked);
                } else {
                    item.setChosen(true);
                    helper.setImageResource(R.id.cart_lose_choose_all, R.mipmap.checked_icon_red);
                }
                checkIsAllChosen();
            }
        });

    }

    /**
     * Sets a store's orderPrice to the sum of its chosen product prices. With nothing chosen, the
     * price becomes 0, the freight-needed flag is cleared, and the total is recomputed even when
     * isSetAllMoney is false.
     */
    private void changeMoney(OrderListInfo orderListInfo, boolean isSetAllMoney) {


        if (!hasChosenProduct(orderListInfo.getProductList())) {
            orderListInfo.setOrderPrice(0.00);
            orderListInfo.setNeedFreightMoney(false);
            setAllMoney();
            return;
        }
        double sumPrice = getChosenProductAllPrice(orderListInfo);
        orderListInfo.getRealFreightMoney();
        orderListInfo.setOrderPrice(sumPrice);
        if (isSetAllMoney)
            setAllMoney();
    }


    /**
     * Rebuilds the grand total and the freight total from every store that has a chosen product.
     * For example, store A with 30 plus 5 freight and store B with 20 plus 0 give a total of 55
     * and freight of 5. Stores with nothing chosen add neither price nor freight.
     */
    private void setAllMoney() {
        double priceOfFreight = 0;
        allPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {

            if (hasChosenProduct(cartList.get(i).getProductList())) {
                allPrice = StringUtils.add(StringUtils.add(cartList.get(i).getOrderPrice(), cartList.get(i).getRealFreightMoney().doubleValue()), allPrice);
                priceOfFreight = StringUtils.add(cartList.get(i).getRealFreightMoney().doubleValue(), priceOfFreight);
            }
        }
        tvAllPrice.setText(ProductUtils.getShopCartPriceStyle(allPrice, ""));
        tvAllFrightPrice.setText("¥ " + ProductUtils.getPriceString(priceOfFreight));

        // Outside edit mode the button shows the chosen quantity, capped as "99+" above 99; with a
        // quantity of 0 it shows the bare label. In edit mode it shows the delete label.
        if (!isEditStatus) {
            int counts = hasChosenCounts();
            if (counts > 0)
                tvSubmit.setText("结算(" + (counts > 99 ? "99+" : counts) + ")");
            else
                tvSubmit.setText("结算");
        } else
            tvSubmit.setText("删除");
    }

    /**
     * Chooses the store's delivery tip. The text color is reset first because rows are reused and
     * a previous bind may have set the gray color. A free-shipping setting of "1" or a delivery
     * mode of "3" hides the tip. Because "2" is checked before "1", a mode string containing both
     * uses the on-site branch.
     */
    private void showPriceTip(RecycleCommonViewHolder holder, OrderListInfo orderListInfo) {
        TextView priceTip = (TextView) holder.getView(R.id.tv_cart_tip);
        priceTip.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
        String deliveryMode = StringUtils.newString(orderListInfo.getSelectDeliveryType());
        String freeShipping = StringUtils.newString(orderListInfo.getDeliverySetting());
        if (freeShipping.equals("1") || deliveryMode.equals("3")) {
            holder.getView(R.id.rl_tip_group).setVisibility(View.GONE);
        } else if (deliveryMode.indexOf("2") != -1) {
            holder.getView(R.id.rl_tip_group).setVisibility(View.VISIBLE);
            // On-site branch. If the chosen total is below the minimum order, the tip shows the
            // minimum with the add-more action. If both the service fee and the free-service
            // threshold are non-zero, a threshold of -1 means a flat fee, and reaching a positive
            // threshold waives the fee. When either value is zero, the tip says the fee is waived
            // for everything.
            if (getChosenProductAllPrice(orderListInfo) < orderListInfo.getOnsiteMinprice()) {
                holder.setText(R.id.tv_cart_tip, "未达到" + ProductUtils.getPriceIntegerStr(orderListInfo.getOnsiteMinprice()) + "元起送价").setText(R.id.tv_cart_buy_again, "去凑单");
                priceTip.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            } else if (orderListInfo.getOnsiteServiceExpense().doubleValue() != 0 && orderListInfo.getOnsiteFreeService().doubleValue() != 0) {
                if (orderListInfo.getOnsiteFreeService().doubleValue() == -1) {
                    holder.setText(R.id.tv_cart_tip, "服务费" + ProductUtils.getPriceIntegerStr(orderListInfo.getOnsiteServiceExpense()) + "元").setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else if (orderListInfo.getOnsiteFreeService() > 0 && getChosenProductAllPrice(orderListInfo) >= orderListInfo.getOnsiteFreeService()) {
                    holder.setText(R.id.tv_cart_tip, "您已享受“满" + ProductUtils.getPriceIntegerStr(orderListInfo.getOnsiteFreeService()) + "元免服务费”").setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else {
                    holder.setText(R.id.tv_cart_tip, "服务费" + ProductUtils.getPriceIntegerStr(orderListInfo.getOnsiteServiceExpense()) + "元，满" + ProductUtils.getPriceIntegerStr(orderListInfo.getOnsiteFreeService()) + "元免服务费").setText(R.id.tv_cart_buy_again, "去凑单");
                }
            } else {
                holder.setText(R.id.tv_cart_tip, "您已享受“全场免服务费”").setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
            }
        } else if (deliveryMode.indexOf("1") != -1) {
            holder.getView(R.id.rl_tip_group).setVisibility(View.VISIBLE);
            // Delivery branch, built the same way with freight and the free-shipping threshold.
            // For example, freight 6, threshold 50 and chosen total 40 give the "freight 6, free
            // over 50" tip with the add-more action, while a chosen total of 60 gives the "already
            // free" tip.
            if (getChosenProductAllPrice(orderListInfo) < orderListInfo.getOnsiteMinprice()) {
                holder.setText(R.id.tv_cart_tip, "未达到" + ProductUtils.getPriceIntegerStr(orderListInfo.getOnsiteMinprice()) + "元起送价").setText(R.id.tv_cart_buy_again, "去凑单");
                priceTip.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            } else if (orderListInfo.getFreightMoney().doubleValue() != 0 && orderListInfo.getMinMoney().doubleValue() != 0) {
                if (orderListInfo.getMinMoney().doubleValue() == -1) {
                    holder.setText(R.id.tv_cart_tip, "运费" + (ProductUtils.getPriceIntegerStr(orderListInfo.getFreightMoney()) + "元")).setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else if (orderListInfo.getMinMoney() > 0 && getChosenProductAllPrice(orderListInfo) >= orderListInfo.getMinMoney()) {
                    holder.setText(R.id.tv_cart_tip, "您已享受“满" + (ProductUtils.getPriceIntegerStr(orderListInfo.getMinMoney()) + "元包邮”")).setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
                } else {
                    holder.setText(R.id.tv_cart_tip, "运费" + (ProductUtils.getPriceIntegerStr(orderListInfo.getFreightMoney()) + "元，满" + ProductUtils.getPriceIntegerStr(orderListInfo.getMinMoney()) + "元包邮")).setText(R.id.tv_cart_buy_again, "去凑单");
                }
            } else {
                holder.setText(R.id.tv_cart_tip, "您已享受“全场包邮”").setText(R.id.tv_cart_buy_again, getString(R.string.buy_again));
            }
        }
    }

    /**
     * Sums price times buy count over the chosen products, using StringUtils.multiply on the price
     * string. For example, a price of "12.5" with a count of 2 adds 25. A null or empty product
     * list gives 0.
     */
    private double getChosenProductAllPrice(OrderListInfo orderListInfo) {
        double sumPrice = 0;
        if (!ListUtils.isNull(orderListInfo.getProductList()))
            for (int j = 0; j < orderListInfo.getProductList().size(); j++) {
                if (orderListInfo.getProductList().get(j).isChosen()) {
                    sumPrice = StringUtils.add(sumPrice, (StringUtils.multiply(orderListInfo.getProductList().get(j).getProductPrice(), String.valueOf(orderListInfo.getProductList().get(j).getBuyCount()))));
                }
            }
        return sumPrice;
    }

    /**
     * Bottom-bar clicks. The select-all area flips the current allChoose. Submit does nothing
     * while the chosen count is zero; otherwise it deletes in edit mode or starts checkout
     * validation.
     */
    @OnClick({R.id.rl_choose_all_bottom_group, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_all_bottom_group:
                if (allChoose) {
                    setAllChooseStatus(false);
                    sensorsEvent("取消全选");
                } else {
                    setAllChooseStatus(true);
                    sensorsEvent("全选");
                }
                break;
            case R.id.tv_submit:
                if (hasChosenCounts() <= 0)
                    return;
                if (isEditStatus) {
                    delete();
                } else {
                    checkValid();
                    sensorsEvent("结算");
                }
                break;
        }
    }

    /**
     * Collects the ids of chosen products, walking stores and products from the end. Chosen
     * invalid products are added only in edit mode, after the valid ones.
     */
    private ArrayList<String> getGoodIdList() {
        ArrayList<String> productIds = new ArrayList<>();
        if (!ListUtils.isNull(cartList)) {
            for (int i = cartList.size() - 1; i >= 0; i--) {
                if (!ListUtils.isNull(cartList.get(i).getProductList())) {
                    for (int j = cartList.get(i).getProductList().size() - 1; j >= 0; j--) {
                        if (cartList.get(i).getProductList().get(j).isChosen())
                            productIds.add(cartList.get(i).getProductList().get(j).getProductId());
                    }
                }
            }
        }
        if (isEditStatus && !ListUtils.isNull(lostCartList)) {
            for (int i = lostCartList.size() - 1; i >= 0; i--) {
                if (lostCartList.get(i).isChosen())
                    productIds.add(lostCartList.get(i).getProductId());
            }
        }
        return productIds;
    }

    /**
     * Sends the new count to the server. The success callback only defers to the base class, and
     * the local count has already been changed by the caller.
     */
    private void changeGoodsCounts(int changeNum, String productId) {
        AdvancedRetrofitHelper.enqueue(this, skuService.updateProductCarts(productId, changeNum), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
            }

        });
    }

    /**
     * Asks for confirmation before deleting. When everything is chosen, the request carries
     * allChoose true and null ids. Otherwise it carries the chosen ids as a JSON array.
     */
    private void delete() {
        DialogBuilder.showDialog(this, R.string.shop_cart_delete_tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String productIds = null;
                if (!allChoose) {
                    Gson gson = new Gson();
                    productIds = gson.toJson(getGoodIdList());
                }
                AdvancedRetrofitHelper.enqueue(this, skuService.deleteProductCarts(allChoose, productIds), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {

                        // After success, chosen products are removed from the local lists, walking
                        // backwards so that each removal leaves the indexes still to be visited
                        // unchanged. Stores left with no products are removed too.
                        if (!ListUtils.isNull(cartList)) {
                            for (int i = cartList.size() - 1; i >= 0; i--) {
                                if (!ListUtils.isNull(cartList.get(i).getProductList())) {
                                    for (int j = cartList.get(i).getProductList().size() - 1; j >= 0; j--) {
                                        if (cartList.get(i).getProductList().get(j).isChosen())
                                            cartList.get(i).getProductList().remove(j);
                                    }
                                    if (ListUtils.isNull(cartList.get(i).getProductList()))
                                        cartList.remove(i);
                                }
                            }
                        }
                        if (!ListUtils.isNull(lostCartList)) {
                            for (int i = lostCartList.size() - 1; i >= 0; i--) {
                                if (lostCartList.get(i).isChosen())
                                    lostCartList.remove(i);
                            }
                        }
                        // Passing true leaves edit mode. That call redraws both adapters and
                        // recomputes the totals and select-all; setNoneData then shows the empty
                        // view if nothing is left.
                        setEditStatus(true);
                        setNoneData();
                    }

                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Serializes into JSON what ProductConfirmBean.checkShopCart builds from the whole cart;
     * checkValid sends this text.
     */
    private String createGoodsJson() {
        ArrayList<ProductConfirmBean> goodList = ProductConfirmBean.checkShopCart(cartList);
        Gson gson = new Gson();
        return gson.toJson(goodList);
    }

    /**
     * Validates the chosen goods and the grand total with the server before checkout. The progress
     * dialog is closed on success and on error, and an error also reloads the cart.
     */
    private void checkValid() {
        ProgressDialogUtils.showProgress(mContext);

        AdvancedRetrofitHelper.enqueue(this, service.checkGoodValid(createGoodsJson(), StringUtils.doubleToString(allPrice)), new SimpleRetrofitCallback<SimpleResp<ShopCheckResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCheckResp>> call, SimpleResp<ShopCheckResp> response) {
                ProgressDialogUtils.cancelProgress();
                if (response.getData() != null) {
                    Intent intent;
                    // Status 0 opens the confirmation screen with the server's pay type. Status 5
                    // or 6 opens it with pay type "-1". Any other status only closes the progress
                    // dialog. getChosenList must run before selectedProductIds is read, because it
                    // is the call that fills that field.
                    switch (response.getData().getAbnormalStauts()) {
                        //正常下单
                        case 0:
                            intent = new Intent(mContext, ProductConfirmActivity.class);
                            intent.putExtra("OEDER_LIST_INFO", (Serializable) getChosenList());
                            intent.putExtra("productIds", selectedProductIds);
                            intent.putExtra("payType", response.getData().getSub_is_onlinepay() + "");
                            startActivity(intent);
                            break;
                        case 5:
                        case 6:
                            intent = new Intent(mContext, ProductConfirmActivity.class);
                            intent.putExtra("OEDER_LIST_INFO", (Serializable) getChosenList());
                            intent.putExtra("productIds", selectedProductIds);
                            intent.putExtra("payType", "-1");
                            startActivity(intent);
                            break;
                        default:

                    }
                } else {
                    ToastUtil.show(mContext, "验证失败");
                }
            }

            @Override
            public void onError(Call<SimpleResp<ShopCheckResp>> call, String errorCode, String errorMsg) {
                shopCartRefreshView.autoRefreshData();
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    /**
     * Counts the buy quantities of chosen valid products. In edit mode each chosen invalid product
     * adds 1. For example, chosen counts of 2 and 3 plus one chosen invalid item give 5 outside
     * edit mode and 6 in it.
     */
    private int hasChosenCounts() {
        int counts = 0;
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (cartList.get(i).getProductList().get(j).isChosen())
                    counts += cartList.get(i).getProductList().get(j).getBuyCount();
            }
        }

        if (isEditStatus) {
            for (int j = 0; j < lostCartList.size(); j++) {
                if (lostCartList.get(j).isChosen())
                    counts++;
            }
        }

        return counts;
    }

    /**
     * Decides whether the empty-cart view shows. It returns early if the views are not found yet.
     * Both lists empty hides the edit button and sets isEditStatus to false directly, without
     * going through setEditStatus.
     */
    private void setNoneData() {
        if (edit == null || rlNoCartGroup == null)
            return;
        boolean none = true;
        if (ListUtils.isNull(lostCartList) && ListUtils.isNull(cartList)) {

        } else {
            none = false;
        }

        if (none) {
            edit.setVisibility(View.GONE);
            isEditStatus = false;
            rlNoCartGroup.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.VISIBLE);
            rlNoCartGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list of stores for the confirmation screen. Each store's product list is replaced
     * by its chosen subset, and this changes the OrderListInfo objects that cartList itself holds.
     * Each product's pay price is set to the group-buy price when it is a group buy. A store's
     * invoice flag is taken from the last chosen product looked at.
     */
    private List<OrderListInfo> getChosenList() {
        List<OrderListInfo> items = new ArrayList<>();
        selectedProductIds = "";
        String productIds = "";

        for (int i = 0; i < cartList.size(); i++) {
            List<ProductDetailInfo> productList = new ArrayList<ProductDetailInfo>();
            int isInvoice = 0;
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (cartList.get(i).getProductList().get(j).isChosen()) {
                    String productPrice;
                    ProductDetailInfo info = cartList.get(i).getProductList().get(j);

                    productPrice = info.isGroupBuy() ? info.getGroupBuyPrice() : info.getProductPrice();
                    // isInvoice is overwritten on each chosen product, so the store ends up with
                    // the flag of the last chosen product in its list.
                    isInvoice = info.getIsInvoice() == 1 ? 1 : 0;
                    info.setProductPayPrice(productPrice);
                    productList.add(info);
                    productIds += info.getProductId() + ",";
                }
            }
            if (productList.size() > 0) {
                OrderListInfo orderListInfo = cartList.get(i);
                orderListInfo.setProductList(productList);
                orderListInfo.setIsInvoice(isInvoice);

                items.add(orderListInfo);
            }
        }
        // Drops the trailing comma from the joined ids; for example, "a,b," becomes "a,b".
        selectedProductIds = productIds.substring(0, productIds.length() - 1);
        return items;
    }

    /**
     * Empty-cart button. It opens the main route with TAB_SELECT set to 2.
     */
    @OnClick(R.id.tv_cart_go_shopping)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_SELECT", 2);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
    }

    /**
     * Carries chosen flags from the current cart onto freshly loaded data, matched by store id and
     * then product id. After each store is merged, the store's flag is set to whether all its
     * products are chosen. New stores, and products not in the old cart, keep the flags that came
     * from the server. The merged data then replaces cartList in place.
     */
    private void setNewCartList(List<OrderListInfo> loadModels) {
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < loadModels.size(); j++) {
                if (loadModels.get(j).getStoreId().equals(cartList.get(i).getStoreId())) {
                    for (int productIndex = 0; productIndex < cartList.get(i).getProductList().size(); productIndex++) {

                        for (int newProductIndex = 0; newProductIndex < loadModels.get(j).getProductList().size(); newProductIndex++) {
                            if (loadModels.get(j).getProductList().get(newProductIndex).getProductId().equals(cartList.get(i).getProductList().get(productIndex).getProductId())) {
                                loadModels.get(j).getProductList().get(newProductIndex).setChosen(cartList.get(i).getProductList().get(productIndex).isChosen());
                            }
                        }
                        loadModels.get(j).setChosen(hasAllChosenProduct(loadModels.get(j).getProductList()));
                    }

                }
            }
        }
        cartList.clear();
        cartList.addAll(loadModels);
    }

    /**
     * A true argument leaves edit mode and restores the edit label, the checkout color and the
     * money group. A false argument enters edit mode. Either way, both adapters are redrawn,
     * because rows depend on the mode, and totals and select-all are recomputed for the new mode.
     */
    private void setEditStatus(boolean isEdit) {
        if (isEdit) {
            isEditStatus = false;
            headRightTv.setText(getString(R.string.edit));
            tvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_color_money));
            rlAllMoneyGroup.setVisibility(View.VISIBLE);
        } else {
            isEditStatus = true;
            headRightTv.setText(getString(R.string.complete));
            tvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_ff3939));
            rlAllMoneyGroup.setVisibility(View.GONE);
        }
        listCommonAdapter.notifyDataSetChanged();
        loseAdapter.notifyDataSetChanged();
        setAllMoney();
        checkIsAllChosen();

    }

    @Override
    protected void onPause() {
        super.onPause();
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                int buyCount = cartList.get(i).getProductList().get(j).getBuyCount();
            }
        }
    }

    /**
     * Posts a ShopCartEvent before the activity finishes so that EventBus subscribers learn the
     * cart screen is closing.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new ShopCartEvent());
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Refresh entry point for both the delayed automatic refresh and a manual pull. It calls
     * Utils.setRefresh with this class and then reloads the cart.
     */
    @Override
    public void onRefresh() {
        Utils.setRefresh(mContext, getClass());
        getShopList();
    }

    /**
     * Records a click event through SenSorsUtils under the key common_module_click. The fixed page
     * and module names go in the map, and the given label goes in as subjectName.
     */
    private void sensorsEvent(String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", "生活");
        map.put("moduleName", "购物策划");
        map.put("subjectName", event);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
    }

}
