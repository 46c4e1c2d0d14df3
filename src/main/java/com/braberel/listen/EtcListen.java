/*
 * Callback interface taking a card number and mobile string for querying.
 */
package com.braberel.listen;

public interface EtcListen {

    void queryCardInfo(String cardNo, String mobile);

}
