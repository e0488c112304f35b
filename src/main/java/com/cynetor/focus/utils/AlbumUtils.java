package com.cynetor.focus.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Month keys and labels for grouping a collection's media by date.
 */
public class AlbumUtils
{
    public static final AlbumUtils instance = new AlbumUtils();

    /**
     * The month key of a MediaStore date in seconds, e.g. "2024-03".
     */
    public String formatYearMonth(Long date)
    {
        // Seconds times 1000 gives milliseconds. Locale.US keeps the digits ASCII so keys parse
        // back, and a null date throws.
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(date * 1000));
    }

    /**
     * The label of a month key, e.g. "March 2024" for "2024-03".
     */
    public String formatMonthLabel(String key)
    {
        String[] parts = key.split("-");
        // Month names follow the default locale. getMonths is zero-based, so month 3 is index 2.
        return new DateFormatSymbols().getMonths()[Integer.parseInt(parts[1]) - 1] + " " + parts[0];
    }
}
