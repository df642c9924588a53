/*
 * Lets the user pick a date and a time and returns the choice as a string through a callback. The
 * constructor splits the incoming string into the date and time fields. onViewInflated finds the
 * pickers, fills them through refreshUI, and attaches change listeners that keep those two fields
 * current. refreshUI parses a string with convertDateToCalendar, falls back to the current moment,
 * and rewrites both fields from the result. Confirm joins the fields and hands them to the
 * callback before closing, while Now resets everything to the current time.
 */
package com.peldeno.modulemonitor.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.peldeno.modulemonitor.R;
import com.peldeno.utils.DialogFactory;
import com.garnovex.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class DateTimeSelectDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {

    private OnDateCallback dateCallback = null;
    /**
     * date holds year-month-day and time holds hour:minute, without zero padding once a listener
     * or refreshUI has written them. These two fields are all that Confirm reads.
     */
    private String date;
    private String time;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Context context;
    private Dialog dialog;
    private String strDate;

    public DateTimeSelectDialog(Context context, String strCurrent) {
        this.context = context;
        strDate = strCurrent;
        // strCurrent is expected to hold a date and a time separated by a space; only the first
        // two pieces are kept.
        String[] strings = strDate.split(" ");
        date = strings[0];
        time = strings[1];
    }


    /**
     * Starts from the current time, so any part the string lacks keeps the current value. The
     * method first keeps only the piece after the first full-width colon, then turns spaces and
     * colons into dashes. With five or more parts it sets the date and time. With three or four it
     * sets the date and keeps the current hour and minute. With two it reads hour and minute on
     * today's date, so "13:07" becomes "13-07", which gives 13:07 today. A single part leaves the
     * current time unchanged.
     */
    private static Calendar convertDateToCalendar(String strDate) {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Log.d("日期时间测试", "当前时间：" + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (null == strDate || strDate.equals("")) {
            return calendar;
        } else {
            if (strDate.contains("："))
                strDate = strDate.split("：")[1];
            strDate = strDate.replace(" ", "-").replace(":", "-");
            Log.d("日期时间测试", "convertDateToCalendar：" + strDate);

            if (strDate.split("-").length >= 3) {
                int currentYear = Integer.parseInt(strDate.split("-")[0]);
                int currentMonth = Integer.parseInt(strDate.split("-")[1]);
                int currentDay = Integer.parseInt(strDate.split("-")[2]);
                if (strDate.split("-").length >= 5) {
                    hour = Integer.parseInt(strDate.split("-")[3]);
                    minute = Integer.parseInt(strDate.split("-")[4]);
                }
                // Calendar months are zero-based
                calendar.set(currentYear, currentMonth - 1, currentDay, hour, minute);
            } else if (strDate.split("-").length >= 2) {
                hour = Integer.parseInt(strDate.split("-")[0]);
                minute = Integer.parseInt(strDate.split("-")[1]);
                calendar.set(year, month, day, hour, minute);
            }

            return calendar;
        }
    }

    private void refreshUI(String strDate) {

        Calendar calendar = convertDateToCalendar(strDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The listener passed here keeps the date string in step with the picker on every API
        // level.
        datePicker.init(year, month, day, (picker, i, i1, i2) -> date = i + "-" + (i1 + 1) + "-" + i2);
        long minDate = System.currentTimeMillis();//开始时间
        datePicker.setMinDate(minDate); //最小日期。系统时间之前的日期不可选

        // The hour and minute setters need API 23. Below that level the time picker keeps its own
        // initial value, though the time field is still set from the calendar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        }
        // Calendar months are zero-based, so one is added to match the string the date listeners
        // build.
        date = year + "-" + ((month + 1)) + "-" + day;
        time = hour + ":" + minute;
    }


    @Override
    public void onClick(View view) {
        if (R.id.btnNow == view.getId()) {
            // An empty string makes convertDateToCalendar return the current time, so the pickers
            // and both fields jump to now.
            refreshUI("");
        } else if (R.id.btnCancel == view.getId()) {
            if (null != dialog)
                dialog.dismiss();
        } else if (R.id.btnConfirm == view.getId()) {
            // The joined string goes through dateToStamp and then stampToDate, so the callback
            // receives the format stampToDate produces instead of the unpadded fields. strDate
            // also keeps this value.
            strDate = StringUtil.stampToDate(StringUtil.dateToStamp(date + " " + time));
            if (null != dateCallback) {
                dateCallback.dateCallback(strDate);
            }
            if (null != dialog)
                dialog.dismiss();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        this.dialog = dialog;
        datePicker = view.findViewById(R.id.datePicker);
        timePicker = view.findViewById(R.id.timPicker);
        refreshUI(strDate);

        // The date listener is attached here only on API 26 and above. On lower levels the
        // listener passed to init in refreshUI tracks the date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            datePicker.setOnDateChangedListener((datePicker, i, i1, i2) -> date = i + "-" + (i1 + 1) + "-" + i2);

        // The hour arrives as 0 to 23 and nothing is padded, so 13:05 is stored as "13:5".
        timePicker.setOnTimeChangedListener((timePicker, i, i1) -> time = i + ":" + i1);

        view.findViewById(R.id.btnNow).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnConfirm).setOnClickListener(this);
    }


    public void setOnDateCallback(OnDateCallback callback) {
        dateCallback = callback;
    }

    public interface OnDateCallback {

        void dateCallback(String strDate);
    }
}
