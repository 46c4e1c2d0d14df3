/*
 * Shows one points-exchange product's details and controls the step to its confirmation screen.
 * initialized reads productId and score from the launching Intent's extras and requests the
 * product detail. On success the response is kept in info, and updateView fills the banner, the
 * text fields and the HTML description. Banner pages come from the album URLs, which setLIst
 * copies into dataList, and tapping a page opens an image pager at that index. The exchange button
 * checks, in order, the availability window, the stock and the user's points before passing info
 * and score to ExchangeConfirmActivity.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.viewholder.BannerViewHolder;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.log.LMLog;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the click listener for the exchange button and as the banner's OnItemClickListener, so
 * that page taps arrive in onItemClick.
 */
public class ExchangeObjActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener{
	ConvenientBanner convenientBanner;
	/**
	 * Banner page models, one per album URL. The list is created in setupViews and appended to by
	 * setLIst.
	 */
	private List<FocusBean> dataList;
	/**
	 * Null until the detail request succeeds, and updateView and isCanExchange both return early
	 * while it is null.
	 */
	ExchangProductDetail info;
	BridgeWebView sub_introduce;
	TextView exchange_title,exchange_score,num_limit,exchange_price,productTipTv,exchange_instruction;
	/**
	 * score is the user's points as text from the Intent. It is compared in isEnoughMoney and
	 * forwarded unchanged to the confirmation screen.
	 */
	String score,productId;
	Button btn_chosen;
	BannerNumberIndicator bannerNumberIndicator;

	@Override
	protected int getLayoutId() {
		return R.layout.exchange_obj;
	}

