/*
 * Callback interface with delete and report actions, each given an index.
 */
package com.braberel.listen;

public interface LocationListen {
    void delete(int index);
    void report(int index);
}
