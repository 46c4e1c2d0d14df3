/*
 * Holds a contact's name and number, set once in the constructor and read through getters;
 * H5RouteUtils.readPhonebook fills it, and either value may be null.
 */
package com.belvabex.webview;

/**
 * One entry of the phone book handed to the page (choosePhoneContact).
 */
public class PhoneBook {
    private String name;
    private String phone;

    public PhoneBook(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
