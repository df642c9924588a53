/*
 * Shows a year, month and day wheel picker in a PopupWindow at the end edge, and reports the
 * chosen date to a listener as a zero-padded "yyyy-MM-dd" string. The constructor builds each
 * wheel's string list from today's date in GMT+8, then inflates and wires the view. Changing the
 * year or month rebuilds the later lists so the day count fits the month. On confirm, the pick is
 * checked against today and against an optional limit date before the window closes.
 */
package com.garnovex.moduleCloud.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldeno.utils.SSToastUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moduleCloud.R;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DatePickerPopupWindow {

    private Activity activity;
    private PopupWindow window;
    private String title;                   //标题
    private int thisYear;                   //今年
    private int thisMonth;                  //本月
    private int toady;                      //今日
    private List<String> years;             //年
    private List<String> months;            //月
    private List<String> days;              //日
    private WheelView yearView;             //选择年控件
    private WheelView monthView;            //选择月控件
    private WheelView dayView;              //选择日控件
    private DialogOnClickListener listener;

    private DateBean date;                  //日期限制
    /**
     * When true, picks earlier than the limit date are rejected; when false, picks later than it
     * are.
     */
    private boolean isLimitStart;           //选择前日期早于限制日期

    /**
     * Nothing in this class changes this flag, so the wheels start at today and the lists for the
     * current year and month drop earlier values.
     */
    private boolean isBanWheel=true;        //禁止滚轮
    private boolean isCanPastTime=false;    //是否可以选择过去的时间

    public DatePickerPopupWindow(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        initDate();
        init();
    }

    /**
     * Compares the two dates by their "yyyy-MM-dd" strings, which order like the dates while the
     * years have the same digit count. Returns true when isCheckEngTime is set and newDate is
     * earlier, or when it is clear and newDate is later; equal dates return false.
     */
    private boolean checkDate(DateBean newDate , DateBean oldDate , boolean  isCheckEngTime){
        DateBean checkDate= newDate;
        DateBean date= oldDate;
        int a=checkDate.toString().compareTo(date.toString());
        if(isCheckEngTime&&a<0||!isCheckEngTime&&a>0){
            return true;
        }
        return false;
    }

    /**
     * month is 1-based and is converted to Calendar's 0-based month; the result is the number of
     * days in that month, for example 29 for February of a leap year and 30 for month 4.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_data_choice, null);
        initView(activity, view);
        initWindow(view);
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Today is taken in GMT+8 whatever the device's zone is, so near midnight it can differ
        // from the local date.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        thisYear = calendar.get(Calendar.YEAR);
        thisMonth = calendar.get(Calendar.MONTH) + 1;
        toady = calendar.get(Calendar.DAY_OF_MONTH);
        years = new ArrayList<>();
        // With the ban on, the years run from this year to 1000 years ahead (1001 entries);
        // otherwise they start 1000 years back, which puts this year at index 1000.
        for (int i = isBanWheel?0:-1000; i < 1001; i++) {
            years.add(String.valueOf(thisYear + i));
        }
        months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            months.add(String.valueOf(i));
        }
        days = new ArrayList<>();
        for (int i = 1; i <= getMonthDays(thisYear, thisMonth); i++) {
            days.add(String.valueOf(i));
        }
        if (isBanWheel){
            // Drops the months and days before today: with month 3 and day 15, the lists become 3
            // to 12 and 15 to 31.
            months.subList(0, thisMonth - 1).clear();
            days.subList(0, toady - 1).clear();
        }
    }

    private void initView(final Activity activity, View view) {
        TextView titleTv = view.findViewById(R.id.tvDataChoiceTitle);         //标题
        titleTv.setText(title);
        TextView sureTv = view.findViewById(R.id.tvSure);                   //确定
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = Integer.parseInt(years.get(yearView.getSelectItem()));
                int month = Integer.parseInt(months.get(monthView.getSelectItem()));
                int day = Integer.parseInt(days.get(dayView.getSelectItem()));
                DateBean date = new DateBean(year, month, day);
                // The check against today runs only when past dates are not allowed and the wheels
                // are not banned; with the ban on, the lists already start at today.
                if (!isCanPastTime && !isBanWheel && checkDate(date, new DateBean(thisYear, thisMonth, toady), true) ) {
                    SSToastUtil.showShort(R.string.DateOutOf);
                    return;
                } else if (DatePickerPopupWindow.this.date != null && checkDate(date,DatePickerPopupWindow.this. date, isLimitStart)) {
                    SSToastUtil.showShort(R.string.StartDateOutofEndDate);
                    return;
                } else {
                    // The window is dismissed before the listener is called, and with no listener
                    // it just closes.
                    window.dismiss();
                    if (listener == null) return;
                    listener.onSureClick(date.toString());
                }
            }
        });

        yearView = view.findViewById(R.id.yearView);
        // The initial selections point at today: index 0 in the trimmed lists, or the matching
        // index in the full lists.
        yearView.lists(years).select(isBanWheel?0:1000).showCount(5).listener(new WheelView.OnWheelViewItemSelectListener() {
            @Override
            public void onItemSelect(int select) {
                // Months are rebuilt first because resetDays reads the month selection, which
                // resetMonths may move.
                if (isBanWheel)   resetMonths();
                resetDays(years, months, days);
            }
        }).build();

        monthView = view.findViewById(R.id.monthView);
        monthView.lists(months).select(isBanWheel?0:thisMonth-1).showCount(5).listener(new WheelView.OnWheelViewItemSelectListener() {
            @Override
            public void onItemSelect(int select) {
                resetDays(years, months, days);
            }
        }).build();

        dayView = view.findViewById(R.id.dayView);
        dayView.lists(days).select(isBanWheel?0:toady-1).showCount(5).build();

        yearView.setBanWheel(isBanWheel);
        monthView.setBanWheel(isBanWheel);
        dayView.setBanWheel(isBanWheel);
    }

    private void initWindow(View view) {
        window = new PopupWindow(view);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
    }

    /**
     * Dims the activity window to 0.7 alpha while the popup is up; the dismiss listener, which
     * replaces any earlier one, puts it back to 1. FLAG_DIM_BEHIND is added only when the isRobot
     * or isCT2_B check passes.
     */
    private void popOutShadow(final PopupWindow popupWindow) {
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        if (ProgramConfigWrapper.GetInstance(activity).isRobot() || StringUtil.isCT2_B()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = activity.getWindow().getAttributes();
            lp1.alpha = 1f;
            activity.getWindow().setAttributes(lp1);
        });
    }

    private void resetDays(List<String> years, List<String> months, List<String> days) {
        int newYear = Integer.parseInt(years.get(yearView.getSelectItem()));
        int newMonth = Integer.parseInt(months.get(monthView.getSelectItem()));
        int newDays = getMonthDays(newYear, newMonth);
        // In ban mode the day list is rebuilt from 1, and the days before today are removed only
        // when index 0 of both year and month is selected. The day selection is then pulled back
        // into range, so index 30 becomes 27 after moving to a 28-day February.
        if (isBanWheel) {
            days.clear();
            for (int i = 0; i < newDays; i++) {
                days.add(String.valueOf(i + 1));
            }
            if (yearView.getSelectItem() == 0 && monthView.getSelectItem() == 0) {
                days.subList(0, toady - 1).clear();
                if (dayView.getSelectItem() < toady - 1) {
                    dayView.select(0);
                }
            }
            if (dayView.getSelectItem() > days.size() - 1) {
                dayView.select(days.size() - 1);
            }
        } else {
            while (days.size() > newDays) {
                days.remove(days.size() - 1);
            }
            while (days.size() < newDays) {
                days.add(String.valueOf(days.size() + 1));
            }
        }
        dayView.resetLists(days);
    }

    private void resetMonths() {
        months.clear();
        for (int i = 0; i < 12; i++) {
            months.add(String.valueOf(i + 1));
        }
        if (yearView.getSelectItem() == 0) {
            months.subList(0, thisMonth - 1).clear();
        }
        if (monthView.getSelectItem() < thisMonth - 1) {
            monthView.select(0);
        }
        monthView.resetLists(months);
    }

    public void initLimitDate(DatePickerPopupWindow.DateBean dateBean, boolean limitStart) {
        date = dateBean;
        isLimitStart = limitStart;
    }

    public void setListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

    public void showLikeRightDrawer(View parent) {
        window.showAtLocation(parent, Gravity.END, 0, 0);
        popOutShadow(window);
    }

    public static class DateBean {
        int year;
        int month;
        int day;

        public DateBean(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Month and day get a leading zero below 10, so month 3 and day 7 give "-03-07"; this
         * fixed width is what makes the string comparison in checkDate follow date order.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(year);
            stringBuilder.append( "-");
            if (month < 10) {
                stringBuilder.append(0);
            }
            stringBuilder.append(month);
            stringBuilder.append( "-");
            if (day < 10) {
                stringBuilder.append(0);
            }
            stringBuilder.append(day);
            return stringBuilder.toString();
        }
    }

    public interface DialogOnClickListener {
        /**
         * 时间
         */
        void onSureClick(String time);
    }

}
