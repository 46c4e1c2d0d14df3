/*
 * A logging facade whose methods all have empty bodies, so every call is discarded, with or
 * without a tag. TAG is read by none of the methods. The private constructor throws, so the class
 * cannot be instantiated.
 */
package com.braberel.dsm.util;

public class LogUtil
{
    private static final String TAG = "dsm";

    private LogUtil(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    
    public static void v(String msg)
    {
    }

    
    public static void v(String tag, String msg)
    {
    }
    
    public static void i(String msg)
    {
    }

    
    public static void i(String tag, String msg)
    {
    }
    
    public static void d(String msg)
    {
    }

    
    public static void d(String tag, String msg)
    {
    }
    
    public static void e(String msg)
    {
    }

    
    public static void e(String tag, String msg)
    {
    }
    
}
