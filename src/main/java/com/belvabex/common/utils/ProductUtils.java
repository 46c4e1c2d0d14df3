/*
 * Formats prices for display, either as plain strings or as spans that enlarge the integer part
 * after "¥" (optionally in bold), and sends add-to-cart requests. The formatters use DecimalFormat
 * with two fixed decimals; one variant groups digits with commas, and the freight variant drops
 * the decimals for whole amounts. String inputs are first converted by
 * ConvertUtils.getDoubleByString. The cart methods enqueue CommonService.addShoppingCart through
 * AdvancedRetrofitHelper and notify the listener only on success; one of them also posts a
 * LifeHomeEvent.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductUtils {
    /**
     * Always two decimals, no grouping: 3.5 becomes "3.50" and 1234.567 becomes "1234.57"; null
     * gives "0.00".
     */
    public static String getPriceString(Double price) {
        if (price == null) {
            return "0.00";
        }
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(price);
    }

    /**
     * Null gives "0", unlike the Double overload's "0.00"; any other input is parsed and then
     * shown with two decimals.
     */
    public static String getPriceString(String price) {
        if (price == null) {
            return "0";
        }
        Double priceDouble = ConvertUtils.getDoubleByString(price);
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(priceDouble);
    }

    /**
     * Whole amounts lose their decimals, so 12.0 becomes "12" and 12.5 becomes "12.50". The test
     * casts to int, so a value outside int range fails the equality and falls back to two
     * decimals.
     */
    public static String getFreightMoney(Double price) {
        if (price == null) {
            return "0";
        } else if ((int) price.doubleValue() == price.doubleValue()) {
            return String.valueOf((int) price.doubleValue());
        }
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(price);
    }

    public static String getFreightMoney(String garbageDisposalPrice) {
        if (garbageDisposalPrice == null) {
            return "0";
        }
        Double price = ConvertUtils.getDoubleByString(garbageDisposalPrice);
        if ((int) price.doubleValue() == price.doubleValue()) {
            return String.valueOf((int) price.doubleValue());
        }
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(price);
    }
    /**
     * 每隔3位加','
     */
    public static String getThousandsPriceStyle(Double price) {
        // Groups every three integer digits, so 1234567.8 becomes "1,234,567.80"; a null price
        // makes format throw, which returns "0.00".
        NumberFormat nf = new DecimalFormat("##,###,###,###,##0.00");
        try {
            return nf.format(price);

        } catch (Exception e) {
            return "0.00";
        }
    }
    public static String getThousandsMoneyStyle(String money) {
        Double price;
        try {
            // A null or unparseable string throws from parseDouble and ends in "0.00".
            price = Double.parseDouble(money);
            NumberFormat nf = new DecimalFormat("##,###,###,###,##0.00");
            return nf.format(price);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String getPriceString(int price) {
        return String.valueOf(price);
    }

    public static SpannableStringBuilder getPriceStyle(String price) {
        // Goes to the three-argument overload with no quantifier and no bold.
        return getPriceStyle(ConvertUtils.getDoubleByString(price), "", false);
    }

    public static SpannableStringBuilder getPriceStyle(Double price, String quantifier) {
        String priceStr = "¥" + getPriceString(price) + quantifier;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        // The span starts after "¥" and is as long as the truncated integer part: 12.5 gives
        // "¥12.50" with the span over "12".
        style.setSpan(new RelativeSizeSpan(1.3f), 1, 1 + String.valueOf(price.intValue()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder getPriceStyle(String price, String quantifier) {
        String priceStr = "¥" + getPriceString(price) + quantifier;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        // The span end depends on the length of StringUtils.stringToIntStr, which must match the
        // integer digits that getPriceString produced.
        style.setSpan(new RelativeSizeSpan(1.3f), 1, 1 + String.valueOf(StringUtils.stringToIntStr(price)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Formats here instead of calling getPriceString, so price must be non-null: both format and
     * intValue use it.
     */
    public static SpannableStringBuilder getPriceStyle(Double price, String quantifier, boolean isBold) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String priceStr = "¥" + decimalFormat.format(price) + quantifier;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.3f);
        // Bold and size spans cover the same range, the integer digits only.
        if (isBold) {
            style.setSpan(new StyleSpan(Typeface.BOLD), 1, 1 + String.valueOf(price.intValue()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        style.setSpan(relativeSizeSpan, 1, 1 + String.valueOf(price.intValue()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * 添加购物车
     */
    public static void addShopCart(Context context, String makeShoppingCartParams,
                                   SuccessListener listener) {
        // The listener is called only from onSuccess; nothing in this method reacts to a failed
        // request.
        CommonService commonService = RetrofitManager.createService(CommonService.class);
        Call<BaseResp> addShoppingCart = commonService.addShoppingCart(makeShoppingCartParams);
        AdvancedRetrofitHelper.enqueue(context, addShoppingCart, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (listener != null) {
                    listener.success();
                }
            }
        });
    }

    public static void addShopCart(Context context, int[] location, String makeShoppingCartParams,
                                   SuccessListener listener) {
        CommonService commonService = RetrofitManager.createService(CommonService.class);
        Call<BaseResp> addShoppingCart = commonService.addShoppingCart(makeShoppingCartParams);
        AdvancedRetrofitHelper.enqueue(context, addShoppingCart, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                // The event carries the caller's location and type 2 and is posted before the
                // listener runs.
                LifeHomeEvent event = new LifeHomeEvent();
                event.location = location;
                event.type = 2;
                EventBus.getDefault().post(event);
                if (listener != null) {
                    listener.success();
                }
            }
        });
    }

    /**
     * 格式化显示价格，保留两位小数，每隔3位加','
     */
    public static SpannableStringBuilder getShopCartPriceStyle(Double price, String quantifier) {
        String priceStr = "¥" + getThousandsPriceStyle(price) + quantifier;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        // The span end is counted back from the whole string: "¥1,234.50" gives the span over
        // "1,234"; with quantifier "/kg" the string "¥1,234.50/kg" gives the span over "1,234.50".
        style.setSpan(new RelativeSizeSpan(1.3f), 1, priceStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static boolean getShareUrlIsRight(String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            return false;
        }
        return shareUrl.startsWith("http://") || shareUrl.startsWith("https://");
    }

    /**
     * 获取价格的整数部分
     */
    public static String getPriceIntegerStr(Double garbageDisposalPrice) {
        if (garbageDisposalPrice == null) {
            return "0";
        }
        // Truncates toward zero: 9.99 becomes "9" and -2.5 becomes "-2".
        return String.valueOf(garbageDisposalPrice.intValue());
    }
}
