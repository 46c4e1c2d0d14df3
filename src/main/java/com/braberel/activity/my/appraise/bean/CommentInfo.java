/*
 * Read-only holder for one appraisal as received: author picture, masked user name, text, score
 * and time, all kept as strings and exposed through getters only.
 */
package com.braberel.activity.my.appraise.bean;

import java.io.Serializable;

/**
 * An appraisal of a staff member by a user.
 */
public class CommentInfo implements Serializable {
    private String headPic;
    private String hiddenUserName;
    private String content;
    /**
     * A string here, unlike the int score in MyAppraiseInfo.UpdateEvaluate, so the two are read
     * differently.
     */
    private String score;
    private String intime;

    public String getHeadPic() {
        return headPic;
    }

    public String getHiddenUserName() {
        return hiddenUserName;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getIntime() {
        return intime;
    }
}
