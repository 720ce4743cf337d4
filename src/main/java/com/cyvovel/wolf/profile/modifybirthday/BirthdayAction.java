/*
 * Defines the birthday screen's actions: BirthdayRequest carries no data, while ModifyTime carries
 * a date whose parts are fixed at construction, so ModifyTime(-1, 3, -1) changes only the month,
 * to March.
 */
package com.cyvovel.wolf.profile.modifybirthday;

import com.cyvovel.ark.ui.Action;

/**
 * Actions dispatched from the birthday screen.
 */
public class BirthdayAction extends Action {

  /**
   * 保存生日请求
   */
  public static class BirthdayRequest extends BirthdayAction {}

  /**
   * A changed part of the date; -1 marks a part that stays as it is. The month is 1-based.
   */
  public static class ModifyTime extends BirthdayAction {
    private int year;
    private int month;
    private int day;

    public ModifyTime(int year, int month, int day) {
      this.year = year;
      this.month = month;
      this.day = day;
    }

    public int getYear() {
      return year;
    }

    public int getMonth() {
      return month;
    }

    public int getDay() {
      return day;
    }
  }
}
