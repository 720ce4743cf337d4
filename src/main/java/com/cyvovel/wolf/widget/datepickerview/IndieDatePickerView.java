/*
 * Builds three equal-width wheels and derives the date from their indexes: the year is startYear
 * plus the year index, and month and day are each index plus one. Any change of year, month or
 * range rebuilds the day wheel through updateDays. The selection listeners pass each wheel's value
 * to the one OnTimeSelectListener.
 */
package com.cyvovel.wolf.widget.datepickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.a.a_2;
import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day wheels side by side. The day wheel follows the chosen year and month (28 to
 * 31 days); when it shrinks below the chosen day, the day moves to the month's last day and is
 * reported too.
 */
public class IndieDatePickerView extends LinearLayout {

  private final WheelView yearWheel;
  private final WheelView monthWheel;
  private final WheelView dayWheel;

  /**
   * Until setRange is called, the wheel offers 1900 through the current year.
   */
  private int startYear = 1900;
  private int endYear = Calendar.getInstance().get(Calendar.YEAR);

  private DatePickerListener.OnTimeSelectListener listener;

  public IndieDatePickerView(Context context) {
    this(context, null);
  }

  public IndieDatePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    yearWheel = addWheel(context, "年");
    monthWheel = addWheel(context, "月");
    dayWheel = addWheel(context, "日");

    // The month list never changes, so index 0 is always month 1.
    monthWheel.setAdapter(new a_2<Integer>(numbers(1, 12)));
    // Fills the year and day wheels; no listener is set yet, so no callbacks fire during setup.
    setRange(startYear, endYear);

    yearWheel.setOnItemSelectedListener(new b_2() {
      @Override public void a(int index) {
        if (listener != null) {
          listener.onYearSelected(getYear());
        }
        // The day wheel is rebuilt after the year is reported, so a shorter month can then report
        // a moved day as well.
        updateDays();
      }
    });
    monthWheel.setOnItemSelectedListener(new b_2() {
      @Override public void a(int index) {
        if (listener != null) {
          listener.onMonthSelected(getMonth());
        }
        updateDays();
      }
    });
    dayWheel.setOnItemSelectedListener(new b_2() {
      @Override public void a(int index) {
        if (listener != null) {
          listener.onDaySelected(getDay());
        }
      }
    });
  }

  private WheelView addWheel(Context context, String label) {
    WheelView wheel = new WheelView(context);
    wheel.setLabel(label);
    // Zero width with weight 1 splits the row evenly among the three wheels.
    addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    return wheel;
  }

  /**
   * Years offered, both ends included.
   */
  public void setRange(int startYear, int endYear) {
    // Read before startYear changes, since getYear adds the old startYear to the wheel index.
    int year = getYear();
    this.startYear = startYear;
    this.endYear = endYear;
    yearWheel.setAdapter(new a_2<Integer>(numbers(startYear, endYear)));
    // The chosen year stays chosen when it is still in range.
    yearWheel.setCurrentItem(Math.max(startYear, Math.min(endYear, year)) - startYear);
    updateDays();
  }

  public void setCyclic(boolean cyclic) {
    yearWheel.setCyclic(cyclic);
    monthWheel.setCyclic(cyclic);
    dayWheel.setCyclic(cyclic);
  }

  /**
   * Turns the wheels to the date; a year outside the range goes to the nearest end. Null is
   * ignored.
   */
  public void setTime(Date date) {
    if (date == null) {
      return;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    yearWheel.setCurrentItem(
        Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR))) - startYear);
    // Calendar.MONTH is 0-based, so it is the wheel index directly.
    monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
    // The day wheel is rebuilt for the new month before the day is set, so a day such as 31 March
    // has its index ready.
    updateDays();
    dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
  }

  public void setOnTimeSelectListener(DatePickerListener.OnTimeSelectListener listener) {
    this.listener = listener;
  }

  public int getYear() {
    return startYear + yearWheel.getCurrentItem();
  }

  /**
   * 1-based.
   */
  public int getMonth() {
    return monthWheel.getCurrentItem() + 1;
  }

  public int getDay() {
    return dayWheel.getCurrentItem() + 1;
  }

  private void updateDays() {
    Calendar calendar = Calendar.getInstance();
    calendar.clear();
    // Clearing the calendar and using day 1 keep stray fields and day overflow out of the lookup:
    // February 2024 gives 29, February 2023 gives 28.
    calendar.set(getYear(), getMonth() - 1, 1);
    int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    // Example: with day 31 chosen, switching to April gives 30 days, so the wheel moves to 30 and
    // onDaySelected(30) is sent.
    int day = dayWheel.getCurrentItem() + 1;
    dayWheel.setAdapter(new a_2<Integer>(numbers(1, days)));
    dayWheel.setCurrentItem(Math.min(day, days) - 1);
    if (day > days && listener != null) {
      listener.onDaySelected(days);
    }
  }

  private static ArrayList<Integer> numbers(int from, int to) {
    ArrayList<Integer> list = new ArrayList<>();
    for (int i = from; i <= to; i++) {
      list.add(i);
    }
    return list;
  }
}
