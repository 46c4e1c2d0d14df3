/*
 * Lets the user pick a courier company and returns it to the caller with result code 1992 and the
 * extras ems_name and emsCode. setupViews reads the bundled express_data.json asset and posts its
 * text to messageHandler. The handler parses the text with Gson and puts the always list and then
 * the company list into all. It then gives all to the adapter and passes the section keys and
 * alphaIndexer to the SortWidget. Click positions index straight into all, so all and the adapter
 * must hold the same list in the same order.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ExpressFirmListAdapter;
import com.braberel.domain.ExpressBean;
import com.braberel.domain.ExpressEntity;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.SortWidget;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Title:选择快递公司
 * Package:com.braberel.activity.my.customerServer
 */
public class ExpressFirmActivity extends BaseActivity {

    /**
     * Static, so the value read from the intent stays readable through getSelectExpress after this
     * activity finishes, and a later launch overwrites it.
     */
    static String selectExpress;
    private ListView list;
    List<ExpressBean> all = new ArrayList<>();
    SortWidget sortWidget;
    HashMap<String,Integer> alphaIndexer;
    @Override
    protected void setupViews() {
        mContext = this;
        StyleUtil.customStyleWithLeft(this,"选择快递公司");
        selectExpress = getIntent().getStringExtra("selectExpress");
        list = (ListView) findViewById(R.id.express_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position maps directly to all because the adapter was given that same list.
                intent.putExtra("ems_name", all.get(position).getName());
                intent.putExtra("emsCode", all.get(position).getNumber());
                setResult(1992,intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mContext = this;
        sortWidget=SortWidget.create(this);
        alphaIndexer = new HashMap<String,Integer>();
        // The asset is read on the calling thread; the parsing runs later, when the Handler, bound
        // to this thread's looper, handles the message.
        String express = Utils.getFromAssets(mContext, "express_data.json");
        Message message = new Message();
        message.obj = express;
        messageHandler.sendMessage(message);
    }
    /**
     * Returns the sorted distinct upper-cased shortPin values with 热 moved to the front, and also
     * fills alphaIndexer as a side effect. For each run of entries that share the same getAlpha
     * value, it records the run's first index; if entries 0 to 2 share one value and entry 3 has
     * another, the indexer gets 0 and 3. A later run with a value already seen overwrites the
     * earlier index. A null or empty list returns an empty key list, with no 热 added.
     */
    private List<String> getKey(List<ExpressBean> sourceData){
        List<String> key=new ArrayList<String>();
        Set<String> set = new HashSet<String>();
        String currentStr="";
        String previewStr="";
        if(sourceData!=null && sourceData.size()>0){
            for(int i=0;i<sourceData.size();i++){
                ExpressBean bean =  sourceData.get(i);
                currentStr=Utils.getAlpha(bean.getShortPin());
                // The first entry is compared with an empty string because it has no previous
                // entry.
                previewStr=(i-1)>=0 ?  Utils.getAlpha(sourceData.get(i-1).getShortPin()) : "";
                if(!previewStr.equals(currentStr)){
                    alphaIndexer.put(currentStr,i);
                }
                String shortPin = sourceData.get(i).getShortPin();
                if(!TextUtils.isEmpty(shortPin))
                {
                    set.add(shortPin.toUpperCase());
                }
            }
            key.addAll(set);
            Collections.sort(key);
            // Removing first and then inserting at index 0 keeps 热 from appearing twice; it is
            // inserted even when no shortPin had that value.
            key.remove("热");
            key.add(0 ,"热");
        }
        return key;
    }
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String data = (String) msg.obj;
            Gson gson = new Gson();
            ExpressEntity expressEntity = gson.fromJson(data,ExpressEntity.class);
            // If either list is absent from the JSON, the matching getter's value is handed to
            // addAll, which throws on null.
            ArrayList<ExpressBean> alwaysList = expressEntity.getAlwaysList();
            ArrayList<ExpressBean> companyList = expressEntity.getCompanyList();
            all.addAll(alwaysList);
            all.addAll(companyList);
            ExpressFirmListAdapter adapter = new ExpressFirmListAdapter();
            adapter.setContext(mContext).setT(all);
            list.setAdapter(adapter);
            // getKey(all) runs before setIndexes is called, so alphaIndexer is already filled when
            // the widget receives it.
            sortWidget.setIndexes(getKey(all).toArray(), list ,alphaIndexer);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity; every key returns false, and the base onKeyDown is
        // never called.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return false;
    }
    public static String getSelectExpress() {
        return selectExpress;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_express;
    }

    /**
     * Left empty; all setup happens in setupViews.
     */
    @Override
    protected void initialized() {

    }
}
