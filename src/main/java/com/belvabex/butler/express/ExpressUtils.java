/*
 * Maps a text label to a drawable resource id by exact string comparison against nine fixed
 * labels.
 */
package com.belvabex.butler.express;

import com.belvabex.butler.R;

public class ExpressUtils {
    /**
     * msg must not be null because equals is called on it. The match is exact, so a label that
     * differs by a single space or character returns 0.
     */
    public static int getMipmap(String msg){
        if(msg.equals("\u987a\u4e30\u901f\u8fd0"))
            return R.mipmap.butler_icon_delivery_shunfeng;
        else if(msg.equals("\u97f5\u8fbe\u5feb\u8fd0"))
            return R.mipmap.butler_icon_delivery_yunda;
        else if(msg.equals("\u7533\u901a\u5feb\u9012"))
            return R.mipmap.butler_icon_delivery_shentong;
        else if(msg.equals("\u5706\u901a\u901f\u9012"))
            return R.mipmap.butler_icon_delivery_yuantong;
        else if(msg.equals("\u4e2d\u901a\u5feb\u9012"))
            return R.mipmap.butler_icon_delivery_zhongtong;
        else if(msg.equals("\u767e\u4e16\u6c47\u901a"))
            return R.mipmap.butler_icon_delivery_baishitong;
        else if(msg.equals("EMS\u7279\u5feb"))
            return R.mipmap.butler_icon_delivery_ems;
        else if(msg.equals("\u5b85\u6025\u9001"))
            return R.mipmap.butler_icon_delivery_zhaijisong;
        else if(msg.equals("\u5929\u5929\u5feb\u9012"))
            return R.mipmap.butler_icon_delivery_tiantian;
        // 0 is not a valid resource id, so callers must treat it as "no icon".
        return 0;
    }
}
