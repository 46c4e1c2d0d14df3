/*
 * Immutable data class bundling an order id, business string and integer pay type.
 */
package com.braberel.activity.server.bean

data class PayMoneyFromH5(
        val orderId: String,
        val payBusiness: String,
        val payType: Int
)
