/*
 * Getters and setters for one courier's entry, with no checks or defaults beyond Java's: a null
 * name, icon 0 and not chosen.
 */
package com.belvabex.butler.bean;

/**
 * One courier of the express-sending form: its name, its icon and whether it is the chosen one.
 */
public class ExpressBean {
    private String expressName;
    private int icon;
    /**
     * Nothing here keeps a single courier chosen; whoever sets one must clear the others.
     */
    private boolean isChoose;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
