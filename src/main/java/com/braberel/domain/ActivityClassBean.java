/*
 * A write-only holder: its fields are set through the setters, and the class has no getters.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * One class (category) of an activity project, filled from the legacy JSON.
 */
public class ActivityClassBean implements Serializable {
    private String classId;
    private String classesName;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }
}
