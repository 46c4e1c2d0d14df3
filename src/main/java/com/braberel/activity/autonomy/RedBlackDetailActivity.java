/*
 * Shows a single post: it takes a NeighbourInfo from the launching intent, renders it at once,
 * then fetches the post again by id and renders it again from the server copy. Rendering uses
 * native text plus one image or an image grid when getIsFromApp is "1", and a web view template
 * when it is "0". It also sets the praise button and its counter. The post, praise and delete
 * requests all go through the base class post helper and return to requestSuccess, which tells
 * them apart by URL tag. The comment and praise lists are two fragments stacked in one container
 * and swapped with hide/show. They report their counts back through the NeighbourAssessListen
 * callbacks, and pull-to-refresh reloads the post and both lists.
 */
package com.braberel.activity.autonomy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.adapter.NeighBourDetailAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.fragment.ExpandListFragment;
import com.braberel.fragment.PraiseFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.NeighbourAssessListen;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.weight.uama_webview.BridgeWebView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the views whose ids its onClick switch handles, and
 * NeighbourAssessListen so the two list fragments can push counts and refresh completion back
 * here.
 */
public class RedBlackDetailActivity extends BaseActivity implements View.OnClickListener,NeighbourAssessListen {
    TextView tv_all_assess, tv_prise, neighbout_prised, tv_tips;
    ImageView iv_arrow, iv_arrow_plus;
    /**
     * Tab ids for the comment list (ASSESS) and the praise list (PRAISE); fType holds the one
     * currently shown, and setType and changeFragment switch on these values.
     */
    private static  final  int ASSESS = 1;
    private static  final  int PRAISE = 2;
    FragmentManager manager;
    PtrFrameLayout frame;
    TextView neighbour_time, neighbour_title, neighbour_content, neighbout_well_tv;
    ImageView iv_neighbour_pic, neighbour_well;
    MyGridView gv_neighbour_pic;
    NeighBourDetailAdapter adapter;
    MaterialHeader header;
    NeighbourInfo info;
    FrameLayout fl_container;
    ExpandListFragment expandListFragment;//全部评论
    PraiseFragment praiseFragment;
    private BridgeWebView webView;
    LinearLayout neighbour_well_ll, ler_save, neighbour_mail, ll;
    /**
     * Post id sent to getNeighborInfoById; it is set once from the intent extra and is not updated
     * when the server copy replaces info.
     */
    private String neiberhourId = "";
    TextView head_text, apply_count;
    /**
     * Attachments of the post, filled only on the native rendering path; the single-image tap in
     * onClick reads element 0 from this list.
     */
    List<AnnexInfo> annexInfos = new ArrayList<>();
    RelativeLayout layout_apply_active;

