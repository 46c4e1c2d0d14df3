/*
 * Callback interface reporting an int count through its counts method.
 */
package com.braberel.listen;

public interface MembersChangeListener {
    void counts(int number);
}
