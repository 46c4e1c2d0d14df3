/*
 * Sends sign-up analytics through SenSorsUtils: each method packs its arguments into a string map
 * under fixed keys and reports it under one event name.
 */
package com.belvabex.neighbours.main.active.utils;

import com.braberel.utils.SenSorsUtils;

import java.util.HashMap;

/**
 * Analytics events of the event sign-up screens.
 */
public class ActivityEventTrackUtils {

    /**
     * 添加参与人: the member list was changed (ticked, unticked, added, completed).
     */
    public static void addParticipants(String activityName, String operateType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activityName", activityName);
        map.put("operateType", operateType);
        SenSorsUtils.onV40MapEvent("activity_add_participants", map);
    }
}
