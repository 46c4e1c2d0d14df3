package com.braberel.listen;

/**
 * Callbacks for list actions, by item index.
 */
public interface Neibourlisten {
    /**
     * 点赞
     * @param index
     */
    void prised(int index);

    /**
     * 发消息
     * @param index
     */
    void sendMsg(int index);
}
