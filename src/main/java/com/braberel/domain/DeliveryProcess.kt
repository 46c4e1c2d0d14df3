/*
 * Holds one delivery step's content text and its time, both kept as strings.
 */
package com.braberel.domain

data class DeliveryProcess(val processContent: String, val processTime: String)
