/*
 * A bottom dialog with five wheels, year, month, day, hour and minute, that edits one shared
 * Calendar. Each wheel's listener sets its field and then calls refresh for the next finer field.
 * refresh rebuilds that wheel and all finer ones from the selected calendar, cutting their ranges
 * so the selection never leaves [startCalendar, endCalendar]. show must be called to set the
 * starting time before the dialog appears. Confirming formats the calendar and hands it to the
 * ResultHandler.
 */
package com.cybevo.common.weight.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cybevo.common.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date (and optionally hour/minute) picker dialog limited to [startDate, endDate]
 * ("yyyy-MM-dd HH:mm"). The confirmed time goes to the handler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    /**
     * Used for the result and as the first parse pattern. Minutes are the finest unit anywhere.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final String selectedTime;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    /**
     * The time the wheels currently show. Listeners, refresh and setKeepingDay all change this one
     * instance.
     */
    private final Calendar selectedCalendar = Calendar.getInstance();
    private final Dialog dialog;
    private final DatePickerView yearPv, monthPv, dayPv, hourPv, minutePv;

    public CustomDatePicker(Context context, String selectedTime, String title, ResultHandler handler, String startDate, String endDate) {
        this.selectedTime = selectedTime;
        this.handler = handler;
        // An empty or unparseable start falls back to 0 ms, the epoch. An empty or unparseable end
        // falls back to the current moment.
        startCalendar.setTimeInMillis(parse(startDate, 0L));
        endCalendar.setTimeInMillis(parse(endDate, System.currentTimeMillis()));

        dialog = new Dialog(context, R.style.CommonDatePickerDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.common_dialog_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.tvDatePickerTitle)).setText(title);
        yearPv = dialog.findViewById(R.id.dpvYear);
        monthPv = dialog.findViewById(R.id.dpvMonth);
        dayPv = dialog.findViewById(R.id.dpvDay);
        hourPv = dialog.findViewById(R.id.dpvHour);
        minutePv = dialog.findViewById(R.id.dpvMinute);
        dialog.findViewById(R.id.tvDatePickerCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tvDatePickerSure).setOnClickListener(v -> {
            // Sends whatever the wheels last set, even when the user moved nothing since show.
            handler.handle(new SimpleDateFormat(PATTERN, Locale.CHINA).format(selectedCalendar.getTime()));
            dialog.dismiss();
        });
        // Changing the year clears nothing by itself. refresh(MONTH) then narrows the month and
        // finer wheels to the range that the new year allows.
        yearPv.setOnSelectListener(text -> {
            setKeepingDay(Calendar.YEAR, Integer.parseInt(text));
            refresh(Calendar.MONTH);
        });
        monthPv.setOnSelectListener(text -> {
            // Wheel months are shown from 1 to 12, while Calendar months run from 0 to 11, hence
            // the -1.
            setKeepingDay(Calendar.MONTH, Integer.parseInt(text) - 1);
            refresh(Calendar.DAY_OF_MONTH);
        });
        dayPv.setOnSelectListener(text -> {
            selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
            refresh(Calendar.HOUR_OF_DAY);
        });
        hourPv.setOnSelectListener(text -> {
            selectedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
            refresh(Calendar.MINUTE);
        });
        // Minute is the finest wheel, so nothing below it needs a refresh.
        minutePv.setOnSelectListener(text -> selectedCalendar.set(Calendar.MINUTE, Integer.parseInt(text)));
    }

    /**
     * Sets the year or month; a day past the end of the new month becomes its last day.
     */
    private void setKeepingDay(int field, int value) {
        // Setting the day to 1 first stops the calendar from rolling over into the next month. For
        // example, 31 January set to February would otherwise become early March. With it, the day
        // becomes min(31, 28) = 28.
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalendar.set(field, value);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static long parse(String time, long fallback) {
        if (TextUtils.isEmpty(time)) {
            return fallback;
        }
        // The full pattern is tried first, then the date alone. "2020-05-01" fails the first
        // pattern and parses as midnight of that day.
        for (String pattern : new String[]{PATTERN, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return fallback;
    }

    /**
     * Opens the picker on selectedTime given to the constructor, or on time when that is empty.
     */
    public void show(String time) {
        // The constructor's selectedTime wins when non-empty. Otherwise time is used, and when
        // that is unusable too, the current moment. The result is then clamped into [start, end].
        long millis = parse(TextUtils.isEmpty(selectedTime) ? time : selectedTime, parse(time, System.currentTimeMillis()));
        millis = Math.max(startCalendar.getTimeInMillis(), Math.min(endCalendar.getTimeInMillis(), millis));
        selectedCalendar.setTimeInMillis(millis);
        // The wheels work in minutes, so seconds and milliseconds are dropped to keep the calendar
        // on the minute that is shown.
        selectedCalendar.set(Calendar.SECOND, 0);
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        refresh(Calendar.YEAR);
        dialog.show();
    }

    /**
     * Rebuilds the wheel of the given field and every finer one, keeping the selection inside
     * the allowed range.
     */
    private void refresh(int fromField) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        DatePickerView[] views = {yearPv, monthPv, dayPv, hourPv, minutePv};
        boolean started = false;
        for (int i = 0; i < fields.length; i++) {
            int field = fields[i];
            // Fields coarser than fromField are skipped, because the user has just fixed them.
            if (field == fromField) {
                started = true;
            }
            if (!started) {
                continue;
            }
            // The year range comes from the start and end years. Every other field starts from the
            // calendar's own bounds for the current selection, such as 28 to 31 days.
            int min = field == Calendar.YEAR ? startCalendar.get(Calendar.YEAR) : selectedCalendar.getActualMinimum(field);
            int max = field == Calendar.YEAR ? endCalendar.get(Calendar.YEAR) : selectedCalendar.getActualMaximum(field);
            // The start bound cuts a field only when every coarser field equals the start's. For a
            // start of 2020-03-15 10:30 and a selected year 2020, months begin at March. If the
            // selection is also in March, days begin at 15, and so on down.
            if (field != Calendar.YEAR && samePrefix(selectedCalendar, startCalendar, i)) {
                min = Math.max(min, startCalendar.get(field));
            }
            if (field != Calendar.YEAR && samePrefix(selectedCalendar, endCalendar, i)) {
                max = Math.min(max, endCalendar.get(field));
            }
            // The old value is clamped into the new range. Year and month go through setKeepingDay
            // so the day cannot spill into the next month.
            int value = Math.max(min, Math.min(max, selectedCalendar.get(field)));
            if (field == Calendar.YEAR || field == Calendar.MONTH) {
                setKeepingDay(field, value);
            } else {
                selectedCalendar.set(field, value);
            }
            List<String> list = new ArrayList<>();
            // Months are stored from 0 but shown from 1. The offset shifts only the labels, and
            // the selected index stays value - min.
            int offset = field == Calendar.MONTH ? 1 : 0;
            for (int v = min; v <= max; v++) {
                list.add(String.format(Locale.CHINA, field == Calendar.YEAR ? "%d" : "%02d", v + offset));
            }
            views[i].setData(list);
            views[i].setSelected(value - min);
        }
    }

    /**
     * True when a and b agree on every field coarser than fields index i.
     */
    private static boolean samePrefix(Calendar a, Calendar b, int i) {
        // Only coarser fields are ever compared. Minute is the finest field, so index 4 reads at
        // most these four entries.
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY};
        for (int k = 0; k < i; k++) {
            if (a.get(fields[k]) != b.get(fields[k])) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param show false shows only year, month and day
     */
    public void showSpecificTime(boolean show) {
        // Hidden wheels still keep their values, so the result still carries the hour and minute
        // from show.
        hourPv.setVisibility(show ? View.VISIBLE : View.GONE);
        minutePv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean isLoop) {
        // This covers year, hour and minute only. Day and month have their own setters.
        yearPv.setIsLoop(isLoop);
        hourPv.setIsLoop(isLoop);
        minutePv.setIsLoop(isLoop);
    }

    public void setDayIsLoop(boolean isLoop) {
        dayPv.setIsLoop(isLoop);
    }

    public void setMonIsLoop(boolean isLoop) {
        monthPv.setIsLoop(isLoop);
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
