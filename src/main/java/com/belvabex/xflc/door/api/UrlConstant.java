/*
 * Relative paths of the two door endpoints, used as annotation values in DoorService, so they must
 * stay compile-time constants.
 */
package com.belvabex.xflc.door.api;

public interface UrlConstant {
    String BLE_ADD_LOG = "/itelligentOpenDoor/addOwnerPassLogApp";
    String BLE_GET_DOOR_INFO = "/itelligentOpenDoor/getIntelligentDoorInfo";
}
