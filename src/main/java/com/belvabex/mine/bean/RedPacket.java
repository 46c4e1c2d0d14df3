/*
 * Holds one red packet's amount and type name, with money kept as text so nothing here parses or
 * rounds it.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * One red packet: its amount and kind; a list of them is passed as extra "redPacketList".
 */
public class RedPacket implements Serializable {
    private String money;
    private String typeName;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
