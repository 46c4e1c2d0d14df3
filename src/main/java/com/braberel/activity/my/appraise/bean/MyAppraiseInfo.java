/*
 * Read-only record of one appraisal the user made. It pairs the staff member's picture, name and
 * duty with the score, text and time, plus the order's id, number and sub name. A nested object
 * holds the revised appraisal.
 */
package com.braberel.activity.my.appraise.bean;

import java.io.Serializable;

/**
 * An appraisal the user gave, with the staff member and the order it was for.
 */
public class MyAppraiseInfo implements Serializable {
    private String headPic;
    private String empName;
    private String duty;
    private String intime;
    /**
     * A string here, while UpdateEvaluate.score is an int.
     */
    private String score;
    private String content;
    private String orderId;
    private String orderNumber;
    private String subName;
    /**
     * Null unless the received data includes a revision; nothing in this class creates one.
     */
    private UpdateEvaluate updateEvaluate;

    public String getHeadPic() {
        return headPic;
    }

    public String getEmpName() {
        return empName;
    }

    public String getDuty() {
        return duty;
    }

    public String getIntime() {
        return intime;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSubName() {
        return subName;
    }

    public UpdateEvaluate getUpdateEvaluate() {
        return updateEvaluate;
    }

    /**
     * The revised appraisal, when the user changed the first one.
     */
    public static class UpdateEvaluate implements Serializable {
        /**
         * An int, so it reads 0 when absent.
         */
        private int score;
        private String intime;
        private String content;

        public int getScore() {
            return score;
        }

        public String getIntime() {
            return intime;
        }

        public String getContent() {
            return content;
        }
    }
}
