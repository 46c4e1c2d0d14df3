/*
 * Adds and subtracts doubles through BigDecimals built from their shortest decimal text, so 0.1 +
 * 0.2 gives 0.3 rather than 0.30000000000000004.
 */
package com.belvabex.common.utils;

import java.math.BigDecimal;

/**
 * Money sums without binary rounding errors.
 */
public class MathUtils {

    public static double AddTwoValue(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double SubtractTwoValue(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
