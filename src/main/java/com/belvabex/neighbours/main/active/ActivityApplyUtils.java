/*
 * Loads sign-up choice lists from JSON files in the app's assets and parses them with Gson.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;

import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * Choices for the event sign-up member forms, read from assets.
 */
public class ActivityApplyUtils {

    /**
     * Shape of the choice files in assets: {"memberList":[{"id":..,"name":..}]}.
     */
    public static class ConnectMember {
        /**
         * Field name must match the JSON key memberList, since Gson maps by field name.
         */
        public List<SimpleListBean> memberList;
    }

    /**
     * The relations a member can have to the user (connect_member.json).
     */
    public static List<SimpleListBean> getMemberContact(Context context) {
        // The asset is read and parsed again on every call; nothing is cached.
        String json = DeviceUtils.getFromAssets(context, "connect_member.json");
        ConnectMember member = new Gson().fromJson(json, ConnectMember.class);
        // Returns the list exactly as parsed from the file, in its order.
        return member.memberList;
    }
}
