/*
 * Binds flash-sale product rows for one time slot, whose start time and state code are fixed per
 * adapter. Every row gets an image, name, SKU text, a promo price and a struck-through normal
 * price. The state code then picks the lower half of the row: code "1" shows a start-time notice,
 * and code "2" shows a sold-percentage bar plus either the buy state or a sold-out mark.
 */
package com.braberel.adapter;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.SeckillItemBean;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.Locale;

public class SeckillRecyclerAdapter extends BaseQuickAdapter<SeckillItemBean,BaseViewHolder> {

  private String startTime;

  private String grabType;    //1 表示未开始，2 表示已开始

  public SeckillRecyclerAdapter(String startTime, String grabType) {
    super(R.layout.seckill_item, null);
    this.startTime = startTime;
    this.grabType = grabType;
  }

  @Override
  protected void convert(BaseViewHolder helper, SeckillItemBean item) {

    UamaImageView showPic = helper.getView(R.id.show_pic);
    ImageView soldOut = helper.getView(R.id.iv_sold_out);
    Uri uri = Uri.parse(item.getImage());
    showPic.setImageURI(uri);
    helper.setText(R.id.name, StringUtil.newString(item.getName()));
    TextView textView = (TextView) helper.getView(R.id.current_price);

    double promoPrice = 0.0;
    try {
      // If parsing throws NumberFormatException, the promo price stays 0.0 and is still rendered.
      promoPrice = StringUtils.stringToDouble(item.getPromoPrice());
    } catch (NumberFormatException e) {
      //ignore
    }
    textView.setText(ProductUtils.getPriceStyle(promoPrice, ""));

    String skuInfo = item.getSkuInfo();
    helper.setText(R.id.tv_sku_introduce, StringUtil.newString(skuInfo));

    TextView tvNormalPrice = (TextView) helper.getView(R.id.original_price);
    float normalPrice = 0;
    try {
      normalPrice = Float.parseFloat(item.getNormalPrice());
    } catch (NumberFormatException e) {
      //ignore
    }
    // Locale.CHINA keeps a dot as the decimal separator; an unparsable normal price stays 0 and
    // prints as ¥0.00, while "12.5" prints as ¥12.50.
    String s = String.format(Locale.CHINA, "¥%.2f", normalPrice);

    SpannableString spannableString = new SpannableString(s);
    // The strike-through covers the whole formatted string, currency sign included.
    spannableString.setSpan(new StrikethroughSpan(), 0, s.length(), 0);
    tvNormalPrice.setText(spannableString);

    //进度条布局
    LinearLayout progressLayout = (LinearLayout) helper.getView(R.id.progress_layout);
    //即将开抢
    TextView beginGrab = (TextView) helper.getView(R.id.begin_grab_tip);
    //马上抢
    TextView state = (TextView) helper.getView(R.id.state);

    //进度条
    ProgressBar progressBar;

    if ("1".equals(grabType)) {
      beginGrab.setText(String.format("%s准时开抢", startTime));
      beginGrab.setVisibility(View.VISIBLE);
      // INVISIBLE rather than GONE keeps the progress row's space in the layout while the notice
      // is shown.
      progressLayout.setVisibility(View.INVISIBLE);
      state.setVisibility(View.GONE);
      soldOut.setVisibility(View.GONE);
    } else if ("2".equals(grabType)) {
      beginGrab.setVisibility(View.GONE);
      progressLayout.setVisibility(View.VISIBLE);
      //进度
      int keyNum = item.getSoldNumber();  //已抢购数量
      int AllNum = item.getTotalNumber(); //总数量
      int percent = 0;
      if (AllNum != 0) {
          // Integer division truncates: 37 sold of 120 gives 3700 / 120 = 30, and a total of zero
          // leaves 0 instead of dividing by zero.
          percent = (keyNum * 100 / AllNum);
      }
      // 进度文字
      helper.setText(R.id.percent, String.format("已售%d%%", percent));

      progressBar = (ProgressBar) helper.getView(R.id.progress_bar);
      // Resetting to 0 first makes the single-value animator start from 0 on each bind, so a
      // recycled row animates up to its own percentage rather than from the previous row's.
      progressBar.setProgress(0);
      ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", percent);
      animator.setDuration(1000);
      animator.setStartDelay(200);
      animator.start();
      //总库存减去已抢购数量,剩余数量。。
      if (keyNum < AllNum) {
        soldOut.setVisibility(View.GONE);
        state.setVisibility(View.VISIBLE);
      } else {
        soldOut.setVisibility(View.VISIBLE);
        state.setVisibility(View.GONE);
      }
    }
  }
}
