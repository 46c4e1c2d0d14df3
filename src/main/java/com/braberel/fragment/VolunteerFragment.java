/*
 * Shows a paged list of volunteers of one type fetched from the server, with pull-to-refresh and
 * load-more. Tapping an entry opens a full-screen popup with that volunteer's details, a like
 * toggle and a button that opens a help-request screen. onCreateView builds the list and sends the
 * first request, and requestSuccess routes each response by its URL. The list response passes
 * through updateData and then loadComplete, where isClear decides whether the new page replaces or
 * extends infos. infos is shared by the adapter, the popup and the like callbacks, and
 * clickPosition records which entry the popup and the help-request result refer to.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.adapter.VolunteerAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.VolunteerInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {
    View rootView;
    FrameLayout all_layout;
    UamaRefreshView uamaRefreshView;
    LinearLayout layout;
    /**
     * Set true by refresh and false by onLoadMore, then read in updateData to decide whether infos
     * is cleared before the incoming page is appended.
     */
    private boolean isClear = false;
    /**
     * The same list instance is handed to the adapter, so any change to it shows on screen only
     * after adapter.notifyDataSetChanged().
     */
    List<VolunteerInfo> infos;
    private NestedListView listView;
    private VolunteerAdapter adapter;
    /**
     * Sent as the typeId request parameter; onCreate fills it from the "type" argument, and it
     * stays empty when the fragment has no arguments.
     */
    String typeId = "";
    /**
     * A new window is created on each item tap; the close button sets this to null, and onKeyDown
     * checks for null before using it.
     */
    public PopupWindow popWindow;
    private View popView;
    VolunteerInfo info;
    private LinearLayout menbang;
    private LinearLayout like_layout;
    private LinearLayout comment_layout;
    private TextView like_count;
    private ImageView like_icon;
    private TextView help_count;
    private ImageView closed;
    private TextView introduce;
    private TextView adept;
    private TextView name;
    private UamaImageView members_pic;
    ImageView blurry;
    private TextView job;
    /**
     * Stays -1 until the first tap; refreshHelpCount and the praise branch of requestSuccess index
     * infos with it.
     */
    int clickPosition = -1;

    /**
     * Stores the type under the "type" key that onCreate reads back.
     */
    public static VolunteerFragment newInstance(String type) {
        VolunteerFragment fr = new VolunteerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fr.setArguments(bundle);
        return fr;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the fragment is subscribed once per
        // view lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, in which case typeId becomes
            // null rather than staying empty.
            typeId = bundle.getString("type");
        }
    }

    /**
     * The page parameters come from the list view, which loadComplete advances and refresh resets,
     * so the same call serves both the first page and later pages. The reply arrives in
     * requestSuccess or requestFailure.
     */
    public void requestData(boolean showProgress) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("typeId", typeId);
        listView.addPageParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerList"), params, showProgress);
    }

    /**
     * The reply to this request is handled by the neighborPraise branch of requestSuccess, which
     * updates the entry at clickPosition.
     */
    private void praised(String id) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", id);
        params.put("type", "1");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), params);
    }

    /**
     * Must run after popView has been inflated for the current tap, because every view field here
     * is looked up again from that popup and then filled from infos at the given position.
     */
    private void intOwnerInfo(int clickPosition) {
        this.clickPosition = clickPosition;
        info = infos.get(clickPosition);
        menbang = (LinearLayout) popView.findViewById(R.id.menbang);
        closed = (ImageView) popView.findViewById(R.id.closed);
        like_icon = (ImageView) popView.findViewById(R.id.like_icon);
        members_pic = (UamaImageView) popView.findViewById(R.id.members_pic);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        adept = (TextView) popView.findViewById(R.id.adept);
        name = (TextView) popView.findViewById(R.id.name);
        job = (TextView) popView.findViewById(R.id.job);
        like_count = (TextView) popView.findViewById(R.id.like_count);
        help_count = (TextView) popView.findViewById(R.id.help_count);
        blurry = (ImageView) popView.findViewById(R.id.blurry);
        like_layout = (LinearLayout) popView.findViewById(R.id.like_layout);
        comment_layout = (LinearLayout) popView.findViewById(R.id.comment_layout);
        comment_layout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Both guards return before any work: the first drops rapid repeat taps, and the
                // second stops when the helper reports that it showed its address-review toast.
                if (ToastUtil.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                // A volunteer cannot receive a help request from themselves, so a toast is shown
                // instead of opening the request screen.
                if (info.isOwn()) {
                    ToastUtil.show("无法给自己发求助信息");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("userId", info.getVolunteerId());
                // Request code 1008 is matched in onActivityResult, which increments the help
                // count of the clickPosition entry when the result is RESULT_OK.
                qStartActivityForResult(OwenerCommEmailActivity.class, bundle, 1008);
                popWindow.dismiss();

            }
        });
        setPraised(clickPosition);
        name.setText(info.getVolunteerName());
        job.setText(String.format("岗位：%s", StringUtils.newString(info.getBusiness())));
        adept.setText(String.format("擅长：%s", StringUtils.newString(info.getAdept())));
        introduce.setText(StringUtils.newString(info.getIntroduce()));
        help_count.setText(String.format("求助%s", StringUtils.newString(info.getHelpCount())));
        FrescoUtils.loadUrl(mActivity, members_pic, info.getVolunteerPic());
        // The popup background is a random image from BlurUtils, not one derived from the
        // volunteer's picture.
        blurry.setImageResource(BlurUtils.getRandomBg());
        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Clearing the reference makes onKeyDown treat the popup as closed, so the next
                // back press finishes the activity.
                popWindow = null;
            }
        });
    }

    /**
     * Shows the current like state and registers the toggle. The callbacks capture position so
     * they update that entry, while the on-screen text reads info, which is the same object as
     * long as the list has not been reloaded.
     */
    private void setPraised(int position) {
        if (info.getIsPraise() == 1) {
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
            like_count.setText("已赞");
        } else {
            like_count.setText(String.format("点赞 %s", StringUtils.newString(info.getPraiseCount())));
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (ToastUtil.isShowAddressExamineToast(mActivity)) {
                    return;
                }
                if (info.getIsPraise() == 1) {
                    NeighbourDetailUtils.cancelPraise(getContext(), info.getVolunteerId(), new SuccessListener() {
                        @Override
                        public void success() {
                            // The list can be cleared or reloaded by a refresh while the request
                            // is in flight, so the index is checked again. Example: a praise count
                            // of "3" becomes 2, and "0" would become -1 and is clamped to 0.
                            if (ListUtils.isNotEmpty(infos) && position < infos.size()) {
                                int likeCount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount()) - 1;
                                if (likeCount < 0) {
                                    likeCount = 0;
                                }
                                infos.get(position).setIsPraise(0);
                                infos.get(position).setPraiseCount(String.valueOf(likeCount));
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
                                like_count.setText(String.format("点赞 %s", StringUtils.newString(info.getPraiseCount())));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    // The bounds check runs before the praise request here and again after
                    // success, as the cancel branch does.
                    if (ListUtils.isNotEmpty(infos) && position < infos.size()) {
                        NeighbourDetailUtils.praise(getContext(), info.getVolunteerId(), "1", new SuccessListener() {
                            @Override
                            public void success() {
                                if (!ListUtils.isNotEmpty(infos) || position >= infos.size()) {
                                    return;
                                }
                                infos.get(position).setIsPraise(1);
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                                like_count.setText("已赞");
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                                //数据修改
                                int praiseCount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount()) + 1;
                                infos.get(position).setPraiseCount(String.valueOf(praiseCount));
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here so that onUserBlockedEvent receives events on the main thread while the
        // view exists.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.volunteers_other_type_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // The empty-state view is inflated once and then added to or removed from all_layout by
        // updateData.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        adapter = new VolunteerAdapter(mActivity.getApplicationContext(), infos);
        initRefresh();
        // The list view id is taken from the R class of the neighbours module, not from this app's
        // R.
        listView = (NestedListView) rootView.findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Each tap inflates a fresh popup view, so intOwnerInfo rebinds every field to the
                // new view.
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                popWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The popup is shown before its content is filled in; intOwnerInfo then populates
                // it for the tapped position.
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
            }
        });
        // The first page is requested with a progress indicator as soon as the view is built.
        requestData(true);
        return rootView;
    }

    /**
     * Not a framework callback, so the host activity must forward key events to it. A first back
     * press dismisses a showing popup and consumes the event; otherwise the host activity is
     * finished and false is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing()
                    && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            } else {
                mActivity.finish();
            }
        }
        return false;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
    }

    private void refresh(boolean showProgress) {
        // The flag belongs to this instance, so a load-more in another tab does not turn this
        // refresh into an append.
        isClear = true;
        // The page is reset before the request so that its page parameters ask for the first page.
        listView.resetPage();
        requestData(showProgress);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        // The URL is compared against the same formatted string that requestData posted to, so
        // only list responses reach the parsing branch.
        if (super.requestSuccess(response, url)) {
            String resultStr = JSONHelper.getString(response, "data");
            String fullUrl = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerList");
            if (url.equals(fullUrl)) {
                try {
                    JSONObject obj = new JSONObject(resultStr);
                    // When isNextPage reports false, updateData is skipped, the current contents
                    // stay as they are and load-more is turned off.
                    if (listView.isNextPage(obj)) {
                        listView.setCanLoadMore(true);
                        updateData(obj);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    // Runs for both outcomes, so the page counter advances and the load-more
                    // footer is reset even when no more pages follow.
                    loadComplete();
                } catch (JSONException e) {
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                infos.get(clickPosition).setIsPraise(1);
                infos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(infos.get(clickPosition).getPraiseCount()) + 1));
                like_count.setText("已赞");
                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red);
                adapter.notifyDataSetChanged();
            }
        }
        // Called after every response, including ones the base class rejected, so the refresh
        // spinner always stops.
        uamaRefreshView.refreshComplete();
        return false;
    }

    /**
     * Example: with 20 entries shown, a refresh reply of 3 items leaves 3 entries, while a
     * load-more reply of 10 leaves 30. The empty-state view is shown only when the list ends up
     * with 0 entries.
     */
    private void updateData(JSONObject obj) throws JSONException {
        if (isClear) {
            infos.clear();
        }
        listView.changePage(obj);
        JSONArray array = obj.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            VolunteerInfo info = VolunteerInfo.buildBean((JSONObject) array.get(i));
            infos.add(info);
        }
        if (infos.size() == 0) {
            ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_volunteer);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    private void loadComplete() {
        // Advances the page counter so that the next onLoadMore asks for the following page.
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Clearing the flag makes updateData append the next page instead of replacing the list.
        isClear = false;
        requestData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1 for request code 10 reloads the list from the first page with a progress
        // indicator.
        if (requestCode == 10) {
            if (resultCode == 1) {
                refresh(true);
            }
        } else if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            refreshHelpCount();
        }
    }

    private void refreshHelpCount() {
        // clickPosition was set by the popup that launched the request; the size check protects
        // against the list having shrunk since then. Example: a help count of "2" becomes "3".
        if (ListUtils.isNotEmpty(infos) && clickPosition < infos.size()) {
            int helpCount = ConvertUtils.getIntByString(infos.get(clickPosition).getHelpCount()) + 1;
            infos.get(clickPosition).setHelpCount(String.valueOf(helpCount));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void requestFailure(String error) {
        super.requestFailure(error);
        // Stops the refresh spinner when a request fails, just as requestSuccess does when one
        // succeeds.
        uamaRefreshView.refreshComplete();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event){
        // Starts the refresh view's automatic refresh whenever another part of the app posts a
        // blocked-user event.
        uamaRefreshView.autoRefresh();
    }
}
