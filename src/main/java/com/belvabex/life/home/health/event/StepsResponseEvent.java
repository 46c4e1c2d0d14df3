/*
 * Holds a step count as a string, set in the constructor and read back.
 */
package com.belvabex.life.home.health.event;

//返回步数
public class StepsResponseEvent {
    private String steps;
    public StepsResponseEvent(String steps) {
        this.steps = steps;
    }

    public String getSteps() {
        return this.steps;
    }
}
