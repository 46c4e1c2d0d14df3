/*
 * Searches city names inside the ServiceAreaInfo list passed in under the "infos" extra and lists
 * every match as plain text. Each text change and each keyboard search action reruns the filter
 * into the searchList that the adapter holds. An empty-state view is shown when nothing matches.
 * Touching the list or the screen hides the soft keyboard, and the search button closes the
 * screen.
 */
package com.braberel.activity.server.submitOrder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.neighbours.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceAreaSearchActivity extends BaseActivity implements View.OnClickListener{
    ListView listView;
    ListCommonAdapter adpter;
    EditText et_search_comm;
    TextView tv_search;
    private static boolean isClear;
    FrameLayout all_layout;
    LinearLayout layout;
    List<String> searchList = new ArrayList<>();
    List<ServiceAreaInfo> dataList;
    @Override
    protected void setupViews() {
        // Can be null when the extra is missing. searchData then returns at once and the list
        // stays empty.
        dataList = (List<ServiceAreaInfo>) getIntent().getSerializableExtra("infos");
        listView = (ListView) findViewById(R.id.listview);
        // Returning false after hiding the keyboard lets the ListView still handle the touch, so
        // scrolling keeps working.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏输入法
                View myView = getWindow().peekDecorView();
                if (null != myView) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(myView.getWindowToken(), 0);
                }
                return false;
            }
        });
        // The adapter is built on searchList itself, so searchData must change that list in place
        // and never replace it.
        adpter = new ListCommonAdapter<String>(this, searchList, com.braberel.R.layout.common_textview_only) {

            @Override
            public void convert(ListCommonViewHolder holder, String item, int position) {
                holder.setText(com.braberel.R.id.tv_common, item);
            }
        };
        listView.setAdapter(adpter);
        et_search_comm = (EditText) findViewById(com.braberel.R.id.et_search_comm);
        tv_search = (TextView) findViewById(com.braberel.R.id.tv_search);
        all_layout = (FrameLayout) findViewById(com.braberel.R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(com.braberel.R.layout.no_show, null);
        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        et_search_comm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, so results follow the text with no need to press
                // search.
                searchData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Goes through every city of every province and collects those whose name contains the trimmed
     * query, case-sensitively. The same city name under two provinces is listed twice.
     */
    protected void searchData() {
        if(dataList == null) return;
        searchList.clear();
        String searchStr = et_search_comm.getText().toString().trim();

        for (int i=0;i<dataList.size();i++){
            ServiceAreaInfo serviceAreaInfo = dataList.get(i);
            for (int j=0;j<serviceAreaInfo.getCityList().size();j++){
                String cityStr = serviceAreaInfo.getCityList().get(j);
                // A blank query matches nothing. Clearing the box therefore empties the list and
                // brings up the empty-state view instead of listing every city.
                if (!searchStr.isEmpty()){
                    if (cityStr.contains(searchStr)){
                        searchList.add(cityStr);
                    }
                }
            }
        }

        adpter.notifyDataSetChanged();
        // Example: the query "hai" against the cities ["Shanghai", "Beijing"] keeps one row, so
        // the empty-state view is removed. The query "xyz" gives a count of 0 and adds it.
        if (adpter.getCount() == 0){
            ViewUtils.addView(this, all_layout, layout, com.braberel.R.drawable.icon_no_comm, com.braberel.R.string.no_comm);
        }else{
            ViewUtils.removeView(all_layout, layout);
        }
    }

    @Override
    protected void initialized() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 隐藏输入法
        View myView = getWindow().peekDecorView();
        if (null != myView) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(myView.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.layout_order_search;
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the last one is ignored, but it is still reported to
        // analytics before returning.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // The search button closes the screen rather than running a search, because results are
        // already updated as the user types.
        if (id == com.braberel.R.id.tv_search) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
