/*
 * Reply envelope: BaseEntity's status and msg plus a typed data payload.
 */
package com.braberel.net;

public class BaseCall<T>  extends BaseEntity {
    public T data;
}
