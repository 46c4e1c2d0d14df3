/*
 * Callback interface passing a type index to its changeType method.
 */
package com.braberel.listen;

public interface NoticeListener {
    void changeType(int index);
}
