package com.braberel.uamautil.devicetype;

/**
 * 设备信息，同 com.braberel.utils.DeviceUtils
 */
public class DeviceUtils extends com.braberel.utils.DeviceUtils {
}
