/*
 * Derives an age and a zodiac sign from a yyyy-MM-dd birthday string or from month and day
 * numbers. The string methods parse through one shared SimpleDateFormat and fall back when parsing
 * fails: getAge to 0, getZodiacSign to the no-sign text, getZodiacIndex to -1. Sign lookup
 * compares the day with a per-month threshold, and days below it belong to the previous index's
 * sign.
 */
package com.cyvovel.ark.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BirthdayUtils {

	public static final DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());

	public static int getAge(String birthday) {
		int age = 0;
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateFormat.parse(birthday));
			// Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 range that calculateAge
			// compares against.
			age = calculateAge(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
		} catch (ParseException e) {
		}
		return age;
	}

	public static int calculateAge(int birthYear, int birthMonth,
			int birthdayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		int age = year - birthYear;
		// The age drops by one until this year's birthday is reached. Born 2000-06-15: on
		// 2024-06-14 the months are equal and 14 < 15, so 24 becomes 23; on 2024-06-15 it stays
		// 24.
		if (month <= birthMonth) {
			if (month == birthMonth) {
				if (date < birthdayOfMonth) {
					age--;
				}
			} else {
				age--;
			}
		}
		// A birth date in the future gives a negative difference, which is clamped to 0.
		if (age < 0) {
			age = 0;
		}
		return age;
	}

	public static String getZodiacSign(String birthday) {
		String zodisc = "无星座";
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateFormat.parse(birthday));
			int month = calendar.get(Calendar.MONTH) + 1;
			int date = calendar.get(Calendar.DAY_OF_MONTH);
			zodisc = getZodiacName(month, date);
		} catch (ParseException e) {
		}
		return zodisc;
	}

	/**
	 * The zodiac sign's place, 0 (Capricorn) to 11 (Sagittarius), in the order of getZodiacName;
	 * -1 when the birthday cannot be parsed.
	 */
	public static int getZodiacIndex(String birthday) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateFormat.parse(birthday));
			int month = calendar.get(Calendar.MONTH) + 1;
			// zodiacIndex returns 0 to 12, and % 12 folds late December onto 0. For example, Dec
			// 25 gives 25 ≥ 22, so index 12 becomes 0; Jan 5 gives 5 < 20, so index 0.
			return zodiacIndex(month, calendar.get(Calendar.DAY_OF_MONTH)) % 12;
		} catch (ParseException e) {
			return -1;
		}
	}

	private static int zodiacIndex(int month, int day) {
		int index = month;
		// month is not range-checked here; with a valid month, a day below the threshold steps
		// back one index. For example, March 10 is below 21, so the index is 2.
		if (day < new int[] { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 }[month - 1]) {
			index = index - 1;
		}
		return index;
	}

	public static String getZodiacName(int month, int day) {
		// Out-of-range months return the no-sign text before the threshold array is indexed; days
		// are not checked.
		if (month > 12 || month < 1) {
			return "无星座";
		}
		// There are 13 entries, with Capricorn at both ends, so index 0 (early January) and index
		// 12 (late December) both reach it without wrapping.
		String[] zodiacArr = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
				"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		int index = month;
		if (day < new int[] { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 }[month - 1]) {
			index = index - 1;
		}
		return zodiacArr[index];
	}
}
