/*
 * Shows a list of volunteers for one type id, fetched from the server, and opens a full-screen
 * popup with one volunteer's details when a row is tapped. onCreate reads the type id from the
 * arguments before onCreateView sends the first request. requestSuccess matches each response by
 * its URL and passes list data to updateData, which refills the shared infos list that the adapter
 * displays. A tap records the row in clickPosition and info, and the popup's like and help-letter
 * buttons then update that entry in place. Back key handling closes the popup before anything
 * else.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.NestedListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerHotFragment extends BaseFragment {
    private NestedListView listViewVolunteer;
    View rootView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * always holds the same reference and positions in it match list rows.
     */
    List<VolunteerInfo> infos;
    UamaRefreshView uamaRefreshView;
    private VolunteerAdapter adapter;
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * A new popup is created on every row tap; the back key handlers and onDestroyView act on the
     * most recent one.
     */
    private PopupWindow popWindow;
    private View popView;
    private UamaImageView members_pic;
    private TextView introduce, adept, job ,name, help_count;
    private RoundCornerImageView blurry;
    private TextView like_count; //个人秀点赞数量
    private LinearLayout menbang, like_layout;
    private ImageView closed, like_icon; //详情显示的状态
    private LinearLayout comment_layout;

    /**
     * Stays "" unless arguments supply a value; sent to the server as volunteerTypeId.
     */
    String typeId = "";
    /**
     * -1 until the first tap; read later by the praise response branch and by refreshHelpCount
     * after the help-letter screen returns.
     */
    int clickPosition = -1;
    /**
     * Entry shown in the open popup; listeners created in intOwnerInfo and setPraised read this
     * field when clicked, so they see the latest tapped volunteer.
     */
    VolunteerInfo info;

    /**
     * The type id is stored under key "type", which onCreate reads back; going through arguments
     * lets the value survive when the framework recreates the fragment.
     */
    public static VolunteerHotFragment newInstance(String typeId){
        VolunteerHotFragment fragment=new VolunteerHotFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the popup so it does not stay on screen after the view that anchors it is gone.
        if(popWindow != null){
            popWindow.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            typeId=bundle.getString("type");
        }
    }

    /**
     * isLoading is passed through to post: the first load passes true and pull-to-refresh passes
     * false. The response is matched in requestSuccess by the same formatted URL.
     */
    public void requestData(boolean isLoading){
        RequestParams params1 = new RequestParams();
        addCommonParams(params1);
        params1.put("volunteerTypeId",typeId);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerHotList"), params1, isLoading);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.volunteer_hot_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Empty-state view inflated once with no parent; updateData adds it to all_layout when
        // there is no data and removes it otherwise.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        // The adapter receives the same infos instance, so in-place edits followed by
        // notifyDataSetChanged show up in the list.
        adapter = new VolunteerAdapter(mActivity.getApplicationContext(), infos);
        //侦听刷新
        initRefresh();
        listViewVolunteer = (NestedListView) rootView.findViewById(R.id.volunteers);
        listViewVolunteer.setAdapter(adapter);

        listViewVolunteer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap inflates a fresh dialog view; intOwnerInfo must run after this because
                // it looks up every child view inside popView.
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // MATCH_PARENT in both directions, anchored on all_layout, so the popup covers the
                // whole fragment.
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        //侦听悬窗中的返回键
        rootView.setFocusable(true);
        // The root view must be focusable in touch mode to receive key events, which lets
        // backlistener close the popup.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(backlistener);
        requestData(true);
        return rootView;
    }

    //点赞
    private void praised(String myid){
        RequestParams params=new RequestParams();
        addCommonParams(params);
        params.put("id", myid);
        params.put("type", "1");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), params);
    }

    /**
     * Records the tapped position and its entry, binds the popup's widgets to them and wires the
     * popup's buttons. For example, tapping the third row sets clickPosition to 2 and info to
     * infos.get(2).
     */
    private void intOwnerInfo(int position){
        clickPosition=position;
        info = infos.get(position);
        menbang = (LinearLayout) popView.findViewById(R.id.menbang);
        closed = (ImageView) popView.findViewById(R.id.closed);
        like_icon= (ImageView) popView.findViewById(R.id.like_icon);
        members_pic = (UamaImageView) popView.findViewById(R.id.members_pic);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        adept = (TextView) popView.findViewById(R.id.adept);
        name = (TextView) popView.findViewById(R.id.name);
        job= (TextView) popView.findViewById(R.id.job);
        blurry = (RoundCornerImageView) popView.findViewById(R.id.blurry);
        like_count = (TextView)popView.findViewById(R.id.like_count);
        help_count = (TextView)popView.findViewById(R.id.help_count);
        like_layout = (LinearLayout)popView.findViewById(R.id.like_layout);
        comment_layout = (LinearLayout)popView.findViewById(R.id.comment_layout);

        // 发求助信
        comment_layout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored; every exit path still calls trackViewOnClick, so
                // the click is always reported for analytics.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Stops here whenever isShowAddressExamineToast returns true for the activity,
                // before any other check.
                if(ToastUtil.isShowAddressExamineToast(mActivity)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // Sending a help letter to one's own profile is blocked with a toast.
                if(info.isOwn()) {
                    ToastUtil.show(mActivity, "无法给自己发求助信息");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Bundle bundle = new Bundle();
                // Type "2" and the volunteer id go to the letter screen; request code 1008 is
                // matched in onActivityResult, which raises the help count on RESULT_OK.
                bundle.putString("type", "2");
                bundle.putString("userId", info.getVolunteerId());
                qStartActivityForResult(OwenerCommEmailActivity.class, bundle, 1008);
                popWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 点赞
        setPraised(position);

        name.setText(info.getVolunteerName());
        job.setText(String.format("岗位：%s", StringUtils.newString(info.getBusiness())));
        adept.setText(String.format("擅长：%s", StringUtils.newString(info.getAdept())));
        introduce.setText(StringUtils.newString(info.getIntroduce()));
        help_count.setText(String.format("求助%s", StringUtils.newString(info.getHelpCount())));
        // 设置头像
        members_pic.destroyDrawingCache();
        String imageSmallUrl = StringUtils.newString(NeighboursImageUtils.getImageSmallUrl(info.getVolunteerPic()));
        FrescoUtils.loadUrl(mActivity,members_pic,imageSmallUrl);

        // Loads the same small image again as a bitmap to blur into the background; on failure the
        // default portrait is blurred instead, so the background still gets an image.
        ImageLoader.getInstance().load(imageSmallUrl, new ImageLoader.LoaderListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Blurry.with(getContext()).from(bitmap).into(blurry);
            }
            @Override
            public void onFailed(String errMsg) {
                Bitmap mbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_portrait);
                Blurry.with(getContext()).from(mbitmap).into(blurry);
            }
        });
        // The close button and the menbang area both just dismiss the popup.
        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        menbang.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    //初始化点赞的布局
    private void setPraised(final int position){
        // Initial like state comes from info: isPraise 1 draws the red icon and text, any other
        // value draws black.
        like_count.setText(String.format("点赞 %s", StringUtils.newString(info.getPraiseCount())));
        //0/1 未点赞/已点赞
        if(info.getIsPraise() == 1){
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
        }else{
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }

        // Toggles the like: a liked entry calls cancelPraise, otherwise praise. The label, icon
        // and list entry change only inside the success callbacks, so a request that never
        // succeeds leaves the display unchanged.
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if(ToastUtil.isShowAddressExamineToast(mActivity)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if(info.getIsPraise() == 1){
                    NeighbourDetailUtils.cancelPraise(getContext(), info.getVolunteerId(), new SuccessListener() {
                        @Override
                        public void success() {
                            // The position was captured when the popup opened, so the bounds check
                            // stops the update if the list has shrunk since then.
                            if(ListUtils.isNotEmpty(infos) && position < infos.size()){
                                int lastcount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount()) -1;
                                // Clamped at zero: a stored count of "0" gives -1, which is shown
                                // and saved as 0.
                                lastcount = lastcount<0?0:lastcount;

                                infos.get(position).setIsPraise(0);
                                infos.get(position).setPraiseCount(String.valueOf(lastcount));
                                like_count.setText(String.format("点赞 %s", lastcount));
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                }else{
                    // Unlike the cancel path, the bounds check runs before the request is sent.
                    if(ListUtils.isNotEmpty(infos) && position < infos.size()){
                        NeighbourDetailUtils.praise(getContext(), info.getVolunteerId(), "1", new SuccessListener() {
                            @Override
                            public void success() {
                                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                                // Example: a stored count of "12" becomes 13, which is written
                                // back as "13", shown in the label, and redrawn in the row by the
                                // adapter.
                                int lastcount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount()) + 1 ;

                                infos.get(position).setIsPraise(1);
                                infos.get(position).setPraiseCount(String.valueOf(lastcount));
                                like_count.setText(String.format("点赞 %s", lastcount));
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Consumes only the first ACTION_DOWN of the back key while the popup is showing; in every
     * other case it returns false so normal back handling goes on.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                if (popWindow != null && popWindow.isShowing()
                        && event.getRepeatCount() == 0) {
                    popWindow.dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    private void initRefresh(){
        uamaRefreshView = (UamaRefreshView)rootView.findViewById(R.id.material_style_ptr_frame);
        // Pull-to-refresh reloads without the loading indicator.
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false);
            }
        });
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        // Parsing happens only when the base class reports success, but refreshComplete runs in
        // every case so the spinner always stops.
        final boolean success = super.requestSuccess(response, url);
        if(success){
            String data = JSONHelper.getString(response, "data");
            // Requests are told apart by comparing the URL with the same formatted strings used
            // when posting.
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerHotList"))) {
                try {
                    // Malformed JSON is only printed; the list keeps its current contents.
                    updateData(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // Updates the entry at clickPosition; the label reads info, which was taken from
                // that same position when the popup opened, so it shows the new count.
                infos.get(clickPosition).setIsPraise(1);
                infos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(infos.get(clickPosition).getPraiseCount()) + 1));
                like_count.setText(String.format("点赞 %s", StringUtils.newString(info.getPraiseCount())));
                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                adapter.notifyDataSetChanged();
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    private void updateData(JSONObject object) throws JSONException {
        // Cleared first so a refresh replaces the list rather than appending to it. getJSONArray
        // throws JSONException when either key is missing, and requestSuccess catches it.
        infos.clear();
        JSONArray volunteerContacts = object.getJSONArray("volunteers");
        JSONArray volunteerActives = object.getJSONArray("volunteerActives");

        // The placeholder appears only when both arrays are empty; if only "volunteers" is empty,
        // the placeholder is removed and the list stays empty.
        if(volunteerContacts.length() == 0 && volunteerActives.length() == 0){
            ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_volunteer);
        }else{
            ViewUtils.removeView(all_layout, layout);
        }

        if(volunteerContacts.length() > 0){
            for (int i = 0; i < volunteerContacts.length(); i++) {
                VolunteerInfo info = VolunteerInfo.buildBean((JSONObject) volunteerContacts.get(i));
                infos.add(info);
            }
            // Scrolls back to the top after a refill.
            listViewVolunteer.setSelection(0);
        }

        if(volunteerActives.length() > 0){
            for(int j = 0; j < volunteerActives.length(); j++){
                JSONObject object1 =  (JSONObject)volunteerActives.get(j);
            }
        }
        // Runs after both branches, so an emptied list is redrawn as well.
        adapter.notifyDataSetChanged();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 reloads the list only when resultCode is 1; code 1008 comes back from
        // the help-letter screen.
        if(requestCode == 10){
            if(resultCode == 1){
                requestData(true);
            }
        }else if(requestCode == 1008&&resultCode==Activity.RESULT_OK){
            refreshHelpCount();
        }
    }

    @Override
    protected void requestFailure(String errorMsg) {
        // Stops the refresh spinner on failure too.
        super.requestFailure(errorMsg);
        uamaRefreshView.refreshComplete();
    }

    /**
     * Raises the help count of the last tapped entry locally instead of reloading: "4" becomes "5"
     * and the row is redrawn.
     */
    private void refreshHelpCount() {
        if(ListUtils.isNotEmpty(infos) && clickPosition < infos.size()){
            int lastCount = ConvertUtils.getIntByString(infos.get(clickPosition).getHelpCount()) + 1;
            infos.get(clickPosition).setHelpCount(String.valueOf(lastCount));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Not an override, so the host must forward key events here. A first back press closes an open
     * popup and returns true; otherwise a back press finishes the host activity when one is
     * attached, and the method returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            }else if(mActivity != null){
                mActivity.finish();
            }
        }
        return false;
    }
}
