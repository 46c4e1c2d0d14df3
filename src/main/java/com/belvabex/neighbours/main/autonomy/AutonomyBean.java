/*
 * Read-only data holder with no setters or constructor arguments, so its four string fields can
 * only be filled reflectively, for example by a JSON deserializer.
 */
package com.belvabex.neighbours.main.autonomy;

/**
 * One statute (autonomy article) of the autonomy detail (getAutonomyDetailById).
 */
public class AutonomyBean {
    private String autonomyId;
    private String autonomyTitle;
    private String autonomyContent;
    private String intime;

    public String getAutonomyId() {
        return autonomyId;
    }

    public String getAutonomyTitle() {
        return autonomyTitle;
    }

    public String getAutonomyContent() {
        return autonomyContent;
    }

    public String getIntime() {
        return intime;
    }
}
