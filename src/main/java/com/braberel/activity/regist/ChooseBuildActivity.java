/*
 * Lets the user pick a building within a community. On start it reads the community id, community
 * name and any existing room from the Intent, then queries the server for that community's
 * buildings. It builds a display label and an index letter for each building, fills a
 * sticky-header list and a side letter bar, and highlights the building of the incoming room.
 * Tapping a building either returns a new UnitRoomInfo at once (when getHasHouseInfo() is 0) or
 * opens ChooseRoomActivity, whose OK result is passed straight back. dataList and SourceDateList
 * hold the same GardenBuildInfo objects, and the adapter must exist before the server reply
 * arrives.
 */
package com.braberel.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.adapter.StickyListBuildAdapter;
import com.braberel.domain.GardenBuildInfo;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.domain.resp.QueryGardenBuildingResp;
import com.braberel.net.service.HouseService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.ViewUtils;
import com.braberel.utils.pinyin.CharacterParser;
import com.braberel.utils.pinyin.GardenfPinyinComparator;
import com.braberel.view.NestedStickyListHeadersListView;
import com.braberel.view.SideDigitalBar;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;

public class ChooseBuildActivity extends NormalBigTitleActivity {
    /**
     * Used for the layout inflater and the adapter constructor.
     */
    private Context context = ChooseBuildActivity.this;

    private NestedStickyListHeadersListView listHeadersListView;
    private SideDigitalBar sideBar;
    private TextView dialog;
    private StickyListBuildAdapter adapter;
    private CharacterParser characterParser;

    /**
     * The same list instance is handed to the adapter in initViews; filledData appends to it and
     * returns it, so the reference assigned in querySuccess does not change.
     */
    private List<GardenBuildInfo> SourceDateList = new ArrayList<GardenBuildInfo>();         //存放列表数据
    String[] data;    //存放门牌房间号
    /**
     * One index letter per building, in dataList order, with "#" for entries that do not start
     * with a letter; class-wide and overwritten by each querySuccess.
     */
    public static String[] dataPinYin; //拼音组合后数据
    List<GardenBuildInfo> dataList=new ArrayList<>();              //请求数据为服务器返回房间值
    String communityId;   //小区ID值,用于查询楼座门牌房间号 等传值过来
    String communityName;   //小区名，用于查询楼座门牌房间号 等传值过来
    private GardenfPinyinComparator pinyinComparator;
    HouseService houseService;          //服务器网络请求
    private UnitRoomInfo roomInfo;        //房间信息,用于当前房间处于active状态赋值给当前房间
    /**
     * Index in SourceDateList matching the incoming roomInfo, set by setSelect and -1 when nothing
     * matched; a click forwards roomInfo only when its position equals this.
     */
    int selectPosition=-1;   //选中的房间的位置

    LinearLayout ll_search_btn;           //布局：房间搜素布局（自定义）

    FrameLayout all_layout;
    FrameLayout fl_search_top;     //布局：房间搜索布局

