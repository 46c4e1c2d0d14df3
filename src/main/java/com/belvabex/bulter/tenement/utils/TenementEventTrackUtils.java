/*
 * Sends property fee analytics events through SenSorsUtils.onV40MapEvent. Each method builds a
 * fresh map that starts with moduleName from PreferenceUtils. It adds only the non-null arguments,
 * each under a fixed key, and sends the map under one event name per method. A null argument
 * therefore leaves its key out of the event rather than sending an empty value.
 */
package com.belvabex.bulter.tenement.utils;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class TenementEventTrackUtils {
    /**
     * 物业费-点击
     */
    public static void start() {
        // start sends the module name alone, under property_click.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("moduleName", PreferenceUtils.getModuleName());
        SenSorsUtils.onV40MapEvent("property_click", propertyMap);
    }

    /**
     * 物业费-检查年账单
     */
    public static void checkYearBill(String address, String operateType, String year, String payItem) {
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("moduleName", PreferenceUtils.getModuleName());
        if (address != null) {
            propertyMap.put("address", address);
        }
        if (operateType != null) {
            propertyMap.put("operateType", operateType);
        }
        if (year != null) {
            propertyMap.put("year", year);
        }
        if (payItem != null) {
            // Keys mix cases, such as payitem here and operateType above, and they are sent
            // exactly as written.
            propertyMap.put("payitem", payItem);
        }
        SenSorsUtils.onV40MapEvent("property_info_click", propertyMap);
    }

    /**
     * 物业费-检查账单详细
     */
    public static void checkBillDetails(String address, String checkPageName, String operateType, String year, String payItem, Double payMoney) {
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("moduleName", PreferenceUtils.getModuleName());
        if (address != null) {
            propertyMap.put("address", address);
        }
        if (checkPageName != null) {
            propertyMap.put("checkpagename", checkPageName);
        }
        if (operateType != null) {
            propertyMap.put("operateType", operateType);
        }
        if (year != null) {
            propertyMap.put("year", year);
        }
        if (payItem != null) {
            propertyMap.put("payitem", payItem);
        }
        if (payMoney != null) {
            // payMoney is a Double here and in confirmBills but a String in confirmPayment, so
            // paymoney reaches the event as a number or as text depending on the method called.
            propertyMap.put("paymoney", payMoney);
        }
        SenSorsUtils.onV40MapEvent("property_detail_selection_check_click", propertyMap);
    }

    /**
     * 物业费-确认缴费
     */
    public static void confirmBills(String operatePage, String operateType, Double payMoney, String isSuccess) {
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("moduleName", PreferenceUtils.getModuleName());
        if (operatePage != null) {
            propertyMap.put("operatePage", operatePage);
        }
        if (operateType != null) {
            propertyMap.put("operateType", operateType);
        }
        if (payMoney != null) {
            propertyMap.put("paymoney", payMoney);
        }
        // Here isSuccess is a caller-supplied string and is omitted when null.
        if (isSuccess != null) {
            propertyMap.put("isSuccess", isSuccess);
        }
        SenSorsUtils.onV40MapEvent("property_comfirm_submit", propertyMap);
    }

    /**
     * 物业费-确认支付
     */
    public static void confirmPayment(String payId, String payItem, String address, String payCycle, String payMoney, String paySource, boolean isSuccess, String failReason) {
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("moduleName", PreferenceUtils.getModuleName());
        if (payId != null) {
            propertyMap.put("payid", payId);
        }
        if (payItem != null) {
            propertyMap.put("payitem", payItem);
        }
        if (address != null) {
            propertyMap.put("address", address);
        }
        if (payCycle != null) {
            propertyMap.put("paycycle", payCycle);
        }
        if (payMoney != null) {
            propertyMap.put("paymoney", payMoney);
        }
        if (paySource != null) {
            propertyMap.put("paysource", paySource);
        }
        // In confirmPayment isSuccess is a primitive, so the key is present on every call: 成功 for
        // true and 失败 for false.
        if (isSuccess) {
            propertyMap.put("isSuccess", "成功");
        } else {
            propertyMap.put("isSuccess", "失败");
        }
        // failReason is added whenever it is non-null, even when isSuccess is true.
        if (failReason != null) {
            propertyMap.put("failReason", failReason);
        }
        SenSorsUtils.onV40MapEvent("property_comfirm_pay_click", propertyMap);
    }

}
