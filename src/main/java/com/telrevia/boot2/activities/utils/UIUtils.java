package com.telrevia.boot2.activities.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class UIUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no default network the info is null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The month header of the event schedule: "2024-03-05 10:00:00" gives "March 2024". Text in
     * another form is given back unchanged.
     */
    public static String timeStampToMonth(String timeStamp) {
        // Locale.UK keeps the English month names whatever the device locale is
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        // Made per call: SimpleDateFormat holds state while it works, so one shared instance is
        // not thread-safe.
        SimpleDateFormat output = new SimpleDateFormat("MMMM yyyy", Locale.UK);
        try {
            // parse reads from the start and may leave trailing text unread, so text after the
            // seconds does not cause the fallback.
            Date date = input.parse(timeStamp);
            return output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return timeStamp;
        }
    }

    /**
     * Short count for the menu badge: 999 stays "999", 1200 gives "1.2k", 15400 gives "15k",
     * 2500000 gives "2.5M". Digits past the one shown are cut, not rounded.
     */
    public static String format(long value) {
        if (value < 1000) {
            return Long.toString(value);
        }
        String[] suffixes = {"k", "M", "G", "T", "P", "E"};
        int index = 0;
        long divideBy = 1000;
        // Comparing value / 1000 rather than divideBy * 1000, and stopping at "E", keep divideBy
        // at most 10^18, so nothing overflows; Long.MAX_VALUE gives "9.2E".
        while (index < suffixes.length - 1 && value / 1000 >= divideBy) {
            divideBy *= 1000;
            index++;
        }
        // value in tenths of the unit, e.g. 1200 -> 12
        long tenths = value / (divideBy / 10);
        // 1000 gives 10 tenths and shows "1k", not "1.0k"; from 100 tenths (10k) up the decimal is
        // dropped.
        if (tenths < 100 && tenths % 10 != 0) {
            return (tenths / 10) + "." + (tenths % 10) + suffixes[index];
        }
        return (tenths / 10) + suffixes[index];
    }
}
