/*
 * Numeric error codes in two groups, 40000–40012 and 47000–47002. Each value matches the number in
 * its name.
 */
package com.open.ad.polyunion;

public class ErrorCodes {

    /**
     * KsSplashListener reports this code as the string "40000" instead of through this constant.
     */
    public static final int  ERROR_CODE_40000 = 40000;
    public static final int  ERROR_CODE_40001 = 40001;
    public static final int  ERROR_CODE_40002 = 40002;
    public static final int  ERROR_CODE_40003 = 40003;
    public static final int  ERROR_CODE_40004 = 40004;
    public static final int  ERROR_CODE_40005 = 40005;
    public static final int  ERROR_CODE_40006 = 40006;
    public static final int  ERROR_CODE_40007 = 40007;
    public static final int  ERROR_CODE_40008 = 40008;
    public static final int  ERROR_CODE_40009 = 40009;
    public static final int  ERROR_CODE_40010 = 40010;
    public static final int  ERROR_CODE_40011 = 40011;
    public static final int  ERROR_CODE_40012 = 40012;
    public static final int  ERROR_CODE_47000 = 47000;
    public static final int  ERROR_CODE_47001 = 47001;
    public static final int  ERROR_CODE_47002 = 47002;
}
