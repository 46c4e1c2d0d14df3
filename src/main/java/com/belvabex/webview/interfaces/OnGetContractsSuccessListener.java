/*
 * A callback interface whose one method receives the whole PhoneBook list at once.
 */
package com.belvabex.webview.interfaces;

import com.belvabex.webview.PhoneBook;

import java.util.List;

/**
 * Receives the phone book read for the page.
 */
public interface OnGetContractsSuccessListener {
    void onSuccess(List<PhoneBook> phoneBooks);
}
