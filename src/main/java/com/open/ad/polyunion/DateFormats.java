/*
 * Holds one shared SimpleDateFormat for log timestamps, year to seconds, using the China locale.
 */
package com.open.ad.polyunion;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats for log lines.
 */
public class DateFormats {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}