    @Override
    protected int getLayoutId() {
        return R.layout.red_black_detail;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this,"红黑榜");
        neighbour_time = findViewById(R.id.neighbour_time);
        neighbour_title = findViewById(R.id.neighbour_title);
        neighbour_content = findViewById(R.id.neighbour_content);
        neighbout_well_tv = findViewById(R.id.neighbout_well_tv);
        neighbout_prised = findViewById(R.id.neighbout_prised);
        neighbour_well = findViewById(R.id.neighbour_well);
        neighbour_well_ll = findViewById(R.id.neighbour_well_ll);
        neighbour_mail = findViewById(R.id.neighbour_mail);
        ll = findViewById(R.id.ll);
        gv_neighbour_pic = findViewById(R.id.gv_neighbour_pic);
        iv_neighbour_pic = findViewById(R.id.iv_neighbour_pic);
        iv_neighbour_pic.setOnClickListener(new MyOnClickListener(this));
        head_text = findViewById(R.id.head_right_tv);
        ler_save = findViewById(R.id.ler_save);
        layout_apply_active = findViewById(R.id.layout_apply_active);
        layout_apply_active.setOnClickListener(new MyOnClickListener(this));
        apply_count = findViewById(R.id.apply_count);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        webView = findViewById(R.id.webview_content);
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        // The post passed in by the caller is shown straight away, so the page has content while
        // getNeighborInfoById is in flight; the reply later replaces info and renders the page
        // again.
        info = (NeighbourInfo) getIntent().getSerializableExtra("info");
        neiberhourId = info.getId();
        getNeibourByIdRequest();
        if (info != null) {
            updataNeibourInfo();
        }
        // initRefresh must run before initRequest, because initRequest sets the handler on the
        // frame field that initRefresh looks up.
        initRefresh();
        initRequest();
    }

    /**
     * Fills the page from info. It runs once with the intent copy and again after each successful
     * reload, so the text, image and web views have their visibility set explicitly on each pass.
     * Delete is offered only when getIsOwn is 1: the header text becomes the delete label and
     * ler_save is wired to onClick.
     */
    private void updataNeibourInfo() {
        if (info.getIsOwn() == 1) {
            head_text.setText(R.string.delete);
            ler_save.setOnClickListener(new MyOnClickListener(this));
        }
        neighbour_time.setText(info.getIntime());

        // Types 9 and 10 each get a coloured bracketed tag, rendered through Html.fromHtml, in
        // front of the title; any other type shows the plain title.
        if (info.getTopicType() == 9) {
            neighbour_title.setText(Html.fromHtml("<font color='#acc43d'>" + "[红榜]" + "</font>" + info.getTopicTitle()));
        } else if (info.getTopicType() == 10) {
            neighbour_title.setText(Html.fromHtml("<font color='#acc43d'>" + "[黑榜]" + "</font>" + info.getTopicTitle()));
        }else {
            neighbour_title.setText(info.getTopicTitle());
        }
        // "1" renders the text and attachments natively, and "0" loads getBody into the web view
        // template instead; any other value leaves these views as they were.
        if (info.getIsFromApp().equals("1")) {
            annexInfos = info.getAnnexInfos();
            // Exactly one attachment uses the full-width ImageView, which can be tapped to open
            // the pager. Zero or several attachments go to the grid, so an empty list yields an
            // empty grid.
            if (annexInfos.size() == 1) {
                gv_neighbour_pic.setVisibility(View.GONE);
                iv_neighbour_pic.setVisibility(View.VISIBLE);
                Glide.with(this).load(annexInfos.get(0).getName())
                        .error(R.drawable.image_empty)
                        .placeholder(R.drawable.image_empty)
                        .into(iv_neighbour_pic);
            } else {
                gv_neighbour_pic.setVisibility(View.VISIBLE);
                iv_neighbour_pic.setVisibility(View.GONE);
                setNeigHbourPic();
            }
            neighbour_content.setText(info.getTopicContent());
            neighbour_content.setVisibility(View.VISIBLE);
            neighbour_title.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (info.getIsFromApp().equals("0")) {
            initwWebViewAttr();
            webView.setVisibility(View.VISIBLE);
            neighbour_content.setVisibility(View.GONE);
        }
        setPraised();
        sendMsg();
    }

    /**
     * Picks the grid's column count and item width: 2 or 4 images get two columns, and every other
     * count gets three. Width is the screen width minus one common margin per edge and gap,
     * divided by the columns. For example, with a width of 1080 and a margin of 30, two columns
     * give (1080 - 90) / 2 = 495 and three give (1080 - 120) / 3 = 320.
     */
    private void setNeigHbourPic() {
        int itemWidth = 0;
        if (annexInfos.size() ==4 || annexInfos.size() == 2){
            gv_neighbour_pic.setNumColumns(2);
            itemWidth = (MainApp.width - getResources().getDimensionPixelOffset(R.dimen.common_margin) * 3) / 2;
        }else {
            gv_neighbour_pic.setNumColumns(3);
            itemWidth = (MainApp.width - getResources().getDimensionPixelOffset(R.dimen.common_margin) * 4) / 3;
        }
        adapter = new NeighBourDetailAdapter(RedBlackDetailActivity.this, annexInfos, itemWidth);
        gv_neighbour_pic.setAdapter(adapter);
        // Posted so it runs after the grid has taken its new items; it resets the ScrollView to
        // the top.
        gv_neighbour_pic.post(new Runnable() {
            @Override
            public void run() {
                ScrollView scrollView = RedBlackDetailActivity.this.findViewById(R.id.sv_nda);
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Wraps the post body in a CommonWebInfo and hands it to the shared template loader, which
     * renders it into webView.
     */
    private void initwWebViewAttr() {
        CommonWebInfo item = new CommonWebInfo();
        item.setContent(info.getBody());
        WebViewTemplateUtils.loadTemplate(getContext(), webView, item);
    }

    /**
     * Looks up the pull-to-refresh frame and attaches a MaterialHeader through RefreshUtils. The
     * frame set here is also used to end the refresh animation in requestSuccess, requestFailure
     * and hideSwipe.
     */
    private void initRefresh() {
        frame = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);
        header = new MaterialHeader(this);
        RefreshUtils.initRefresh(header, frame);
    }

    private void initRequest() {
        // Pull-down is allowed only when PtrDefaultHandler judges that the content can be pulled
        // down.
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Reloads the post. The lists reload only when both fragments exist, which is
                // after the first successful post fetch has run initAssess. The spinner is stopped
                // by requestSuccess, requestFailure or a fragment calling hideSwipe.
                getNeibourByIdRequest();
                if (expandListFragment != null && praiseFragment != null) {
                    expandListFragment.requestData(false);
                    praiseFragment.requestData(false);
                }
            }
        });
    }

    /**
     * Binds the two tab headers and their arrow markers. It runs after every successful post
     * fetch, but creates the fragments only when neither exists yet.
     */
    private void initAssess() {
        tv_all_assess = (TextView) findViewById(R.id.tv_all_assess);
        tv_prise = (TextView) findViewById(R.id.tv_prise);
        tv_all_assess.setOnClickListener(new MyOnClickListener(this));
        tv_prise.setOnClickListener(new MyOnClickListener(this));
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        iv_arrow_plus = (ImageView) findViewById(R.id.iv_arrow_plus);
        if (expandListFragment == null && praiseFragment == null) {
            initFragment();
        }

    }

    /**
     * Creates both fragments in fl_container. Both get the post id, and the comment list also gets
     * the getInsuer value as ownuser. It shows the comment list, hides the praise list and
     * registers this activity as their listener. commitAllowingStateLoss lets the transaction go
     * through even after state was saved, since this path runs from a network reply.
     */
    private void initFragment() {
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        expandListFragment = new ExpandListFragment();
        praiseFragment = new PraiseFragment();
        manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("ownuser", info.getInsuer());
        bundle.putString("id", info.getId());
        expandListFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", info.getId());
        praiseFragment.setArguments(bundle1);
        beginTransaction.add(R.id.fl_container, praiseFragment, "fragment2");
        beginTransaction.add(R.id.fl_container, expandListFragment, "fragment1");
        beginTransaction.show(expandListFragment).hide(praiseFragment);
        beginTransaction.commitAllowingStateLoss();
        if (expandListFragment != null) {
            expandListFragment.regiestListener(this);
        }
        if (praiseFragment != null) {
            praiseFragment.regiestListener(this);
        }
        // Re-applies the current tab so the arrow markers match the fragment being shown; fType is
        // ASSESS unless a header tap has changed it.
        setType(fType);
    }
    /**
     * Shows the fragment for the given tab and sets the arrow markers without comparing with or
     * updating fType. Any value other than ASSESS or PRAISE does nothing.
     */
    private void setType(int type){
        switch (type) {
            case ASSESS:
                iv_arrow.setVisibility(View.VISIBLE);
                iv_arrow_plus.setVisibility(View.INVISIBLE);
                manager.beginTransaction().hide(praiseFragment).show(expandListFragment).commitAllowingStateLoss();
                break;
            case PRAISE:
                iv_arrow.setVisibility(View.INVISIBLE);
                iv_arrow_plus.setVisibility(View.VISIBLE);
                manager.beginTransaction().hide(expandListFragment).show(praiseFragment).commitAllowingStateLoss();
                break;
        }
    }
    /**
     * Tab currently shown; it starts at ASSESS and only changeFragment changes it.
     */
    int fType = ASSESS;

    /**
     * Switches tabs in response to a header tap. A tap on the tab already shown is ignored, so no
     * redundant transaction is committed.
     */
    private void changeFragment(int type) {
        switch (type) {
            case ASSESS:
                if (fType != ASSESS) {
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow_plus.setVisibility(View.INVISIBLE);
                    manager.beginTransaction().hide(praiseFragment).show(expandListFragment).commitAllowingStateLoss();
                    fType = ASSESS;
                }
                break;
            case PRAISE:
                if (fType != PRAISE) {
                    iv_arrow.setVisibility(View.INVISIBLE);
                    iv_arrow_plus.setVisibility(View.VISIBLE);
                    manager.beginTransaction().hide(expandListFragment).show(praiseFragment).commitAllowingStateLoss();
                    fType = PRAISE;
                }
                break;
        }
    }

    /**
     * Draws the praise counter and button from info. Type 10 uses its own counter label, icons and
     * already-done text, and other types use the praise strings. The button listener is replaced
     * on every call, so after a successful praise a tap only shows the already-praised toast
     * instead of sending another request.
     */
    private void setPraised(){
        if(info.getTopicType() == 10) {
            neighbout_prised.setText("踩(" + info.getTopicPraise() + ")");
        }else {
            neighbout_prised.setText("赞(" + info.getTopicPraise() + ")");
        }
        if (info.getIsPraised() == 1) {
            if (info.getTopicType() == 10) {
                neighbout_prised.setTextColor(ContextCompat.getColor(mContext,R.color.share_color));
                neighbout_well_tv.setTextColor(ContextCompat.getColor(mContext,R.color.share_color));
                neighbour_well.setBackgroundResource(R.drawable.yicai_icon);
                neighbout_well_tv.setText("已踩");
            }else {
                neighbour_well.setBackgroundResource(R.drawable.icon_well_selected);
                neighbout_well_tv.setText(R.string.have_praised);
                neighbout_prised.setTextColor(ContextCompat.getColor(mContext,R.color.orange_text_color));
                neighbout_well_tv.setTextColor(ContextCompat.getColor(mContext,R.color.orange_text_color));
            }
            neighbour_well_ll.setOnClickListener(new MyOnClickListener(){
                @Override
                public void onClick(View view) {
                    // Quick repeat taps are dropped, as are taps when isShowAddressExamineToast
                    // returns true; the tracking call still runs on every exit path.
                    if(Tool.isFastDoubleClick()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if(ToastUtil.isShowAddressExamineToast(mContext)){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if(info.getTopicType() == 10){
                        ToastUtil.show(R.string.you_have_caid);
                    }else{
                        ToastUtil.show(R.string.you_have_praised);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else{
            neighbout_prised.setTextColor(ContextCompat.getColor(mContext,R.color.common_font_normal));
            neighbout_well_tv.setTextColor(ContextCompat.getColor(mContext,R.color.common_font_normal));
            if(info.getTopicType() == 10){
                neighbout_well_tv.setText("踩");
                neighbour_well.setBackgroundResource(R.drawable.cai_icon);
            }else{
                neighbout_well_tv.setText(R.string.neigbour_praise);
                neighbour_well.setBackgroundResource(R.drawable.icon_well);
            }
            neighbour_well_ll.setOnClickListener(new MyOnClickListener(){
                @Override
                public void onClick(View view) {
                    // Same guards as the listener above; only a tap that passes both sends the
                    // praise request.
                    if(Tool.isFastDoubleClick()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if(ToastUtil.isShowAddressExamineToast(mContext)){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    praised();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Opens the comment screen with request code 100; onActivityResult reloads the comment list
     * when that screen returns result 100.
     */
    private void sendMsg() {
        neighbour_mail.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (ToastUtil.isShowAddressExamineToast(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                qStartActivityForResult(CmtDetailActivity.class, bundle, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Sends the praise with type "0". The count and button change only in requestSuccess, so a
     * failed request leaves them as they were.
     */
    private void praised() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", info.getId());
        params.put("type", "0");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), params);
    }

    /**
     * Handles taps on the tab headers, the delete header button and the single image; quick repeat
     * taps are dropped before the switch.
     */
    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_all_assess:
                changeFragment(ASSESS);
                break;
            case R.id.tv_prise:
                changeFragment(PRAISE);
                break;
            case R.id.ler_save:
                delete();
                break;
            case R.id.iv_neighbour_pic:
                // Opens the image pager on a one-element array holding the single attachment,
                // starting at position 0. This view is visible only when there is exactly one
                // attachment.
                String[] images = new String[1];
                images[0] = annexInfos.get(0).getName();
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("com.braberel.universalimageloader.IMAGES", images);
                intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks for confirmation first: only the confirming button sends removeNeighbor, and the other
     * just dismisses the dialog.
     */
    private void delete() {
        DialogBuilder.showDialog(this, R.string.delete_neighbour, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 获取邻里详情
     */
    protected void getNeibourByIdRequest() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborId", neiberhourId);
        post(UrlConstants.fomatUrl("scNeighborActionV36!getNeighborInfoById"), params, false);
    }

    /**
     * 删除邻里
     */
    protected void deleteRequest() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("nid", info.getId());
        post(UrlConstants.fomatUrl("scNeighborActionV36!removeNeighbor"), params);
    }

    /**
     * Dispatches each reply by comparing its tag with the formatted URL of each call. The
     * pull-to-refresh animation is ended whatever the outcome, and false is returned in every
     * case.
     */
    @Override
    protected boolean requestSuccess(JSONObject response, String requestTag) {
        if (super.requestSuccess(response, requestTag)) {
            if (requestTag.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // Praise succeeded, so info is updated locally instead of being fetched again: it
                // is marked praised and its count goes up by one. The button is redrawn, the
                // caller gets result 1 and the praise list reloads. For example, a count of 4
                // becomes 5 and the counter label shows 5 in brackets.
                info.setIsPraised(1);
                info.setTopicPraise(info.getTopicPraise() + 1);
                setPraised();
                setResult(1);
                if (praiseFragment != null) {
                    praiseFragment.requestData(true);
                }
            } else if (requestTag.equals(UrlConstants.fomatUrl("scNeighborActionV36!removeNeighbor"))) {
                // Deletion returns result 2 to the caller and closes the screen.
                setResult(2);
                ToastUtil.show(R.string.delete_success);
                finish();
            } else if (requestTag.equals(UrlConstants.fomatUrl("scNeighborActionV36!getNeighborInfoById"))) {
                // The data field holds the post as a JSON string that is parsed again. A parse
                // failure is printed and the page keeps its current content.
                String data = JSONHelper.getString(response, "data");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    info = new NeighbourInfo();
                    info = NeighbourInfo.buildBean(jsonObject);
                    // info must be replaced before initAssess, because the fragments created there
                    // take their id arguments from it.
                    initAssess();
                    updataNeibourInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        frame.refreshComplete();
        return false;
    }


    @Override
    protected void requestFailure(String error) {
        // Ends the refresh animation before handing the error to the base class.
        frame.refreshComplete();
        super.requestFailure(error);
    }


    @Override
    public void changeAssessNum(int num) {
        tv_all_assess.setText(getString(R.string.all_assess) + "  " + num);
        tv_all_assess.post(new Runnable() {
            @Override
            public void run() {
                ScrollView scrollView = RedBlackDetailActivity.this.findViewById(R.id.sv_nda);
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void changePriseNum(int num) {
        if(info.getTopicType() == 10) {
            tv_prise.setText("踩" + "  " + num);
        }else {
            tv_prise.setText(getString(R.string.neigbour_praise) + "  " + num);
        }
        neighbout_prised.setText("(" + num + ")");
    }


    @Override
    protected void onResume() {
        if (expandListFragment != null) {
            expandListFragment.regiestListener(this);
        }
        if (praiseFragment != null) {
            praiseFragment.regiestListener(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (expandListFragment != null) {
            expandListFragment.removeListener();
        }
        if (praiseFragment != null) {
            praiseFragment.removeListener();
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 100 && expandListFragment != null)
            expandListFragment.requestData(true);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideSwipe() {
        frame.refreshComplete();
    }

}
