/*
 * Regroups a flat list of IconBean into Transform objects, each holding one group of consecutive
 * icons, for views that show icons in fixed-size groups. Order is kept, and the last group takes
 * the remainder.
 */
package com.belvabex.life.utils;

import com.belvabex.common.entity.IconBean;
import com.belvabex.life.home.business.entity.Transform;

import java.util.ArrayList;
import java.util.List;

public class TransformUtils {

    /**
     * Groups in pairs: for 5 icons the loop runs 5/2 = 2 times, giving [0,1] and [2,3], and the
     * odd-size check appends [4] alone. An empty list yields an empty result.
     */
    public static List mergeList(List<IconBean> list) {
        List<Transform> resultList = new ArrayList<>();
        for (int i = 0, t = list.size() / 2; i < t; i++) {
            Transform transform = new Transform();
            List<IconBean> iconList = new ArrayList<>();
            iconList.add(list.get(i * 2));
            iconList.add(list.get(i * 2 + 1));
            transform.setIconList(iconList);
            resultList.add(transform);
        }
        if (list.size()%2==1) {
            Transform transform = new Transform();
            List<IconBean> iconList = new ArrayList<>();
            iconList.add(list.get(list.size()-1));
            transform.setIconList(iconList);
            resultList.add(transform);
        }
        return resultList;
    }

    public static List mergeListEvery(List<IconBean> list, int every) {
        int listSize = list.size();
        // every is converted to float so the division is not truncated before ceil: 7 icons with
        // every 3 gives ceil(2.33) = 3 groups, [0..2], [3..5] and [6].
        int total = (int) Math.ceil(listSize / Float.parseFloat(every + ""));
        List<Transform> resultList = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            Transform transform = new Transform();
            List<IconBean> iconList = new ArrayList<>();
            for (int j = i * every; j < (i + 1) * every; j++) {
                if (j / every == i) {
                    // Bounds the last group, which holds fewer than every icons when the size is
                    // not a multiple of every.
                    if(j < list.size()) {
                        iconList.add(list.get(j));
                    }
                }
            }
            transform.setIconList(iconList);
            resultList.add(transform);
        }
        return resultList;
    }

    /**
     * Produces the same grouping as mergeListEvery.
     */
    public static List mergeBusinessIndexServerList(List<IconBean> list, int every) {
        int listSize = list.size();
        int total = (int) Math.ceil(listSize / Float.parseFloat(every + ""));
        List<Transform> resultList = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            Transform transform = new Transform();
            List<IconBean> iconList = new ArrayList<>();
            for (int j = i * every; j < (i + 1) * every; j++) {
                if (j / every == i) {
                    if(j < list.size()) {
                        iconList.add(list.get(j));
                    }
                }
            }
            transform.setIconList(iconList);
            resultList.add(transform);
        }
        return resultList;
    }
}
