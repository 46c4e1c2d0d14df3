/*
 * Pairs a pay method type with a selected flag the screen toggles.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A pay method shown on the pay screen and whether it is chosen.
 */
public class PayStyleInfo implements Serializable {
    /**
     * Boxed, so it may be null; unboxing a null type into an int throws NullPointerException.
     */
    private Integer type;
    private boolean select;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