    LinearLayout layout;            //布局：空页面布局
    @Override
    protected int statusBarColor() {
        return ContextCompat.getColor(this, R.color.user_green);
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.address);
    }

    /**
     * Finds the views, prepares the detached empty-page layout, colours the title area, and ends
     * with initViews, which creates the adapter.
     */
    protected void setupViews() {
        ll_search_btn = (LinearLayout) findViewById(R.id.ll_search_btn);
        fl_search_top = (FrameLayout) findViewById(R.id.fl_search_top);


        all_layout = (FrameLayout) findViewById(R.id.all_layout);     //空页面所在的布局
        listHeadersListView = (NestedStickyListHeadersListView) findViewById(R.id.list_choose);  //列表：显示门牌的列表
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so that querySuccess can attach or remove it through ViewUtils.
        layout = (LinearLayout) inflater.inflate(R.layout.no_data_green, null);  //获取空页面布局


        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));    // 大标题背景颜色
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));   //大标题文字颜色
        mTitleBar.setBgColor(R.color.user_green);     //顶部标题栏布局背景颜色
        mTitleBar.customStyleWithLeft(this, "",
                R.mipmap.common_arrow_icon_white_left);

        initViews();
    }

    @Override
    protected void initialized() {
        // Must run before requestData, because the reply callback uses the adapter, the empty-page
        // layout and fl_search_top created here.
        setupViews();
        communityName = getIntent().getStringExtra("communityName");
        communityId = getIntent().getStringExtra("communityId");
        // May be null; setSelect replaces it when it is null or has no community name.
        roomInfo=(UnitRoomInfo)getIntent().getSerializableExtra("UnitRoomInfo");

        //隐藏门牌搜索布局
        fl_search_top.setVisibility(View.GONE);

        requestData();
    }

    private void requestData() {
        if (houseService == null) {
            houseService = RetrofitManager.createService(HouseService.class);
        }
        // The building type comes from a static field of ChooseComActivity, so that screen is
        // expected to have set it first.
        AdvancedRetrofitHelper.enqueue(
                this, houseService.queryGardenBuilding(communityId, ChooseComActivity.houseType),
                new SimpleRetrofitCallback<QueryGardenBuildingResp>() {
                    @Override
                    public void onSuccess(Call<QueryGardenBuildingResp> call, QueryGardenBuildingResp response) {
                        // Clearing first keeps a repeated request from duplicating buildings.
                        // Labels: block "A" with building "3" gives "A-3"; an empty block name
                        // gives just "3".
                        dataList.clear();
                        List<GardenBuildInfo> list = new ArrayList<>();
                        list.addAll(response.data);
                        // 单元名拼接,若单元名为空,则只显示门牌号,若有单元名,则拼接单元名
                        for (GardenBuildInfo data: list) {
                            if(TextUtils.isEmpty(data.getBlockName())){
                                data.setGardenDetail(data.getBuildingNumber());
                            }else{
                                data.setGardenDetail(data.getBlockName() + "-" + data.getBuildingNumber());
                            }
                            dataList.add(data);
                        }
                        querySuccess();
                    }

                    // On failure nothing changes on screen: the list stays as it was and no empty
                    // page is added.
                    @Override
                    public void onError(Call<QueryGardenBuildingResp> call, String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onEnd(Call<QueryGardenBuildingResp> call) {

                    }
                }
        );

    }

    /**
     * 请求成功
     */
    private void querySuccess() {
        // With no buildings only the empty page is shown, and the side bar is never looked up or
        // made visible.
        if (dataList.size() == 0) {
            ViewUtils.addView(this, all_layout, layout,
                    R.drawable.space_icons,
                    R.string.no_xianguan_data);    //没数据 加载空页面
        } else {
            ViewUtils.removeView(all_layout, layout);   //去除空页面

            int size = dataList.size();
            // Both arrays have one slot per building so that filledData can fill them by the same
            // index.
            data = new String[size];
            dataPinYin = new String[size];
            for (int j = 0; j < size; j++) {
                data[j] = dataList.get(j).getGardenDetail();       //将门牌房间号保存在data数组内
            }
            SourceDateList = filledData(data);      //填充数据
            sideBar = (SideDigitalBar) findViewById(R.id.sidrbar);
            dialog = (TextView) findViewById(R.id.dialog);
            sideBar.setTextView(dialog);
            sideBar.setVisibility(View.VISIBLE);

            sideBar.setOnTouchingDigitalChangedListener(new SideDigitalBar.OnTouchingDigitalChangedListener() {
                @Override
                public void onTouchingDigitalChanged(String s) {
                    locationItem(s);
                }
            });

            //求得侧边字母栏的长度
            Set<String> noRepeatTags = new TreeSet<String>();
            for (String s : dataPinYin) {
                noRepeatTags.add(s);
            }
            FrameLayout.LayoutParams sideparams = (FrameLayout.LayoutParams) sideBar.getLayoutParams();
            sideparams.height = Constants.CHAR_HEIGHT * noRepeatTags.size();
            sideBar.setLayoutParams(sideparams);

            adapter.updateListView(SourceDateList);

            // Runs after the adapter has the data, because it selects a row by its index.
            setSelect();  //选中已有房间信息对应的楼栋
        }
        // The search area is hidden in both branches.
        fl_search_top.setVisibility(View.GONE);      //隐藏门牌搜索布局
    }

    /**
     * 选中已有房间信息对应的楼栋，没有房间信息时新建一个
     */
    public void setSelect() {
        // Afterwards roomInfo is never null. A fresh object leaves selectPosition at -1, so it is
        // never forwarded to ChooseRoomActivity.
        if (roomInfo == null || StringUtil.isNull(roomInfo.getCommunityName())) {
            roomInfo = new UnitRoomInfo();
            return;
        }

        for (int i = 0; i < SourceDateList.size(); i++) {
            // Block names are compared with TextUtils.equals, which treats two nulls as equal;
            // building numbers are compared with equals on the list entry's value.
            if (TextUtils.equals(SourceDateList.get(i).getBlockName(), roomInfo.getBlockName())
                    && SourceDateList.get(i).getBuildingNumber().equals(roomInfo.getBuildingNumber())) {
                selectPosition = i;
                adapter.setSelect(i);
                // Scrolls so that the row above the match is at the top, keeping the matched row
                // visible just below it.
                listHeadersListView.setSelection(i - 1);
                break;
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<GardenBuildInfo> filledData(String[] date) {
        // For each label, takes the entry's pinyin and upper-cases it. Only a single character A–Z
        // is kept: "b" becomes "B", while "BC", "" or "3" become "#", and the entry's own
        // gardenPin is overwritten with "#" so the side-bar lookup sees the same letter.
        for (int i = 0; i < date.length; i++) {
            GardenBuildInfo sortModel = dataList.get(i);
            sortModel.setName(date[i]);
            String pinyin = dataList.get(i).getGardenPin();
            String sortString = pinyin.toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                dataPinYin[i] = sortString + "";
            } else {
                dataPinYin[i] = "#";
                sortModel.setGardenPin("#");
            }
            // Appends the dataList object itself, so changes made here are also visible through
            // dataList.
            SourceDateList.add(sortModel);
        }
        return SourceDateList;
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new GardenfPinyinComparator();
        dialog = (TextView) findViewById(R.id.dialog);
        listHeadersListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Marks the row, then chooses a path. For a building with getHasHouseInfo()
                    // equal to 0, the room picker is skipped and the building is returned as a
                    // room. Otherwise ChooseRoomActivity is opened for that building.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        adapter.setSelect(position);
                        adapter.notifyDataSetChanged();

                        //绑定房间将用到
                        Bundle  bundleFromm=new Bundle();
                        if (((GardenBuildInfo) adapter.getItem(position)).getHasHouseInfo() == 0) {
                            Intent intent = new Intent();
                            // Intent.putExtras copies the bundle's contents at call time, so only
                            // the second call, made after "roomInfo" is stored, carries the room.
                            intent.putExtras(bundleFromm);

                            UnitRoomInfo unitRoomInfo=new UnitRoomInfo();
                            unitRoomInfo.setBlockName(((GardenBuildInfo) adapter.getItem(position)).getBlockName());
                            unitRoomInfo.setCommunityName(communityName);
                            unitRoomInfo.setCommunityId(communityId);
                            unitRoomInfo.setBuildingNumber(((GardenBuildInfo) adapter.getItem(position)).getBuildingNumber());
                            unitRoomInfo.setRoomId(((GardenBuildInfo) adapter.getItem(position)).getRoomId());
                            bundleFromm.putSerializable("roomInfo",unitRoomInfo);
                            intent.putExtras(bundleFromm);

                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("communityId", (communityId));
                        bundle.putString("communityName", (communityName));

                         bundle.putString("blockName", (((GardenBuildInfo) adapter.getItem(position)).getBlockName()));
                        bundle.putString("buildingNumber", (((GardenBuildInfo) adapter.getItem(position)).getBuildingNumber()));
                        // Passes the existing room only when the tapped row is the one setSelect
                        // preselected, so the next screen can mark that room.
                        if(roomInfo != null && selectPosition==position) {
                            bundle.putSerializable("UnitRoomInfo", roomInfo);
                        }
                        Intent intent = new Intent(ChooseBuildActivity.this, ChooseRoomActivity.class);
                        intent.putExtras(bundle);
                        // Request code 100 is matched in onActivityResult.
                        startActivityForResult(intent, 100);
                    }
                });

        // Because the adapter holds SourceDateList, entries appended later by filledData appear
        // after updateListView.
        adapter = new StickyListBuildAdapter(context, SourceDateList);
        listHeadersListView.setAdapter(adapter);
        listHeadersListView.setDrawingListUnderStickyHeader(true);
    }

    //返回时；
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the room chosen in ChooseRoomActivity to this screen's caller; a cancelled result
        // leaves this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            ChooseBuildActivity.this.finish();
        }
    }

    /**
     * 根据a-z中的任一个字母来定位选择项，查找ListView中响应的位置
     */
    private void locationItem(String s) {
        // A letter with no building is ignored; otherwise the list jumps to it after a 200 ms
        // delay.
        final int position = getSelectPositionBySidebar(s);
        if (position == -1) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listHeadersListView.setSelection(position);
            }
        }, 200);
    }

    /**
     * 判断当前选择的字母是否在datalist中，若不是，返回-1
     */
    private int getSelectPositionBySidebar(String data) {
        // Linear scan returning the first building whose normalised pinyin equals the letter. For
        // example, letters [A, A, B] and "B" give 2.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getGardenPin().equals(data)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.choose;
    }
}
