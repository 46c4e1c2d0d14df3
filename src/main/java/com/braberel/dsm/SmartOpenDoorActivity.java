/*
 * Screen for opening door locks over Bluetooth LE. On create it checks the user's real-name
 * approval status and then asks the server whether door opening is allowed. Only after that does
 * it start the BLE service, download the device list, store it in the local database, register
 * each device MAC and split the devices into gate and unit lists shown in two views. Tapping a
 * door runs a two-phase pulse animation followed by a rotation and sends the open command. It then
 * waits for the broadcast receiver to call back success or failure, or for a 15-second timeout, to
 * reset the image and the busy flag. The receiver is registered only between onResume and onPause.
 */
package com.braberel.dsm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.elrovia.BLEBroadcastReceiver;
import com.elrovia.BLEOpenRecord;
import com.elrovia.GREENBluetoothLeService;
import com.elrovia.Variables;
import com.elrovia.greencity.GREENBLE;
import com.elrovia.greencity.GREENCITYBLEProtocolFactory;
import com.elrovia.util.Util;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.AuthenticationActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.dsm.adapter.GateDeviceAdapter;
import com.braberel.dsm.adapter.GreenDeviceAdapter;
import com.braberel.dsm.bean.Device;
import com.braberel.dsm.util.ViewUtil;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.VisitorService;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalDb;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * 类说明：智能门禁Activity
 */
