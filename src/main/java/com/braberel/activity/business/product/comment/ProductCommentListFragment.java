/*
 * Shows one filtered, paged list of comments for a product, with swipe-to-refresh at the top and
 * load-more at the bottom. The fragment reads the filter, product id and text flag from its
 * arguments and binds an adapter to a single commentList that it keeps for its lifetime. It sends
 * every load, whether first page or next page, through getData to the injected presenter. The
 * presenter answers through the view callbacks: setData replaces the list, addData appends to it,
 * showNoData swaps the list for the empty-state view, and setCanLoadMore switches paging. Because
 * the adapter holds that same list object, each callback changes it in place and then calls
 * notifyData.
 */
package com.braberel.activity.business.product.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.view.StarsLayout;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentListFragment extends MBaseFragment<ProductCommentListContract.View, ProductCommentListPresenter> implements ProductCommentListContract.View {

    /**
     * Argument keys shared by newInstance, initialized and refresh, so the same key writes and
     * reads each value.
     */
    public static final String ARG_FILTER = "filter";
    public static final String ARG_PRODUCT_ID = "productId";
    public static final String ARG_HAS_WORD = "hasWord";
    /**
     * These three fields are filled and later cleared by ProductCommentListFragment_ViewBinding,
     * which assigns them directly, so they cannot be private.
     */
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;

    private String filterType;
    private String productId;
    /**
     * Created once in initialized and handed to the adapter, so it must be mutated rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ProductComment> commentList;
    private boolean hasWord;

    public ProductCommentListFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the values in the argument Bundle rather than in fields, so initialized can read them
     * back, including after the system recreates the fragment through the empty constructor.
     */
    public static ProductCommentListFragment newInstance(String type, String productId, boolean hasWord) {
        ProductCommentListFragment fragment = new ProductCommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, type);
        args.putString(ARG_PRODUCT_ID, productId);
        args.putBoolean(ARG_HAS_WORD, hasWord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the new flag into the arguments as well as the field, so a recreated fragment keeps
     * it, then reloads from the first page.
     */
    public void refresh(boolean hasWord) {
        getArguments().putBoolean(ARG_HAS_WORD, hasWord);
        this.hasWord = hasWord;
        getData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_comment;
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // With no arguments, filterType and productId stay null and hasWord stays false, and they
        // are still sent as they are in the first request.
        if (getArguments() != null) {
            filterType = getArguments().getString(ARG_FILTER);
            productId = getArguments().getString(ARG_PRODUCT_ID);
            hasWord = getArguments().getBoolean(ARG_HAS_WORD);
        }
        commentList = new ArrayList<>();
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recycleView.setAdapter(new RecycleCommonAdapter<ProductComment>(getContext(), commentList, R.layout.item_product_comment) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ProductComment dataBean, int position) {
                holder.setText(R.id.commentator_name_tv, dataBean.getNickName() + ":");
                StarsLayout starsLayout = holder.getView(R.id.stars_layout);
                UamaImageView headPortraitImg = holder.getView(R.id.commentator_head_portrait_img);
                starsLayout.setBlingStar(dataBean.getProductScore());
                headPortraitImg.setImage(dataBean.getHeadPicName());
                holder.setText(R.id.comment_time_tv, dataBean.getAppraiseTimeStr());
                holder.setText(R.id.sku_tv, dataBean.getSkuProperties());
                holder.setText(R.id.comment_msg_tv, dataBean.getAppraiseContent());
                TextView commentMsgTv = holder.getView(R.id.comment_msg_tv);
                // The content text is set first and then replaced by a placeholder string when it
                // is empty; because rows are reused, each branch here sets every view it touches.
                if (TextUtils.isEmpty(dataBean.getAppraiseContent())) {
                    commentMsgTv.setText(R.string.product_comment_reply_null);
                }
                FourImgRecyclerView imgRecyclerView = holder.getView(R.id.four_img_recycler_view);
                // The image row is shown only when the comment has images and is explicitly hidden
                // otherwise, since a reused row may still carry an earlier item's state.
                if (CollectionUtils.hasData(dataBean.getAppraiseImgs())) {
                    imgRecyclerView.setDatas(dataBean.getAppraiseImgs());
                    imgRecyclerView.setVisibility(View.VISIBLE);
                } else
                    imgRecyclerView.setVisibility(View.GONE);

                TextView replyTv = holder.getView(R.id.reply_tv);

                if (!TextUtils.isEmpty(dataBean.getReplyContent())) {
                    replyTv.setText(getString(R.string.product_comment_reply_str, dataBean.getReplyContent()));
                    replyTv.setVisibility(View.VISIBLE);
                } else {
                    // The text is cleared as well as hidden, so a reused row does not keep an
                    // earlier reply.
                    replyTv.setVisibility(View.GONE);
                    replyTv.setText("");
                }
            }
        });
        recycleView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // Starts the first load only after the adapter and both listeners are in place, so the
        // presenter's callbacks find them ready.
        getData(true);
    }

    /**
     * true is passed by the first load, refresh and swipe-refresh, and false only by load-more;
     * the presenter turns it into a page number.
     */
    public void getData(boolean isFirst) {
        mPresenter.requestCommentList(productId, filterType, hasWord, isFirst);
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void setData(List<ProductComment> list) {
        // A null list leaves the current items and views unchanged. Otherwise the items are
        // replaced and the empty-state view is hidden again, undoing an earlier showNoData.
        if (list != null) {
            commentList.clear();
            commentList.addAll(list);
            recycleView.notifyData();
            loadView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<ProductComment> list) {
        // Appends to the items already shown. With a null list nothing changes, including the
        // loadMoreComplete call.
        if (list != null) {
            commentList.addAll(list);
            recycleView.notifyData();
            recycleView.loadMoreComplete();
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        recycleView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void showNoData() {
        // Swaps the list for the empty state; a later setData switches back.
        loadView.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        loadView.loadCompleteNoDataDef();
    }
}
