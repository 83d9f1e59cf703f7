/*
 * Opens platform date and time picker dialogs and returns the user's choice as a string through
 * DatePickerDialogResultListener. Each public method turns its default text into a Calendar (parse
 * for patterned dates, parseMillis for millisecond strings), hands it to showDate or showDateTime,
 * and formats the confirmed Calendar in its onDate callback. showDateTime chains a time dialog
 * after the date dialog, so a date-time result arrives only after both dialogs are confirmed. The
 * Calendar built from the default is changed in place by the dialogs and becomes the result.
 */
package com.miretor.gomeet.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期/时间选择框。The picked value is handed to DatePickerDialogResultListener as text: "yyyy-MM",
 * "yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", or epoch milliseconds where the caller
 * passes its default as milliseconds (showYearMonthDayTime, showYearMonthDayHourMinutes with a default) and from
 * showYearMonthDayHourMinutesSecond.
 */
public class TimePickerUtil {

    /**
     * Called once with the formatted value after the user confirms; nothing is delivered when a
     * dialog is dismissed instead.
     */
    public interface DatePickerDialogResultListener {
        void doResult(String result);
    }

    /** 选择年月，结果如 2024-03 */
    public static void showYearMonth(Context context, String defaultDate, final DatePickerDialogResultListener listener) {
        // The default is read with the same yyyy-MM pattern, so the picker opens on the first day
        // of that month; the day the user picks is dropped when formatting.
        showDate(context, parse(defaultDate, "yyyy-MM"), 0, 0, new DateResult() {
            @Override
            public void onDate(Calendar c) {
                listener.doResult(format(c, "yyyy-MM"));
            }
        });
    }

    /** 选择年月日，结果如 2024-03-05 */
    public static void showYearMonthDay(Context context, String defaultDate, final DatePickerDialogResultListener listener) {
        // Passing 0 for both bounds leaves the picker without a minimum or maximum date.
        showYearMonthDay(context, 0, 0, defaultDate, listener);
    }

    /** 在startTime到endTime（毫秒，0为不限）之间选择年月日 */
    public static void showYearMonthDay(Context context, long startTime, long endTime, String defaultDate,
                                        final DatePickerDialogResultListener listener) {
        // startTime and endTime take effect only when greater than 0.
        showDate(context, parse(defaultDate, "yyyy-MM-dd"), startTime, endTime, new DateResult() {
            @Override
            public void onDate(Calendar c) {
                listener.doResult(format(c, "yyyy-MM-dd"));
            }
        });
    }

    /** 选择年月日，默认值与结果都是毫秒数 */
    public static void showYearMonthDayTime(Context context, String defaultMillis, final DatePickerDialogResultListener listener) {
        showYearMonthDayTime(context, null, defaultMillis, listener);
    }

    /** 从startMillis起选择年月日，默认值与结果都是毫秒数 */
    public static void showYearMonthDayTime(Context context, String startMillis, String defaultMillis,
                                            final DatePickerDialogResultListener listener) {
        // Unlike defaultMillis, a non-empty startMillis that is not a number throws
        // NumberFormatException from Long.parseLong rather than being ignored; null or empty means
        // no lower bound.
        showDate(context, parseMillis(defaultMillis), TextUtils.isEmpty(startMillis) ? 0 : Long.parseLong(startMillis), 0,
                new DateResult() {
                    @Override
                    public void onDate(Calendar c) {
                        // The millis keep the default's time of day down to the millisecond,
                        // because showDate replaces only year, month and day; a default at 15:20
                        // picked on another day returns that day at 15:20.
                        listener.doResult(String.valueOf(c.getTimeInMillis()));
                    }
                });
    }

    /** 选择年月日时分，结果如 2024-03-05 08:30 */
    public static void showYearMonthDayHourMinutes(Context context, final DatePickerDialogResultListener listener) {
        // Starts from now, so the date dialog and then the time dialog open on the current date,
        // hour and minute.
        showDateTime(context, Calendar.getInstance(), new DateResult() {
            @Override
            public void onDate(Calendar c) {
                listener.doResult(format(c, "yyyy-MM-dd HH:mm"));
            }
        });
    }

    /** 选择年月日时分，默认值与结果都是毫秒数 */
    public static void showYearMonthDayHourMinutes(Context context, String defaultMillis, final DatePickerDialogResultListener listener) {
        // An empty or non-numeric default falls back to now.
        showDateTime(context, parseMillis(defaultMillis), new DateResult() {
            @Override
            public void onDate(Calendar c) {
                listener.doResult(String.valueOf(c.getTimeInMillis()));
            }
        });
    }

    /** 选择年月日时分秒，结果是毫秒数 */
    public static void showYearMonthDayHourMinutesSecond(Context context, final DatePickerDialogResultListener listener) {
        showDateTime(context, Calendar.getInstance(), new DateResult() {
            @Override
            public void onDate(Calendar c) {
                // showDateTime sets seconds and milliseconds to 0, so this value is always a whole
                // minute.
                listener.doResult(String.valueOf(c.getTimeInMillis()));
            }
        });
    }

    /**
     * Internal callback carrying the chosen Calendar, so each public method's formatting step can
     * sit behind either showDate or showDateTime.
     */
    private interface DateResult {
        void onDate(Calendar c);
    }

    /**
     * Calendar months are 0-based, as are the months DatePickerDialog takes and returns, so month
     * values pass through without adjustment.
     */
    private static void showDate(Context context, final Calendar c, long minDate, long maxDate, final DateResult result) {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set(year, month, day) leaves hour, minute, second and millisecond as they
                // already were in c, so those carry through to the result.
                c.set(year, monthOfYear, dayOfMonth);
                result.onDate(c);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A bound of 0 or less means that side of the picker is unbounded.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }

    // The date first, then the time of day; seconds are 0.
    private static void showDateTime(final Context context, final Calendar c, final DateResult result) {
        // The date dialog is unbounded here, and the Calendar it fills then seeds the time dialog.
        showDate(context, c, 0, 0, new DateResult() {
            @Override
            public void onDate(final Calendar date) {
                // The time dialog opens only after a date is confirmed, starting on the hour and
                // minute already in the Calendar; the true argument selects the 24-hour view.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        date.set(Calendar.MINUTE, minute);
                        // Clearing seconds and milliseconds makes the result an exact minute, e.g.
                        // picking 08:30 gives 08:30:00.000.
                        date.set(Calendar.SECOND, 0);
                        date.set(Calendar.MILLISECOND, 0);
                        result.onDate(date);
                    }
                }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
            }
        });
    }

    // An empty or unreadable default opens the picker on now.
    private static Calendar parse(String date, String pattern) {
        // A parsed value replaces the whole time, so fields the pattern lacks take their start
        // values: a yyyy-MM default opens on day 1 at midnight.
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                // SimpleDateFormat without a locale or zone uses the device defaults, the same
                // ones format uses.
                c.setTime(new SimpleDateFormat(pattern).parse(date));
            } catch (ParseException e) {
                // On a ParseException the Calendar stays at now, so a bad default still lets the
                // dialog open.
                e.printStackTrace();
            }
        }
        return c;
    }

    private static Calendar parseMillis(String millis) {
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(millis)) {
            try {
                // The text is read as milliseconds since the epoch; on a NumberFormatException the
                // Calendar stays at now.
                c.setTimeInMillis(Long.parseLong(millis));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return c;
    }

    private static String format(Calendar c, String pattern) {
        // Formats in the default time zone, the same one parse uses, so text parsed and then
        // formatted with one pattern comes back unchanged.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }
}
