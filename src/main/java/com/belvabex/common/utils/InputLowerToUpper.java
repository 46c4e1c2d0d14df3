/*
 * Changes only how letters are displayed: each a–z is drawn as A–Z.
 * ReplacementTransformationMethod swaps the characters when the text is shown, so getText still
 * returns what was typed. Callers that need upper case must convert the text themselves.
 */
package com.belvabex.common.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as upper case (licence plates); the text itself is not changed.
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {
    /**
     * Both arrays must have the same length and order, since each original letter is shown as the
     * replacement at the same index.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
