/*
 * Event posted when the user picks an identity; identity holds the chosen value.
 */
package com.belvabex.user.view;

import com.belvabex.user.entity.UserIdentityEnum;

public class IdentityChooseEvent {
    public UserIdentityEnum identity;
}
