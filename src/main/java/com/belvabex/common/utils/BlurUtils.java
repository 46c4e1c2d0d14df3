/*
 * Returns the resource ID of one of three blurred background images, chosen at random.
 */
package com.belvabex.common.utils;

import com.belvabex.common.R;

import java.util.Random;

/**
 * <p>================================================</p>
 * <p> BlurUtils</p>
 * <p>================================================</p>
 */

public class BlurUtils {
    /**
     * 获取随机背景
     *
     * @return
     */
    public static int getRandomBg() {
        int RandBg = R.mipmap.blur1_bg;
        Random rand = new Random();
        // nextInt(3) yields 0, 1 or 2, one for each case, so the value assigned above is only a
        // starting default.
        int x = rand.nextInt(3);
        switch (x) {
            case 0:
                RandBg = R.mipmap.blur1_bg;
                break;
            case 1:
                RandBg = R.mipmap.blur2_bg;
                break;
            case 2:
                RandBg = R.mipmap.blur3_bg;
                break;
        }
        return RandBg;
    }
}
