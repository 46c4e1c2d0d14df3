/*
 * Fills a list of score-exchange products: each row shows the product picture, name, required
 * points, a struck-through unit text, a tip line and an action button. The button's label, look
 * and clickability depend on the product's availability window and remaining stock. getView binds
 * each row through a ViewHolder cached in the row's tag and hands the button to showBtn, which
 * picks its state. The score field, set through setScore, is shared by every row and is sent with
 * the product id to ExchangeObjActivity when a button is clicked.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.activity.my.usercenter.ExchangeObjActivity;
import com.braberel.domain.ExchangeProduct;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    List<ExchangeProduct> infos;
    /**
     * Passed as the "score" extra to ExchangeObjActivity and stays null until setScore is called;
     * listeners read it at click time, so a later setScore also affects rows already shown.
     */
    String score;

    public ExchangeAdapter(Context context, List<ExchangeProduct> infos) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    /**
     * Replaces the backing list reference only; the list redraws after the caller notifies the
     * adapter of the change.
     */
    public void setList(List<ExchangeProduct> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag and skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.score_exchange_item, null);

            holder.exchange_pic = convertView.findViewById(R.id.exchange_pic);

            holder.exchange_title = convertView.findViewById(R.id.exchange_title);

            holder.exchange_score = convertView.findViewById(R.id.exchange_score);

            holder.exchange_price = convertView.findViewById(R.id.exchange_price);

            holder.num_limit = convertView.findViewById(R.id.num_limit);

            holder.exchange_btn = convertView.findViewById(R.id.exchange_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ExchangeProduct exchangeProduct = (ExchangeProduct) getItem(position);
        holder.exchange_title.setText(exchangeProduct.getName());
        holder.exchange_score.setText(exchangeProduct.getRequiredScore() + "积分");
        holder.exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.exchange_price.setText(exchangeProduct.getUnit());
        holder.num_limit.setText(exchangeProduct.getTips());
        // showBtn styles the button, may attach its click listener, and returns the label, so
        // styling happens before the text is set.
        holder.exchange_btn.setText(showBtn(exchangeProduct.getAvailableFrom(), exchangeProduct.getAvailableTo(), exchangeProduct.getRemainingNumber(), holder.exchange_btn, exchangeProduct.getProductId(), exchangeProduct.getName()));

        FrescoUtils.loadUrl(context, holder.exchange_pic, ImageUtils.getImageSmallUrl(exchangeProduct.getPicUrl()));

        return convertView;
    }

    class ViewHolder {
        UamaImageView exchange_pic;
        TextView exchange_title;
        TextView exchange_score;
        TextView exchange_price;
        TextView num_limit;
        TextView exchange_btn;
    }

    /**
     * 显示按钮
     */
    private String showBtn(long availableFrom, long availableTo, int remainingNumber, final TextView button, final String productId, final String productName) {
        // Converts now to seconds, so availableFrom and availableTo are compared as second-based
        // timestamps.
        long currentDate = System.currentTimeMillis() / 1000;
        // Three states: ended when the window has closed or stock is 0 or less; coming soon while
        // still before availableFrom; otherwise redeemable. Example: with now 1000, from 1200, to
        // 5000 and remaining 3, the row shows coming soon; at now 1500 it shows the exchange
        // button; with remaining 0 it shows ended whatever the time.
        if (availableTo > currentDate && remainingNumber > 0) {
            if (currentDate < availableFrom) {
                button.setBackgroundResource(R.drawable.common_bg_oval_white_with_grey_frame);
                button.setTextColor(ContextCompat.getColor(context, R.color.common_font_unimportance));
                button.setClickable(false);
                return "敬请期待";
            } else {
                button.setBackgroundResource(R.drawable.redeem_detail_btn);
                button.setBackgroundResource(R.drawable.common_bg_oval_white_with_red_frame);
                button.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
                button.setClickable(true);
                button.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap in quick succession is only recorded for analytics and does
                        // not open another screen.
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("score", score);
                        bundle.putString("productId", productId);
                        intent.putExtras(bundle);
                        intent.setClass(context, ExchangeObjActivity.class);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                });
                return "兑换";
            }
        } else {
            button.setBackgroundResource(R.drawable.common_bg_oval_white_with_grey_frame);
            button.setTextColor(ContextCompat.getColor(context, R.color.common_font_unimportance));
            button.setClickable(false);
            return "兑换结束";
        }
    }

    public void setScore(String score) {
        this.score = score;
    }

}