public class SmartOpenDoorActivity extends BaseActivity
		implements FinalDb.DbUpdateListener, LinearLayoutForListView.OnOpenClickListener {
	
	/**
	 * Full list from the last successful download; being static, its contents survive across
	 * instances of this activity.
	 */
	public static List<Device> mDeviceList = new ArrayList<Device>();
	
	/**
	 * Split views of mDeviceList by usetype. initView passes these exact list objects to the two
	 * adapters, so they are cleared and refilled in place, never reassigned.
	 */
	public static List<Device> mUnitDeviceList = new ArrayList<Device>() ;
	public static List<Device> mGateDeviceList = new ArrayList<Device>();
	
	private LinearLayoutForListView mUnitDeviceView ;
	private LinearLayoutForListView mGateDeviceView ;
	
	private GreenDeviceAdapter mUnitDeviceAdapter ;
	private GateDeviceAdapter mGateDeviceAdapter ;

    private ImageView mBakOpendoor;
	
	/**
	 * Sent as bytes in the platform default charset by openGreenDevice.
	 */
	private String openCMD = "Open the door" ;
	
	private TextView mEmptyUnitList;
	private TextView mEmptyGateList;
	
	/**
	 * Set false only when the server allows door opening and the phone lacks BLE. It gates both
	 * the receiver registration in onResume and the unregistering in onPause.
	 */
	private boolean HAS_SYSTEM_FEATURE_BLUETOOTH_LE = true;
	
	/**
	 * Static user and community ids, filled in isCanOpenDoor before initData reads them; account
	 * is also copied into the service's static account field.
	 */
	public static String account = null;
	public static String comminityId = null;
	private boolean IS_OPENNING_DOOR = false;		// 用以判断是否正在启动开门进程,防止重复点击开门
	
	private ImageView mIvOpendoor;			// 当前正在开门的“门”标识图片
	
	/**
	 * Checked when the second pulse phase ends: true means the rotation is not started. The
	 * timeout and both BLE callbacks set it, and each new open resets it.
	 */
	private boolean STOP_ANIMATION = false;
	/**
	 * Main-thread handler for the 15-second timeout. mRunnable holds the pending task so a BLE
	 * result can cancel it, and it is nulled once the task runs.
	 */
	private Handler mHandler = new Handler();
	private Runnable mRunnable = null;
	
	/**
	 * 广播接收器
	 */
	private BLEBroadcastReceiver bleBroadcastReceiver = new BLEBroadcastReceiver();

	
	/**
	 * MAC of the last tapped device, used both for the send and for the success broadcast record.
	 */
	private String onClickDeviceMac;

	String subjectId;
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must precede setContentView on the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_green_main);
        
        Variables.activity = this;
        subjectId = getIntent().getStringExtra("subjectId");
        StyleUtil.customStyleWithRight(this, "智能开门",R.drawable.head_info,
				new MyOnClickListener() {

					@Override
					public void onClick(View v) {
						if (!Tool.isFastDoubleClick()) {
							Bundle bundle = new Bundle();
                            bundle.putString("subCommunityId",subjectId);
                            bundle.putBoolean("isButler", true);
							ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity",bundle);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
        
        // The database named here is the one showDevices rewrites, with version 1 and this
        // activity as its update listener.
        MainApp.variables.mFinalDB = FinalDb.create(this, "dsmgreen", false, 1, this) ;
        
        initView();
        // status starts at -1, so with no current user it falls to the last branch. 1 (approved)
        // goes on to the server check, 0 (pending review) closes the screen after the dialog, and
        // any other value offers the verification flow.
        if (DataConstants.getCurrentUser() != null){
            status = DataConstants.getCurrentUser().getRealnameApproveStatus();
        }

        if (status == 1) {
            isCanOpenDoor();
        } else if (status == 0) {
            showDialog("您的实名认证信息正在审核中，请耐心等待");
        } else {

            // Cancel closes the screen. Confirm opens the verification screen with request code
            // 100, whose result onActivityResult handles.
            MessageDialog.ShowOauthDialog(mContext, "", "", new MessageDialog.DoubleButtonClickListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {
                    qStartActivityForResult(AuthenticationActivity.class, null, 100);
                }
            });
        }
    }

    int status = -1;

    /**
     * Asks the server whether this user may open doors; only a data value of "1" continues.
     * onError only calls the superclass handler, so the screen stays open with empty lists.
     */
    private void isCanOpenDoor(){
        AdvancedRetrofitHelper.enqueue(
                this, createV37CallService(VisitorService.class).isCanOpenDoor(), new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        super.onSuccess(call, response);
                        if ("1".equals(response.getData())){
                            // Without BLE the device list is still loaded and shown; the BLE
                            // service is started only when the feature exists.
                            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                HAS_SYSTEM_FEATURE_BLUETOOTH_LE = false;
                                Toast.makeText(mContext, "手机不支持蓝牙ble协议,无法使用蓝牙开门功能", Toast.LENGTH_SHORT).show();
                            } else {
                                startService(new Intent(mContext, GREENBluetoothLeService.class));
                            }
                            // account and comminityId must be set before initData, which returns
                            // early with a toast if either is empty.
                            account = DataConstants.getCurrentUser().getUserId();
                            GREENBluetoothLeService.account = account;
                            comminityId = DataConstants.getCommunityId();
                            Log.d("maina", "account=" + account);
                            initData();
                        } else {
                            showDialog("智能开门权限已被关闭，如有疑问请\n联系物业服务中心");
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, BaseResp error) {
                        super.onError(call, error);
                    }
                });
	}

	/**
	 * Non-cancelable dialog whose only button closes the activity; used for the pending-review and
	 * permission-off cases.
	 */
	private void showDialog(String msg) {

	    AlertDialog alertDialog = new AlertDialog.Builder(this)
			.setMessage(msg)
			.setCancelable(false)
			.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			}).create();
	    alertDialog.show();
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();  
		// Registered in onResume and removed in onPause, so open results reach this screen only
		// while it is in the foreground.
		if(HAS_SYSTEM_FEATURE_BLUETOOTH_LE){
			// 注册广播接收器
			IntentFilter inf = new IntentFilter() ;
			inf.addAction("com.elrovia.BLEBroadcastReceiver.ACTION_BLE_ERROR") ;				// ble操作出错时发出的广播
			inf.addAction("com.elrovia.BLEBroadcastReceiver.ACTION_SHAKING_BLE_ERROR") ;		// 开启蓝牙出错时发出的广播
			inf.addAction("com.elrovia.BLEBroadcastReceiver.ACTION_WRITTEN_SUCCESS") ;		// 接收到ble设备传回的信息 时发出的广播
			registerReceiver(bleBroadcastReceiver, inf) ;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(HAS_SYSTEM_FEATURE_BLUETOOTH_LE){
			// 注销广播接收器
			unregisterReceiver(bleBroadcastReceiver) ;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void initialized() {
		
	}

	@Override
	protected void setupViews() {
		
	}


	private void initData(){
		if( Util.isEmpty(account) ) {
			Toast.makeText(this, "没有获取到用户ID", Toast.LENGTH_SHORT).show();
			return;
		}
		if( Util.isEmpty(comminityId) ) {
			Toast.makeText(this, "没有获取到社区ID", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cleared before the request is sent. If the request fails, the permitted MAC list stays
		// empty until a later load succeeds.
		GREENBluetoothLeService.hasShakePermissionDeviceList.clear();

		//请求网络，获取设备列表等
        OkHttpClient client = new OkHttpClient.Builder().build();
        // account and comminityId go into the query string as they are, without URL encoding.
        Request request = new Request.Builder().url("https://doorlock.example:8080/base/app/showHomePageItem.action"+String.format("?account=%1$s&comminityId=%2$s", account, comminityId)).get().build();
		// enqueue runs the request off the main thread. onResponse parses the JSON there and hands
		// the list to showDevices on the UI thread, because showDevices touches views and the
		// adapters' lists.
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp calls back on its own thread; the toast and the rows are made on the main thread.
                runOnUiThread(() -> ToastUtil.show(mContext,"网络错误"));
            }

			@Override
			public void onResponse(okhttp3.Call call, Response response) throws IOException {
				// A non-2xx reply or a missing body is ignored silently, with no toast and no list
				// update.
				if (response.isSuccessful() && response.body() != null) {
					String result = response.body().string();

					Gson gson = new Gson();

					TypeToken<List<Device>> type = new TypeToken<List<Device>>() {
					};
					// Gson returns null for an empty body, which showDevices treats like an empty
					// list.
					List<Device> devices = gson.fromJson(result, type.getType());
					runOnUiThread(() -> showDevices(devices));
				}
			}
		});
	}

	private void showDevices(List<Device> devices) {
					// When nothing is found, an alert is shown and the previous lists, database
					// rows and views are left untouched.
					if (devices == null || devices.isEmpty()) {
						ViewUtil.showGreenAlertDialog(SmartOpenDoorActivity.this, "未发现智能门禁") ;
					} else {
					
						// The database is made to match the new list exactly: every stored Device
						// row is deleted before each downloaded one is saved.
						mDeviceList.clear() ;
						mDeviceList.addAll(devices);
						//数据库先清除数据
						List<Device> dbDeviceList = MainApp.variables.mFinalDB.findAll(Device.class);
						for (Device d : dbDeviceList) {
							MainApp.variables.mFinalDB.delete(d);
						}

						for (Device d : mDeviceList) {
							// 保存数据
							MainApp.variables.mFinalDB.save(d) ;
						}
						Log.d("SmartOpenDoorActivity", "获取设备列表成功");

						//构造蓝牙锁Mac地址的验证列表
						for (Device d : mDeviceList) {
							GREENBluetoothLeService.hasShakePermissionDeviceList.add(d.getDeviceMac());
						}
					
						//分割列表
						seprateDeviceList(mDeviceList) ;

						mGateDeviceAdapter.notifyDataSetChanged() ;
						mUnitDeviceAdapter.notifyDataSetChanged() ;
						
						// 将适配器的内容绑定到view上
						mUnitDeviceView.bindLinearLayout() ;

						mGateDeviceView.bindLinearLayout() ;
						
					}
	}
		
	/**
	 *  将设备列表按 类型区分开
	 * @param devicelist 	设备列表
	 */
	private void seprateDeviceList(List<Device> devicelist) {
		
		mGateDeviceList.clear() ;
		mUnitDeviceList.clear() ;
		
		// Usetype "1" goes to the gate list and "2" to the unit list; any other value lands in
		// neither list, and a null usetype throws here. For example, three devices typed 1, 2 and
		// 3 give one gate, one unit and one shown nowhere, though all three were saved and their
		// MACs registered. Note that initView marks the unit view as type 1 and the gate view as
		// 2, the reverse of these codes.
		for(int i = 0; i < devicelist.size(); i++) {
			// 1是小区大门，2是单元门
			if(devicelist.get(i).getDeviceusetype().equals("1")) {
				mGateDeviceList.add(devicelist.get(i)) ;
			}else if(devicelist.get(i).getDeviceusetype().equals("2")) {
				mUnitDeviceList.add(devicelist.get(i)) ;
			}
		}
	}
	
	/**
	 * 第一段由大一点，渐变小，渐变淡的动画
	 * @param deviceType		动画设备类型 1为单元门，2为小区门
	 */
	private void startAlpahScaleAnimation1(final int deviceType) {
		// The update listener applies the scale from 1.0 to 0.9 using the animated value, while
		// alpha 1.0 to 0.6 animates the view property directly. Both run together for 500 ms
		// linearly, and the set's end starts phase two.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(mIvOpendoor, "cxc", 1.0f, 0.9f);
		oa1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue(); 
				mIvOpendoor.setScaleX(value);
				mIvOpendoor.setScaleY(value);
			}
		}) ;
		
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(mIvOpendoor, "alpha", 1.0f, 0.6f);
		AnimatorSet as = new AnimatorSet();
		as.setDuration(500);
		as.setInterpolator(new LinearInterpolator());
		as.playTogether(oa1, oa2);
		as.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				startAlphaScaleAnimation2(deviceType) ;
			}
		});
		as.start();
	}
	
	/**
	 * 第二段由小变大，渐变清晰的动画
	 * @param deviceType		动画设备类型 1为单元门，2为小区门
	 */
	private void startAlphaScaleAnimation2(final int deviceType) {
		
		// 渐变生长的动画--------必须先实例化为 ObjectAnimator 才能有关联的监听
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(mIvOpendoor, "cxc", 0.9f, 1.0f);
		// Reverses phase one: scale goes 0.9 to 1.0 and alpha 0.6 to 1.0 over 500 ms, so a full
		// pulse takes one second before the rotation starts.
		oa3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue(); 
				mIvOpendoor.setScaleX(value);
				mIvOpendoor.setScaleY(value);
			}
		}) ;
		
		ObjectAnimator oa4 = ObjectAnimator.ofFloat(mIvOpendoor, "alpha", 0.6f, 1.0f);
		AnimatorSet as2 = new AnimatorSet();
		as2.setDuration(500);
		as2.setInterpolator(new LinearInterpolator());
		as2.playTogether(oa3, oa4);
		as2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// If a result or the timeout arrived during the pulse, STOP_ANIMATION is already
				// true, so the rotation is skipped and the reset image stays.
				if(!STOP_ANIMATION) {
					startRotateAnimation(deviceType) ;
				}
			}
		});
		as2.start();
	}
	
	/**
	 * 循环旋转的动画
	 * @param deviceType 自定义设备类型，1为单元门，2为小区大门
	 */
	private void startRotateAnimation(int deviceType) {
		// Swaps in the spinning image for the door type and starts the anim_rotate resource, which
		// stays on the view until clearAnimation is called.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		anim.setInterpolator(new LinearInterpolator());
		// Type 2 is the gate view as set in initView; any other value uses the unit image.
		if(deviceType == 2){
			mIvOpendoor.setImageResource(R.drawable.gate_anim) ;
		}else {
			mIvOpendoor.setImageResource(R.drawable.open_anim) ;
		}
		mIvOpendoor.startAnimation(anim) ;
	}

	private void initView() {
		
		mUnitDeviceView = (LinearLayoutForListView) findViewById(R.id.lllv_unit_device) ;
		// Each view gets an adapter over one of the static split lists, this activity as its tap
		// listener, and a device type that is passed back on taps.
		mUnitDeviceAdapter = new GreenDeviceAdapter(this, mUnitDeviceList);
		mUnitDeviceView.setAdapter(mUnitDeviceAdapter);
		mUnitDeviceView.setOnOpenClickListener(this) ;
		mUnitDeviceView.setDeviceType(1) ;		// 设置设备类型，1标识为单元门，2标识小区大门
		
		mGateDeviceView = (LinearLayoutForListView) findViewById(R.id.lllv_gate_device) ;
		mGateDeviceAdapter = new GateDeviceAdapter(this, mGateDeviceList);
		mGateDeviceView.setAdapter(mGateDeviceAdapter);
		mGateDeviceView.setOnOpenClickListener(this) ;
		mGateDeviceView.setDeviceType(2) ;		// 设置设备类型，1标识为单元门，2标识小区大门
	}
	
	/**
	 * 结束动画-----清除动画，显示最初的图片
	 */
	private void clearAnimation(ImageView iv, int deviceType){
		// Stops the view animation and restores the idle button: type 1 gives the unit button, and
		// any other value gives the gate button.
		iv.clearAnimation();
		if(deviceType == 1) {
			iv.setImageResource(R.drawable.open_button) ;
		}else{
			iv.setImageResource(R.drawable.gate_button) ;
		}
	}
	
	/**
	 * 创建超时的延时任务，超时后清除动画并重置开门状态
	 * @param deviceType		设备类型 1为单元门，2为小区大门
	 */
	private void animationTimeOut(final int deviceType) {
		// The task resets the image, blocks a pending rotation and frees the busy flag, so a new
		// tap is accepted after 15 seconds even if the lock never answers.
		mRunnable = new Runnable() {
			@Override
			public void run() {
				clearAnimation(mIvOpendoor, deviceType) ;
				STOP_ANIMATION = true ;
				IS_OPENNING_DOOR = false ;			// 动画结束 停止该标志。
				mRunnable = null ;
			}
		};
		// Counted from the tap, so the 15000 ms include the one-second pulse before the rotation.
		mHandler.postDelayed(mRunnable, 15000);
	}
	
	/**
	 * 增加开门记录 上传至服务器
	 */
	private void openDoorRecord() {
		
		// Reports the open to the server with the user id, community id and the current asset's
		// owner id; DataConstants must hold a current user and asset bean here.
		RequestParams params = new RequestParams() ;
		addCommonParams(params) ;		
		params.put("userId", DataConstants.getCurrentUser().getUserId()) ;
		params.put("communityId", DataConstants.getCommunityId()) ;
		params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId()) ;
		post(UrlConstants.fomatUrl("scOpenDoorActionV36!openRecordRetSyc"), params, false) ;		
	}

	
	/**
	 * DeviceAdapter 的点击接口实现 
	 * 实现开门点击的响应事件 ，以及改变视图的动画效果
	 * 需要判断是否支持ble低功耗蓝牙
	 *  @param device 	被点击的设备
	 *  @param view	 	被点击的view
	 *  @param deviceType  	设备类型 1为单元门，2为小区大门
	 */
	@Override
	public void openGreenDevice(Device device, View view, final int deviceType) {
		// Only one open runs at a time. Taps while the flag is set are dropped until success,
		// failure or the timeout clears it.
		if (IS_OPENNING_DOOR) {				// 如果正在启动开门，则不做任何处理
			return ;
		}
		IS_OPENNING_DOOR = true ;
		onClickDeviceMac = device.getDeviceMac() ;

		// Checked again at tap time, apart from HAS_SYSTEM_FEATURE_BLUETOOTH_LE. The flag is
		// released at once because nothing was started.
		if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
			Toast.makeText(SmartOpenDoorActivity.this, "手机不支持蓝牙ble协议", Toast.LENGTH_SHORT).show();
			IS_OPENNING_DOOR = false ;
			return;
		}
		// The image to animate is taken from the tapped row view, so the later callbacks act on
		// that row.
		mIvOpendoor = (ImageView) view.findViewById(R.id.iv_opendoor);	
		
		// Reset before starting, because the previous open left it true.
		STOP_ANIMATION = false ;
		startAlpahScaleAnimation1(deviceType);	
		
		// 创建一个任务，如果超出时间范围，则清除动画 15s
		animationTimeOut(deviceType) ;				
		
		System.out.println("onClickDeviceMac:"+onClickDeviceMac);
		// 当蓝牙操控锁返回“开门”动作完成的通知时，执行以下代码
		bleBroadcastReceiver.setResponseObj( new GREENCITYBLEProtocolFactory.GREENCITYBleDataWritten() {
			// The callback is installed before the command is sent, so a fast reply still finds
			// it. Each branch clears it so a later broadcast cannot act on this open.
			@Override
			public void writeSuccess( ) {
				bleBroadcastReceiver.setResponseObj(null);		// 重置对象
				Toast.makeText(SmartOpenDoorActivity.this, "开门成功", Toast.LENGTH_SHORT).show() ;
				openDoorRecord() ;
				STOP_ANIMATION = true ;								// 停止动画重复
				clearAnimation(mIvOpendoor,deviceType) ;
				// Removing the pending timeout keeps it from resetting a later open's flag and
				// image.
				if(mRunnable != null) {
					mHandler.removeCallbacks(mRunnable);
				}
				// 发出开门成功广播
				BLEOpenRecord openrecord = new BLEOpenRecord() ;
				openrecord.setLockmac(onClickDeviceMac);
				openrecord.setUserid(account);
				// Formatted in the device's time zone as yyyy-MM-dd HH:mm:ss, with a 24-hour
				// clock.
				openrecord.setTime( new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
				
				Intent intent = new Intent() ;
				intent.setAction("com.dsm.green.ACTION_OPEN_SUCCESS") ;
				intent.putExtra("openrecord", openrecord) ;
				sendBroadcast(intent);
				
				IS_OPENNING_DOOR = false ;				// 开门完成 停止该标志。				
				}
			@Override
			public void writeFailure(String errCode) {
				bleBroadcastReceiver.setResponseObj(null);		// 重置对象
				// errCode is shown as the receiver passed it. Unlike success, no record is
				// uploaded or broadcast.
				Toast.makeText(SmartOpenDoorActivity.this, "开门失败,"+errCode, Toast.LENGTH_SHORT).show() ;
				
				clearAnimation(mIvOpendoor, deviceType) ;
				if(mRunnable != null) {
					mHandler.removeCallbacks(mRunnable);
				}
				STOP_ANIMATION = true ;
				IS_OPENNING_DOOR = false ;								// 开门完成 停止该标志。							
			}
		});
		
		// Sent last, after the animation, the timeout and the callback are all set up.
		GREENBLE.send(this, onClickDeviceMac, openCMD.getBytes() ); 	// 向蓝牙锁发送开门指令
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the verification screen. Whether the user finished it or backed out, this
		// screen closes and must be reopened to recheck the status.
		if (resultCode == RESULT_OK||resultCode == RESULT_CANCELED ) {
			// 没有实名认证 退出页面
			if (requestCode == 100) {

				finish();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
