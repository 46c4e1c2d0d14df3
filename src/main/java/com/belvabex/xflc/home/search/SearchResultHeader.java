/*
 * A RelativeLayout header above search results that inflates one layout with three sections:
 * services, products and a topic title. Callers pass a result list and the keyword to a setter for
 * each section. A section is shown only when its list has data and is hidden otherwise. Services
 * fill a 5-column grid and products a 2-column grid. A click on a service or product opens its
 * target, records the source module in preferences, and sends an analytics event carrying the
 * keyword and the item's id and name.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.List;

public class SearchResultHeader extends RelativeLayout {

    /**
     * The three sections whose visibility the setters toggle from their list arguments.
     */
    private LinearLayout layoutServerResult, layoutGoodsResult, layoutTopicResult;
    private RecyclerView recyclerViewServer, recyclerViewGoods;

    /**
     * Each constructor calls initView, so the header works whether it is built in code or inflated
     * from XML.
     */
    public SearchResultHeader(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root puts the layout's children under the header, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.main_search_result_header, this);
        layoutServerResult = (LinearLayout) findViewById(R.id.layout_server_result);
        layoutGoodsResult = (LinearLayout) findViewById(R.id.layout_goods_result);
        layoutTopicResult = (LinearLayout) findViewById(R.id.layout_topic_result);
        recyclerViewServer = (RecyclerView) findViewById(R.id.recyclerView_server);
        recyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView_goods);
        // For example, 7 services take two rows (5 and 2), and 3 products take two rows (2 and 1).
        GridLayoutManager serverGrid = new GridLayoutManager(context, 5);
        GridLayoutManager goodsGrid = new GridLayoutManager(context, 2);
        recyclerViewServer.setLayoutManager(serverGrid);
        recyclerViewGoods.setLayoutManager(goodsGrid);
    }

    public void setServerResult(Context context, List<IconBean> listServers, final String searchContent){
        if (CollectionUtils.hasData(listServers)) {
            layoutServerResult.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so the grid shows the list as passed this time.
            recyclerViewServer.setAdapter(new RecycleCommonAdapter<IconBean>(context, listServers, R.layout.main_server_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final IconBean item, int position) {
                    holder.setText(R.id.item_title, item.getCustomName());
                    UamaImageView uamaImageView = (UamaImageView) holder.getView(R.id.item_iv);
                    FrescoUtils.loadUrl(context, uamaImageView, item.getIconUrl());
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            // The source module is stored before the target screen starts.
                            PreferenceUtils.putFromModuleName(mContext, "搜索-功能球");
                            ServerJumpUtils.qStartActivity(context, item);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("searchContent", searchContent);
                            map.put("resultCategory", "应用");
                            // The result id comes from ServerJumpUtils, not straight from the
                            // item.
                            map.put("resultId", ServerJumpUtils.getSensorsIconId(item));
                            map.put("resultName", item.getCustomName());
                            SenSorsUtils.onMapEvent(mContext, "common_search_result_click", map);
                        }
                    });
                }
            });
        } else {
            layoutServerResult.setVisibility(GONE);
        }
    }

    public void setGoodsResult(final Context context, List<ProductDetailInfo> listGoods, final String searchContent){
        if (CollectionUtils.hasData(listGoods)) {
            recyclerViewGoods.setAdapter(new RecycleCommonAdapter<ProductDetailInfo>(context, listGoods, R.layout.item_product_business_circle) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int position) {
                    TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                    ImageView iv_tuan_or_kill = (ImageView) holder.getView(R.id.iv_tuan_or_kill);
                    ImageView iv_hot = (ImageView) holder.getView(R.id.iv_hot);
                    UamaImageView product_img = (UamaImageView) holder.getView(R.id.product_img);
                    // The price string is parsed to a double before ProductUtils formats it with
                    // an empty second argument.
                    tv_price.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()),""));
                    holder.setText(R.id.tv_product_name, item.getProductName());
                    holder.setText(R.id.tv_sold_count, "已售 " + item.getProductSold());
                    // The add-to-cart icon is hidden for every product in this grid.
                    holder.setViewVisible(R.id.icon_add_cart, false);
                    product_img.setImage(item.getProductCoverimg());

                    // Activity types 1, 2 and 3 each set their own tag image. Any other value
                    // hides the tag, so a recycled row never keeps an earlier item's tag.
                    if (item.getActivityType() == 1) {
                        iv_tuan_or_kill.setVisibility(View.VISIBLE);
                        iv_tuan_or_kill.setBackgroundResource(R.mipmap.seckill_tag);
                    } else if (item.getActivityType() == 2) {
                        iv_tuan_or_kill.setVisibility(View.VISIBLE);
                        iv_tuan_or_kill.setBackgroundResource(R.mipmap.promotion_tag);
                    } else if (item.getActivityType() == 3) {
                        iv_tuan_or_kill.setVisibility(View.VISIBLE);
                        iv_tuan_or_kill.setBackgroundResource(R.mipmap.groupbuying_tag);
                    } else {
                        iv_tuan_or_kill.setVisibility(View.GONE);
                    }

                    // Only an isHot value of 1 shows the hot mark, and every other value hides it,
                    // for the same recycling reason.
                    if (item.getIsHot() == 1) {
                        iv_hot.setVisibility(View.VISIBLE);
                    } else {
                        iv_hot.setVisibility(View.GONE);
                    }

                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            // Products with source "1" are routed by their sub-community code. All
                            // others open the SKU detail route with productId in a Bundle.
                            if("1".equals(item.getProductSource())){
                                OperateRouterUtils.getSubCommunityInfoByCode(mContext, item.getSubCode());
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("productId", item.getProductId());
                                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("searchContent", searchContent);
                            // Uses the same category value as service clicks.
                            map.put("resultCategory", "应用");
                            map.put("resultId", item.getProductId());
                            map.put("resultName", item.getProductName());
                            SenSorsUtils.onMapEvent(mContext, "common_search_result_click", map);
                            PreferenceUtils.putFromModuleName(mContext, "首页-搜索结果");
                        }
                    });
                    // The group-activity area is hidden for every product here.
                    holder.setViewVisible(R.id.ll_categroy_product_activity_group, false);
                }
            });
            // The section is shown only after its adapter is set.
            layoutGoodsResult.setVisibility(View.VISIBLE);
        } else {
            layoutGoodsResult.setVisibility(GONE);
        }
    }
    
    /**
     * Only decides whether the topic title section is visible and draws none of the topics itself.
     */
    public void setTopicTitle(Context context, List<NeighbourDetailBean> listTopics){
        if (CollectionUtils.hasData(listTopics)) {
            layoutTopicResult.setVisibility(View.VISIBLE);
        } else {
            layoutTopicResult.setVisibility(GONE);
        }
    }
}
