/*
 * Holds the order counts returned by getOrderCount: seven int counters, four of which have Group
 * in their names. They are primitive ints, so a counter missing from the reply reads as 0 rather
 * than null, and callers can compare or add them without null checks.
 */
package com.belvabex.mine.bean;

public class MineUpdateNum {
    private int closedGroupCount;
    private int noAppraiseCount;
    private int noExpressCount;
    /**
     * noPayCount and noPayGroupCount are separate counters; a combined unpaid figure has to be
     * summed, e.g. 2 and 1 give 3.
     */
    private int noPayCount;
    private int noPayGroupCount;
    private int successGroupCount;
    private int waitingGroupCount;

    public int getClosedGroupCount() {
        return closedGroupCount;
    }

    public void setClosedGroupCount(int closedGroupCount) {
        this.closedGroupCount = closedGroupCount;
    }

    public int getNoPayGroupCount() {
        return noPayGroupCount;
    }

    public void setNoPayGroupCount(int noPayGroupCount) {
        this.noPayGroupCount = noPayGroupCount;
    }

    public int getSuccessGroupCount() {
        return successGroupCount;
    }

    public void setSuccessGroupCount(int successGroupCount) {
        this.successGroupCount = successGroupCount;
    }

    public int getWaitingGroupCount() {
        return waitingGroupCount;
    }

    public void setWaitingGroupCount(int waitingGroupCount) {
        this.waitingGroupCount = waitingGroupCount;
    }

    public int getNoAppraiseCount() {
        return noAppraiseCount;
    }

    public void setNoAppraiseCount(int noAppraiseCount) {
        this.noAppraiseCount = noAppraiseCount;
    }

    public int getNoExpressCount() {
        return noExpressCount;
    }

    public void setNoExpressCount(int noExpressCount) {
        this.noExpressCount = noExpressCount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }
}
