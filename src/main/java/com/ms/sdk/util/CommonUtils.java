/*
 * Stateless Android helpers for month arithmetic, manifest meta-data lookup, main-thread detection
 * and px/dp conversion via the display density.
 */
package com.ms.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    /**
     * 计算从当前时间到给定日期过去了多少个月
     * @param pastTime 过去的时间，Date类型
     * @return 过去的月份数，int类型
     */
    public static int getMonthsSince(Date pastTime) {
        if (pastTime != null) {
            Calendar currentCalendar = Calendar.getInstance();
            int currentYear = currentCalendar.get(Calendar.YEAR);
            int currentMonth = currentCalendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以加1

            Calendar pastCalendar = Calendar.getInstance();
            pastCalendar.setTime(pastTime);
            int pastYear = pastCalendar.get(Calendar.YEAR);
            int pastMonth = pastCalendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以加1

            // 计算年份差异和月份差异
            int yearDiff = currentYear - pastYear;
            // Only year and month count, not days: past month 11 of year Y and current month 1 of
            // year Y+1 give 1*12 + (1 - 11) = 2. A future date gives a negative result, and null
            // gives 0.
            int monthDiff = currentMonth -pastMonth ;

            return yearDiff * 12 + monthDiff;
        }
        return 0;
    }
    public static String getMetaDataString(Context context,String mateName) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            // A missing key makes get return null, which String.valueOf turns into the text
            // "null"; other values become their toString form.
            return String.valueOf(appInfo.metaData.get(mateName));
        }
        // Reached when the package lookup fails, after its stack trace is printed, or when there
        // is no meta-data bundle.
        return "";
    }


    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public static int pxToDp(Context context, long px) {
        float density = context.getResources().getDisplayMetrics().density;
        // px is divided by the density and rounded: 300 px at density 2.0 gives 150 dp. dpToPx
        // multiplies instead.
        return Math.round(px / density);
    }

    public static int dpToPx(Context context, long dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

}
