/*
 * Callback interface of three index-based actions: remove, change selection, find other.
 */
package com.braberel.listen;

public interface ReMoveLocListen {
    void removeLocation(int index);
    void changeSeleect(int index);
    void findOther(int index);
}
