/*
 * Lets the user pick personal tags and save them. initialized binds the grid adapter to infos and
 * loads the label list, and labels the server marks "1" are also put into addInfos. The add-tag
 * link opens SelectTagDialog, and each entered label is appended to both lists as selected. The
 * next button joins the addInfos labels with commas, uploads the string and, on success, returns
 * the list and the string as the activity result and finishes. addInfos is public and the adapter
 * is given this activity, so the adapter can reach the selection.
 */
package com.braberel.activity.my.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyLabelsGridAdapter;
import com.braberel.net.service.UserService;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyGridView;
import com.belvabex.neighbours.dialog.SelectTagDialog;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 个性标签
 */
public class MyLabelExchangeActivity extends BaseActivity implements View.OnClickListener {
	private MyGridView write_room_gv;
	private TextView write_room_tag;
	private Button write_room_next1;
	/**
	 * Every label shown in the grid: the server's labels plus the ones added in the dialog.
	 */
	private ArrayList<WorkRoomTagInfo> infos = new ArrayList<WorkRoomTagInfo>();
	//标签adapter
	private MyLabelsGridAdapter adapter;
	//添加的标签
	public ArrayList<WorkRoomTagInfo> addInfos = new ArrayList<WorkRoomTagInfo>();

	private Context mContext;

	/**
	 * The comma-joined selection, built in onClick just before uploadMyLabels sends it and also
	 * returned to the caller.
	 */
	String mLabels = "";
	private View dialog;

	@Override
	protected int getLayoutId() {
		// mContext is assigned as a side effect of getLayoutId, and initialized later passes it to
		// the adapter.
		mContext = this;
		return R.layout.my_labels_layout;
	}

	@Override
	protected void setupViews() {
		setBitTitle("个性标签");
		write_room_gv = (MyGridView) findViewById(R.id.write_room_gv);
		write_room_tag = (TextView) findViewById(R.id.write_room_tag);
		write_room_next1 = (Button) findViewById(R.id.write_room_next1);
		write_room_next1.setOnClickListener(this);
		write_room_tag.setOnClickListener(this);
		// 添加标签下边线
		write_room_tag.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		write_room_tag.getPaint().setAntiAlias(true);
	}
	@Override
	public boolean isBigTitle(){return true;}

	@Override
	protected void initialized() {
		// Replaces addInfos with a new empty list, so the selection starts from the server
		// response.
		addInfos = new ArrayList<WorkRoomTagInfo>();
		adapter = new MyLabelsGridAdapter(mContext, infos);
		write_room_gv.setAdapter(adapter);
		adapter.setActivity(MyLabelExchangeActivity.this);
		requestData();
	}
	
	private void requestData(){
		Call<SimpleListResp<WorkRoomTagInfo>> call = RetrofitManager.createService(UserService.class).requestLabel();
		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<WorkRoomTagInfo>>(){
			@Override
			public void onSuccess(Call<SimpleListResp<WorkRoomTagInfo>> call, SimpleListResp<WorkRoomTagInfo> response) {
				// infos is cleared before refilling so the grid does not repeat labels.
				infos.clear();
				if (response.getData()!=null) {
					infos.addAll(response.getData());
					for (int i = 0; i < response.getData().size(); i++) { 
						WorkRoomTagInfo info = response.getData().get(i);
						// "1" marks a preselected label. The same objects go into both lists, so
						// the grid and the selection share instances.
						if ("1".equals(info.getIsSelect())) {
							addInfos.add(info);
						}
					}
				}
				adapter.notifyDataSetChanged();

			}
			@Override
			public void onEnd(Call<SimpleListResp<WorkRoomTagInfo>> call) {
			}
			@Override
			public void onError(Call<SimpleListResp<WorkRoomTagInfo>> call, String errCode, String errMsg) {
			}
		});
	}
	
	private void uploadMyLabels() {
		Call<BaseResp> call = RetrofitManager.createService(UserService.class).modifyLabel(mLabels);
		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
			@Override
			public void onSuccess(Call<BaseResp> call, BaseResp response) {
				Intent intent = new Intent();
				// The caller receives RESULT_OK with the label list under "labels" and the joined
				// string under "labelStr".
				intent.putExtra("labels", addInfos);
				intent.putExtra("labelStr", mLabels);
				setResult(RESULT_OK, intent);

				finish();
			}
			@Override
			public void onEnd(Call<BaseResp> call) {
			}
			@Override
			public void onError(Call<BaseResp> call, String errCode, String errMsg) {
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			return;
		}
		switch (arg0.getId()) {
			case R.id.write_room_next1://下一步
				// An empty selection shows a toast asking for 1 to 6 tags and uploads nothing.
				if (addInfos != null && addInfos.size() <= 0) {
					ToastUtil.show("请选择1-6个标签");
					SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
					return;
				} else if (addInfos.size() > 0) {
					// The first label has no leading comma, so labels A, B and C give "A,B,C".
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < addInfos.size(); i++) {
						if (i == 0) {
							builder.append(addInfos.get(i).getLabel());
						} else {
							builder.append(",");
							builder.append(addInfos.get(i).getLabel());
						}
					}
					mLabels = builder.toString();

					uploadMyLabels();

				}
				break;
			case R.id.write_room_tag:// 添加标签
				// More than five means six are already chosen. With six the toast appears, and
				// with five the dialog opens, which allows a sixth.
				if (addInfos != null && addInfos.size() > 5) {
					ToastUtil.show("最多选择6个");
				} else {
					showPopWindow();
				}
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
	}
	private void showPopWindow() {

		final SelectTagDialog dialog = new SelectTagDialog(MyLabelExchangeActivity.this);
		dialog.show();
		// The keyboard is requested 400 ms after show rather than immediately, so the dialog is
		// already on screen when it is opened.
		DelayUtils.doAfterDelay(400, new DelayUtils.DelayDoListener() {
			@Override
			public void doAction() {
				openKeyboard();
			}
		});
		dialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
			@Override
			public void setTag(String label){
				downOk(label);
			}
		});
	}

	/**
	 * 标签编辑--确定按钮
	 */
	private void downOk(String string) {
		// A new tag gets the same "1" selected mark as preselected server tags. A label equal to
		// an existing one gets a second entry.
		WorkRoomTagInfo info = new WorkRoomTagInfo();
		info.setIsSelect("1");
		info.setLabel(string);
		infos.add(info);
		addInfos.add(info);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies to the dialog field, not the SelectTagDialog local in showPopWindow. A first
		// back press hides that view if it is visible and consumes the key, and otherwise the
		// default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
				dialog.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
