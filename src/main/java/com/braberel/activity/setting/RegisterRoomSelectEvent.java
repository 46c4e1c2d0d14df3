/*
 * Carries a single AddressBean, in the public bean field, as an event.
 */
package com.braberel.activity.setting;

import com.belvabex.common.entity.AddressBean;

public class RegisterRoomSelectEvent {
    public AddressBean bean;
}
