/*
 * Lets the user filter a copy of the shared community list by keyword and pick one, returning that
 * item's position in the full list to the caller. setupViews copies DataConstants.dataList into
 * dataList and wires the list, search box and buttons. Every text change or IME search action runs
 * searchComm, which rebuilds searchList from dataList and toggles an empty-state layout. Tapping a
 * result maps it back by community id to its index in dataList and finishes with RESULT_OK.
 * Touching the list or a bare area of the screen hides the soft keyboard.
 */
package com.braberel.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SearchAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.domain.CommunityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目---搜索
 *
 */

public class CommSearchActivity extends BaseActivity implements View.OnClickListener {
    EditText et_search_comm;
    TextView tv_search;
    /**
     * Full candidate list, filled once in setupViews; indexes into this list are what the caller
     * receives as "select".
     */
    List<CommunityInfo> dataList = new ArrayList<>();
    /**
     * Filtered rows. This same instance is handed to SearchAdapter, so searchComm clears and
     * refills it in place instead of assigning a new list.
     */
    List<CommunityInfo> searchList = new ArrayList<>();
    ListView lv_search_list;
    SearchAdapter adpter;
    FrameLayout all_layout; // 整个布局
    LinearLayout layout; // 空白布局

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected int statusBarColor(){
        return ContextCompat.getColor(this, R.color.user_green);
    }

    @Override
    protected void setupViews() {
        // The shared list is copied only when it has data; otherwise dataList stays empty and
        // every search shows the empty state.
        if(CollectionUtils.hasData(DataConstants.dataList)){
            dataList.addAll(DataConstants.dataList);
        }

        lv_search_list = (ListView) findViewById(R.id.lv_search_list);
        lv_search_list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // delivers item clicks after the keyboard is hidden.
                return false;
            }
        });
        adpter = new SearchAdapter(CommSearchActivity.this, searchList);
        lv_search_list.setAdapter(adpter);
        et_search_comm = (EditText) findViewById(R.id.et_search_comm);
        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // Inflated without a parent so it can be added to all_layout only when a search finds
        // nothing, and removed again later.
        layout = (LinearLayout) LayoutInflater.from(CommSearchActivity.this).inflate(R.layout.no_data_green, null);

        //搜索事件
        tv_search.setOnClickListener(new MyOnClickListener(CommSearchActivity.this));

        //enter键搜索
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchComm();
                }
                // Returns false even after searching, so the editor's default handling of the
                // action still runs.
                return false;
            }
        });

        //根据文字填写改变显示内容
        et_search_comm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the results follow the typed text without pressing
                // search.
                searchComm();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommSearchActivity.this, ChooseComActivity.class);
                Bundle b = new Bundle();
                // Finds the tapped item's position in the full list by matching communityId. For
                // example, a search hit whose id sits at dataList index 7 sends select=7. If no id
                // matches, the bundle carries no "select" key.
                for (int i = 0; i < dataList.size(); i++) {
                    if (adpter.getItem(position).getCommunityId().equals(dataList.get(i).getCommunityId())) {
                        b.putInt("select", i);
                        break;
                    }
                }

                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
    }


    /**
     * 搜索功能：根据输入的内容模糊查询列表
     */
    protected void searchComm() {
        if (dataList == null) {
            return;
        }
        // 数据刷新
        searchList.clear();
        // Trimmed so surrounding spaces do not affect matching; text made only of spaces counts as
        // empty.
        String search_word = et_search_comm.getText().toString().trim();
        int l = dataList.size();
        for (int i = 0; i < l; i++) {
            CommunityInfo data = dataList.get(i);
            // 如果关键字匹配
            if (!search_word.isEmpty()) {
                String str_search = data.getCommunityName();
                // Plain, case-sensitive substring match on the community name: keyword "Garden"
                // matches "East Garden", but "garden" does not.
                if (str_search.contains(search_word) ) {
                    searchList.add(data);
                }

            }
        }

        // 数据更新
        adpter.notifyDataSetChanged();

        // 如果没有数据
        if (adpter.getCount() == 0) {
            ViewUtils.addView(CommSearchActivity.this, all_layout, layout, R.mipmap.choose_com_search_empty, R.string.no_search_comm);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity without being consumed by a view hide the keyboard
        // before normal handling continues.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // A click flagged by Tool.isFastDoubleClick() is only tracked and otherwise ignored.
        if(Tool.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {

            // The tv_search view closes the screen without setting a result.
            case R.id.tv_search:
                finish();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
