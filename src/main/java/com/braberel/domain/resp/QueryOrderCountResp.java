/*
 * Holds six order counters as public int fields, so each counter that is never set stays at zero,
 * the Java default for int.
 */
package com.braberel.domain.resp;

public class QueryOrderCountResp {

    /**
     * noExpressCount : 0
     * noAppraiseCount : 0
     * noPayCount : 0
     * noPayGroupCount : 0
     * waitingGroupCount : 0
     * successGroupCount : 0
     */


    public int noExpressCount;
    public int noAppraiseCount;
    public int noPayCount;
    public int noPayGroupCount;
    public int waitingGroupCount;
    public int successGroupCount;

    /**
     * Accessors exist only for the first three counters; code reads the three group counters
     * straight from the public fields.
     */
    public int getNoExpressCount() {
        return noExpressCount;
    }

    public void setNoExpressCount(int noExpressCount) {
        this.noExpressCount = noExpressCount;
    }

    public int getNoAppraiseCount() {
        return noAppraiseCount;
    }

    public void setNoAppraiseCount(int noAppraiseCount) {
        this.noAppraiseCount = noAppraiseCount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }
}