	@Override
	protected void setupViews() {
		dataList = new ArrayList<>();
		convenientBanner = findViewById(R.id.convenientBanner);
		bannerNumberIndicator = findViewById(R.id.banner_number_indicator);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
		// The banner height is two thirds of the display width, so a 1080 px wide screen gives 720
		// px, a 3:2 area. The cast requires the banner's parent to be a FrameLayout.
		layoutParams.height = DeviceUtils.getDisplayWidth(this) * 2 / 3;
		convenientBanner.setLayoutParams(layoutParams);
		exchange_title = findViewById(R.id.exchange_title);
		exchange_score = findViewById(R.id.exchange_score);
		exchange_price = findViewById(R.id.exchange_price);
		num_limit = findViewById(R.id.num_limit);
		productTipTv = findViewById(R.id.product_tip_tv);
		sub_introduce = findViewById(R.id.sub_introduce);
		exchange_instruction=(TextView) findViewById(R.id.exchange_instruction);
		btn_chosen = findViewById(R.id.btn_chosen);

		// The button is wrapped in MyOnClickListener with this activity as the target, and onClick
		// dispatches by view id.
		btn_chosen.setOnClickListener(new MyOnClickListener(this));

	}
	private void requestData() {
		LMLog.i("requestData---productId:"+productId);
		// An empty productId sends no request, and the screen keeps its layout defaults.
		if (productId.isEmpty()) {
			return;
		}
		Call call = RetrofitManager.createService(HouseService.class).productDetail(productId);
		// The call runs asynchronously and only onSuccess acts. After an error info stays null, so
		// the exchange button does nothing.
		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<ExchangeProductDetailResp>() {
			@Override
			public void onSuccess(Call<ExchangeProductDetailResp> call, ExchangeProductDetailResp response) {
				info = response.getData();
				updateView();
			}
			@Override
			public void onEnd(Call<ExchangeProductDetailResp> call) {
			}
			@Override
			public void onError(Call<ExchangeProductDetailResp> call, String errCode, String errMsg) {

			}
		});
	}
	@Override
	protected void initialized() {
		StyleUtil.customStyleWithLeft(this,getString(R.string.product_detail));
		// productId must be set here before requestData runs, because requestData reads it
		// straight away.
		productId=getIntent().getExtras().getString("productId");
		score=getIntent().getExtras().getString("score");

		requestData();
		setVisiableHeight();
	}
	
	private void setLIst() {
		// One FocusBean is created per album URL, in album order, so a banner page index equals
		// its album index.
		for(int i = 0; i < info.getAlbum().size(); i++) {
			FocusBean bean = new FocusBean();
			bean.setNewsUrl(info.getAlbum().get(i));
			dataList.add(bean);
		}
	}

	private void updateView() {
		if (info == null) {
			return;
		}
		// With an empty album no pages are set, and the indicator keeps its layout visibility.
		if(info.getAlbum().size()>0){
			setLIst();
			// Looping and auto-turning every 5000 ms happen only with two or more pages, so a
			// single image stays still.
			if (dataList.size() > 1) {
				convenientBanner.setCanLoop(true);
				convenientBanner.startTurning(5000);
			} else {
				convenientBanner.setCanLoop(false);
				convenientBanner.stopTurning();
			}
			convenientBanner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
				@Override
				public BannerViewHolder createHolder() {
					return new BannerViewHolder();
				}
			},dataList).setOnItemClickListener(this);
			// The indicator is bound to the banner's ViewPager and given the page count.
			bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(),dataList.size());
			bannerNumberIndicator.setVisibility(View.VISIBLE);
		}
		exchange_title.setText(info.getName());
		exchange_score.setText(""+info.getRequiredScore());
		// setFlags replaces all paint flags with strike-through, so the original price is shown
		// crossed out.
		exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		exchange_price.setText(StringUtils.getRMBSymbol()+info.getUnit());
		productTipTv.setText(info.getTips());
		// The remaining stock count is shown after a fixed text label.
		num_limit.setText("库存："+info.getRemainingNumber());
		exchange_instruction.setText(info.getTerms());
		CommonWebInfo webInfo = new CommonWebInfo();
		webInfo.setContent(info.getDetailDesc());
		// The product's detailDesc is passed as content into the web view template.
		WebViewTemplateUtils.loadTemplate(getContext(), sub_introduce, webInfo);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are ignored. Every return path still calls the tracking helper, so
		// each click is reported once.
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		if (v.getId() == R.id.btn_chosen) {
			// When this check returns true, the exchange checks are not run at all.
			if (ToastUtil.isShowAddressExamineToast(mContext)) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			isCanExchange();

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * The first failing check shows its toast and stops, and only a product passing all four opens
	 * the confirmation screen.
	 */
	private void isCanExchange() {
		if (info == null) {
			return;
		}
		// Current time in seconds, compared with availableFrom and availableTo. Both bounds are
		// exclusive: with from=900 and to=2000, now=1000 passes, now=2000 shows the ended toast
		// and now=900 shows the not-started toast.
		long nowtime = System.currentTimeMillis() / 1000;
		if (nowtime >= info.getAvailableTo()) {
			ToastUtil.show(R.string.exchange_end);
			return;
		}
		if (nowtime <= info.getAvailableFrom()) {
			ToastUtil.show(R.string.exchang_no_start);
			return;
		}
		// Zero or negative stock reuses the same ended message as an expired window.
		if (info.getRemainingNumber() <= 0) {
			ToastUtil.show(R.string.exchange_end);
			return;
		}
		if (!isEnoughMoney(score, info.getRequiredScore())) {
			ToastUtil.show(R.string.score_not_enough);
			return;
		}
		Bundle bundle = new Bundle();
		// The whole detail object travels as a Serializable, and score travels exactly as
		// received.
		bundle.putSerializable("info", info);
		bundle.putString("score", score);
		qStartActivity(ExchangeConfirmActivity.class, bundle);
	}
	
	/**
	 * Returns true only when ownScore parses as an int and is at least requiredScore. Null or
	 * non-numeric text counts as not enough points.
	 */
	private boolean isEnoughMoney(String ownScore,int requiredScore){
		// For example, "120" against 100 gives true, "80" gives false and "abc" fails Utils.isInt
		// and gives false.
		boolean result = false;
		if (Utils.isInt(ownScore)) {
			int points = com.braberel.utils.StringUtils.String2Int(ownScore);
			result = points >= requiredScore;
		}else{
			result = false;
		}
		return result;
	}
	
    private void startImagePagerActivity(int position) {
		// With an empty album a tap opens nothing.
		if (info.getAlbum().size() <= 0)
			return;
		// The album URLs are copied into an array and sent with the tapped index, so the pager
		// starts on the same image.
		String[] urls = info.getAlbum().toArray(new String[] {});
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.braberel.universalimageloader.IMAGES", urls);
		intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
		startActivity(intent);
	}
	@Override
	public void onItemClick(int i) {
		// i is the banner page index, which matches the album index because dataList is built in
		// album order.
		startImagePagerActivity(i);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the banner paging while the activity is paused. updateView restarts turning only
		// when data loads.
		if (convenientBanner!=null){
			convenientBanner.stopTurning();
		}
	}
	private void setVisiableHeight(){
	}
}
