package com.braberel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 各页面共用的小工具：状态文字、格式化、拨号、输入字数限制等
 */
public class Utils {

    private static final String REFRESH_PREFS = "refresh_time";
    /**
     * 手动刷新后，这段时间内回到页面不再自动刷新
     */
    private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 读取 assets 下的文本文件
     */
    public static String getFromAssets(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 输入框最多 maxCount 个字，超出时截掉并提示
     */
    public static void controlEdtCount(final EditText editText, final int maxCount, final Context context) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxCount) {
                    s.delete(maxCount, s.length());
                    ToastUtil.show(context, "最多输入" + maxCount + "个字");
                }
            }
        });
    }

    /**
     * 拼音首字母（大写）；常用分组 "热" 原样返回；其它为 "#"
     */
    public static String getAlpha(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        char c = Character.toUpperCase(str.trim().charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        if (c == '热') {
            return "热";
        }
        return "#";
    }

    public static boolean isInt(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^-?[0-9]+$");
    }

    public static int getIntByString(String str) {
        return StringUtils.String2Int(str);
    }

    /**
     * 未读数，超过 99 显示 99+
     */
    public static String parseNoticeCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public static String parseNullToZero(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * 金额为空时显示 0
     */
    public static String parseOrderToZero(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        return money.replace("null", "0");
    }

    /**
     * 订单备注只取第一段
     */
    public static String getSplitName(String remark) {
        if (TextUtils.isEmpty(remark)) {
            return "";
        }
        return remark.split("\\|")[0];
    }

    /**
     * 姓 + 先生/女士（性别 1 男 2 女）
     */
    public static String getSurName(String surname, int gender) {
        String name = StringUtils.newString(surname);
        if (gender == 1) {
            return name + "先生";
        } else if (gender == 2) {
            return name + "女士";
        }
        return name;
    }

    public static String getPassCom(String communityName) {
        return StringUtils.newString(communityName);
    }

    /**
     * 通行码每 4 位空一格
     */
    public static String getTrimPassCode(String passCode) {
        if (TextUtils.isEmpty(passCode)) {
            return "";
        }
        String code = passCode.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(code.charAt(i));
        }
        return builder.toString();
    }

    public static boolean getIsPrivate(int isPrivate) {
        return isPrivate == 1;
    }

    /**
     * 评分文字（1-5 星）
     */
    public static String getFeel(float rating) {
        int star = (int) Math.ceil(rating);
        switch (star) {
            case 1:
                return "很差";
            case 2:
                return "较差";
            case 3:
                return "一般";
            case 4:
                return "满意";
            case 5:
                return "非常满意";
            default:
                return "";
        }
    }

    public static String getFeelComment(float rating) {
        return getFeel(rating);
    }

    /**
     * 时间（yyyy-MM-dd HH:mm）是否在当前之后
     */
    public static boolean timeCurrentCompare(String time) {
        return com.belvabex.common.utils.DayUtils.timeCurrentCompare(time);
    }

    /**
     * 排序方式（TypeSortView.Type：综合、销量、价格升、价格降）转成接口参数 "0"-"3"
     */
    public static String getSortType(Enum<?> type) {
        return String.valueOf(type.ordinal());
    }

    public static String getTitleHint(int topicType) {
        return "请输入标题";
    }

    public static String getNeighbourHint(int topicType, int childType) {
        return "说点什么吧";
    }

    public static String getNeighbourTitle(int topicType, int childType) {
        if (topicType == 2 || (topicType == 8 && childType == 2)) {
            return "发布活动";
        }
        return "发布帖子";
    }

    /**
     * 订单状态文字
     */
    public static String getStatus(int orderStatus, int orderBusinessType) {
        switch (orderStatus) {
            case 0:
                return "未处理";
            case 1:
                return "处理中";
            case 2:
                return "处理完成";
            case 3:
                return "待评价";
            case 4:
                return "待回复";
            case 5:
                return "已关闭";
            case 6:
                return "待处理";
            case 101:
                return "拼团中";
            case 102:
                return "拼团失败";
            default:
                return "";
        }
    }

    /**
     * 订单状态底色：进行中为醒目色，结束的为灰色
     */
    public static int getOrderStatusBackGround(int orderStatus, int orderBusinessType) {
        if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 102) {
            return R.drawable.order_status_bg_finish;
        }
        return R.drawable.order_status_bg_doing;
    }

    /**
     * 售后状态（1-5 处理中的各阶段）
     */
    public static String getAfterSale(int serviceStatus) {
        switch (serviceStatus) {
            case 1:
                return "售后待审核";
            case 2:
                return "售后处理中";
            case 3:
                return "售后待退货";
            case 4:
                return "售后退款中";
            case 5:
                return "售后已完成";
            default:
                return "";
        }
    }

    public static String getAfterSaleBtnText(int stage) {
        switch (stage) {
            case 1:
                return "待审核";
            case 2:
                return "处理中";
            case 3:
                return "已完成";
            case 4:
                return "已关闭";
            default:
                return "";
        }
    }

    /**
     * 账单类型：1 充值，2 消费，3 退款，4/6 收益，5 提现（specialType 50 为充值退款），7 电子钱包充值，8 电子钱包提现
     */
    public static String getBillType(int type, int specialType) {
        switch (type) {
            case 1:
                return "充值";
            case 2:
                return "消费";
            case 3:
                return "退款";
            case 4:
            case 6:
                return "收益";
            case 5:
                return specialType == 50 ? "充值退款" : "提现";
            case 7:
                return "电子钱包充值";
            case 8:
                return "电子钱包提现";
            default:
                return "";
        }
    }

    public static int getResIdByType(int type, int specialType) {
        if (type == 2 || type == 5 || type == 8) {
            return R.drawable.bill_type_expend;
        }
        return R.drawable.bill_type_income;
    }

    public static String getShowSuccessName(int type) {
        switch (type) {
            case 1:
            case 7:
                return "充值成功";
            case 2:
                return "支付成功";
            case 3:
                return "退款成功";
            case 5:
            case 8:
                return "提现成功";
            default:
                return "交易成功";
        }
    }

    /**
     * 金额类型：0 现金，1 积分，2 积分加现金
     */
    public static String getPayStyle(int moneyType, int type) {
        switch (moneyType) {
            case 0:
                return "现金";
            case 1:
                return "积分";
            case 2:
                return "积分+现金";
            default:
                return "";
        }
    }

    public static String getPayStyle(int moneyType, int type, int specialType) {
        return getPayStyle(moneyType, type);
    }

    /**
     * 秒杀进行中（参与活动且活动进行中）
     */
    public static boolean isActiveSeckill(ProductDetailInfo info) {
        return info != null && info.getIsJoinActivity() == 1 && info.getActivityStatus() == 2;
    }

    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroupBuy, ProductDetailInfo model, String serialNumberOutside) {
        return getOrderListInfos(isGroupBuy, model, serialNumberOutside, false, null);
    }

    /**
     * 单个商品生成订单列表；拼团时按拼团价，选了规格且需更新时按规格的价格和库存
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroupBuy, ProductDetailInfo model, String serialNumberOutside,
                                                             boolean isUpdateStockPrice, SkuItem selectedSKUItem) {
        if (isUpdateStockPrice && selectedSKUItem != null) {
            if (isGroupBuy) {
                model.setProductPrice(selectedSKUItem.getGroupBuyPrice());
                model.setProductStock(StringUtils.String2Int(selectedSKUItem.getGroupBuyStock()));
            } else {
                model.setProductPrice(selectedSKUItem.getProductPrice());
                model.setProductStock(StringUtils.String2Int(selectedSKUItem.getProductStock()));
            }
        } else if (isGroupBuy && !TextUtils.isEmpty(model.getGroupBuyPrice())) {
            model.setProductPrice(model.getGroupBuyPrice());
        }
        return OrderListInfo.getOrderListInfos(model, serialNumberOutside);
    }

    /**
     * 手动刷新时记下时间
     */
    public static void setRefresh(Context context, Class<?> clazz) {
        SharedPreferences prefs = context.getSharedPreferences(REFRESH_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong(clazz.getName(), System.currentTimeMillis()).apply();
    }

    /**
     * 是否该自动刷新：从未刷新过，或上次刷新已超过 5 分钟
     */
    public static boolean isRefresh(Context context, Class<?> clazz) {
        SharedPreferences prefs = context.getSharedPreferences(REFRESH_PREFS, Context.MODE_PRIVATE);
        long last = prefs.getLong(clazz.getName(), 0);
        return System.currentTimeMillis() - last > REFRESH_INTERVAL;
    }

    /**
     * 没有电话时提示并返回 true
     */
    public static boolean toastCallNoTel(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, "暂无联系电话");
            return true;
        }
        return false;
    }

    public static void gotoDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 确认后拨打电话
     */
    public static void showTelDialog(final Context context, final String phone) {
        if (toastCallNoTel(context, phone)) {
            return;
        }
        DialogBuilder.showDialog(context, "确认拨打" + phone + "？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoDial(context, phone);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, null);
    }
}
