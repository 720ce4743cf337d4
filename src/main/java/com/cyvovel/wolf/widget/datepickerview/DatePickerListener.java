/*
 * Declares the callbacks IndieDatePickerView sends as its wheels change, one method for each
 * wheel, so a listener learns of each part separately.
 */
package com.cyvovel.wolf.widget.datepickerview;

/**
 * Callbacks of IndieDatePickerView.
 */
public interface DatePickerListener {

  /**
   * Called when a wheel comes to rest on a new value; each wheel reports only its own part. The
   * month is 1-based.
   */
  interface OnTimeSelectListener {
    void onYearSelected(int year);

    void onMonthSelected(int month);

    void onDaySelected(int day);
  }
}
