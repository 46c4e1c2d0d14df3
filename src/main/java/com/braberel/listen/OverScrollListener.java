/*
 * Callback interface passing a movement distance to its overScrollBy method.
 */
package com.braberel.listen;

public interface OverScrollListener {
    void overScrollBy(int moveDistance);
}
