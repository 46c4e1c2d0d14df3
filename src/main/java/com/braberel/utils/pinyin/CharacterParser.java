/*
 * Holds one eagerly created instance, which every getInstance call returns.
 */
package com.braberel.utils.pinyin;

/**
 * 汉字转拼音类（单例）
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }
}
