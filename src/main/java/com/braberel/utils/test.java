/*
 * Prints 100011 divided by 100 with grouping and two fixed decimals, giving 1,000.11, then 88888
 * formatted as currency for the default locale.
 */
package com.braberel.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class test {
    public static void main(String[] args) {
        Double d = new Double(100011);
        DecimalFormat df = new DecimalFormat("##,###,###,###,##0.00");
        System.out.println(df.format(d.doubleValue()/100));

        NumberFormat format = NumberFormat.getCurrencyInstance();
        System.out.println(format.format(88888));
    }
}
