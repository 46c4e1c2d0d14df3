/*
 * Date arithmetic for pickers, built on a snapshot of the current date and time taken once when
 * the class loads. year, month, day, hour and minute never change afterwards, so a long-running
 * process keeps the old values. Month lengths come from the string lists of 31-day and 30-day
 * months, with February decided by the leap-year rule. The neighbour methods together give the
 * date three days after the snapshot, and getNeighbourEntime rolls a month, day and hour to next
 * year if that time has passed. The remaining methods parse, format and compare yyyy-MM-dd HH:mm
 * strings.
 */
package com.belvabex.common.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayUtils {
	/**
	 * Unpadded month numbers stored as strings; lookups compare strings, so callers must pass "9",
	 * not "09".
	 */
	public static String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
	public static String[] months_little = {"4", "6", "9", "11"};

	public final static List<String> list_big = Arrays.asList(months_big);
	public final static List<String> list_little = Arrays.asList(months_little);


	public static Calendar calendar = Calendar.getInstance();

	// 系统当前时间
	public final static int year = calendar.get(Calendar.YEAR);
	/**
	 * Calendar.MONTH is 0-based, so 1 is added to get 1 to 12.
	 */
	public final static int month = calendar.get(Calendar.MONTH) + 1;
	public final static int day = calendar.get(Calendar.DATE);
	public final static int hour = calendar.get(Calendar.HOUR_OF_DAY);
	public final static int minute = calendar.get(Calendar.MINUTE);


	// 选择时间
	public static int setYear = 2006;

	public static int setMonth = 1;

	public static int setDay = 1;

	public final static int seHhour = calendar.get(Calendar.HOUR_OF_DAY);
	public final static int seMminute = calendar.get(Calendar.MINUTE);

	/**
	 * Past years allow all 12 months, while the current year and any later year are capped at the
	 * snapshot month.
	 */
	public static int getMaxMonth(int mYear) {
		if (mYear < year) {
			return 12;
		} else {
			return month;
		}
	}

	/**
	 * 获取适合选择的最大时间
	 *
	 * @param mYear
	 * @param mMonth
	 * @return
	 */
	public static int getMaxDay(int mYear, int mMonth) {
		// Only the snapshot month is capped at today's day; any other month gets its full length.
		if (mYear == year && mMonth == month) {
			return day;
		} else {
			return getDay(mYear, String.valueOf(mMonth));
		}
	}

	/**
	 * Any month in neither list gets the February length, 29 in a leap year and otherwise 28. That
	 * covers "2" but also padded or out-of-range strings.
	 */
	public static int getDay(int mYear, String mMonth) {
		if (list_big.contains(mMonth)) {
			return 31;
		} else if (list_little.contains(mMonth)) {
			return 30;
		} else {
			if (yearStyle(mYear)) {
				return 29;
			} else {
				return 28;
			}
		}
	}

	/**
	 * Same computation as getDay.
	 */
	public static int getTheMonthDay(int mYear, String mMonth) {
		if (list_big.contains(mMonth)) {
			return 31;
		} else if (list_little.contains(mMonth)) {
			return 30;
		} else {
			if (yearStyle(mYear)) {
				return 29;
			} else {
				return 28;
			}
		}
	}

	// 推算Month
	public static int getNeighbourMonth() {
		// Moves to the next month when fewer than three days remain. Example: day 30 of a 31-day
		// month gives 31 - 30 = 1, so month + 1. December wraps to 1, and only this branch needs
		// the wrap because the other branches never hold 12.
		if (list_big.contains(String.valueOf(month))) {
			if (31 - day < 3) {
				if (month == 12) {
					return 1;
				}
				return month + 1;
			} else {
				return month;
			}
		} else if (list_little.contains(String.valueOf(month))) {
			if (30 - day < 3) {
				return month + 1;
			} else {
				return month;
			}
		} else {
			if (yearStyle() && 29 - day < 3) {
				return month + 1;
			} else if (!yearStyle() && 28 - day < 3) {
				return month + 1;
			} else {
				return month;
			}
		}
	}

	// 推算Day
	public static int getNeighbourDay() {
		// Pairs with getNeighbourMonth to give the day three days ahead. Example: on day 30 of a
		// 31-day month, 3 - (31 - 30) = 2, the 2nd of the next month; on day 28 it is 28 + 3 = 31.
		if (list_big.contains(String.valueOf(month))) {
			if (31 - day < 3) {
				return 3 - (31 - day);
			} else {
				return day + 3;
			}
		} else if (list_little.contains(String.valueOf(month))) {
			if (30 - day < 3) {
				return 3 - (30 - day);
			} else {
				return day + 3;
			}
		} else {
			// In February the result depends on the leap year. Day 26 gives 29 in a leap year, but
			// 3 - (28 - 26) = 1, the first of March, otherwise.
			if (yearStyle() && 29 - day < 3) {
				return 3 - (29 - day);
			} else if (yearStyle()) {
				return day + 3;
			} else if (!yearStyle() && 28 - day < 3) {
				return 3 - (28 - day);
			} else {
				return day + 3;
			}
		}
	}

	//按年月日显示格式
	public static String getNeighbourEntime(int mMonth, int mDay, int mHour) {
		// Builds "yyyy-MM-dd HH:00" in the snapshot year; if that moment has already passed, the
		// same month, day and hour in the next year are returned. Example: month 1, day 5, hour 9,
		// checked after that point, gives year + 1.
		DecimalFormat df = new DecimalFormat("00");
		// 构造最小时间
		StringBuilder dateSBtem = new StringBuilder();
		dateSBtem.append(year).append("-").append(df.format(mMonth)).append("-")
				.append(df.format(mDay)).append(" ").append(df.format(mHour)).append(":00");
		boolean b = timeCurrentCompare(dateSBtem.toString());

		//构造年推算时间
		StringBuilder dateSB = new StringBuilder();
		// 构造时间
		if (!b) {
			dateSB.append(year + 1).append("-").append(df.format(mMonth)).append("-").append(df.format(mDay)).append(" ").append(df.format(mHour)).append(":00");
		} else {
			dateSB.append(year).append("-").append(df.format(mMonth)).append("-").append(df.format(mDay)).append(" ").append(df.format(mHour)).append(":00");
		}
		return dateSB.toString();
	}

	/**
	 * DecimalFormat("00") pads each field to two digits, e.g. month 7 and minute 5 become "07" and
	 * "05"; the year is appended as is.
	 */
	public static String getTime(int mYear, int mMonth, int mDay, int hour, int minute) {
		DecimalFormat df = new DecimalFormat("00");
		// 构造年推算时间
		StringBuilder dateSB = new StringBuilder();
		// 构造时间
		dateSB.append(mYear).append("-").append(df.format(mMonth)).append("-").append(df.format(mDay)).append(" ").append(df.format(hour)).append(":").append(df.format(minute));
		return dateSB.toString();
	}

	// 按年月日显示格式
	public static String getBirthdayEntime(int mYear, int mMonth, int mDay) {
		DecimalFormat df = new DecimalFormat("00");
		// 构造年推算时间
		StringBuilder dateSB = new StringBuilder();
		// 构造时间
		dateSB.append(mYear).append("-").append(df.format(mMonth)).append("-").append(df.format(mDay));
		return dateSB.toString();
	}

	// 推算Hour
	public static int getNeighbourHour() {
		return hour;
	}

	// 推算Year
	public static int getNeighbourYear() {
		return year;
	}

	/**
	 * A leap year is divisible by 4 but not by 100, or is divisible by 400; this overload tests
	 * the snapshot year.
	 */
	public static boolean yearStyle() {
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Example: 2000 is a leap year because it is divisible by 400, while 1900 is not because it is
	 * divisible by 100 only.
	 */
	public static boolean yearStyle(int mYear) {
		if (mYear % 4 == 0 && mYear % 100 != 0 || mYear % 400 == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 把字符串转化为日历类型
	 *
	 * @param dateStr
	 * @return
	 */
	public static Calendar stringToCalendar(String dateStr) {
		// On a parse error the stack trace is printed and the calendar keeps the current time.
		Calendar gcal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			gcal.setTime(format.parse(dateStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return gcal;
	}

	public static String getcurrentYear(){
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	/**
	 * 比较日历的大小 返回1表示 calendar1>calendar2  2表示calendar1<calendar2  0表示相等
	 * @param calendar1
	 * @param calendar2
	 * @return
	 */
	public static int compareCalendar(Calendar calendar1,Calendar calendar2){
		// Only year, month and day are compared; the time of day is ignored.
		if (calendar1.get(Calendar.YEAR)>calendar2.get(Calendar.YEAR)){
			return 1;
		}else if (calendar1.get(Calendar.YEAR)<calendar2.get(Calendar.YEAR)){
			return 2;
		}
		if (calendar1.get(Calendar.MONTH)>calendar2.get(Calendar.MONTH)){
			return 1;
		}else if (calendar1.get(Calendar.MONTH)<calendar2.get(Calendar.MONTH)){
			return 2;
		}
		if (calendar1.get(Calendar.DAY_OF_MONTH)>calendar2.get(Calendar.DAY_OF_MONTH)){
			return 1;
		}else if (calendar1.get(Calendar.DAY_OF_MONTH)<calendar2.get(Calendar.DAY_OF_MONTH)){
			return 2;
		}
		return 0;
	}
	/**
	 * 获得当前月的天数
	 * @param dateStr
	 * @return
	 */
	public static int getCurrentMonthDay(String dateStr) {
		// Setting day 1 and then rolling back one day wraps within the month to its last day,
		// because roll does not change the month; a leap February gives 29. An unparseable string
		// measures the current month.
		Calendar calendar = stringToCalendar(dateStr);
		calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
		calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
		int maxDate = calendar.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * 检查时间是否在在当前之后
	 * @param entime
	 * @return true 在当前之后
	 */
	public static boolean timeCurrentCompare(String entime){
		// A time equal to now counts as after. If parsing fails, gcal keeps its creation time,
		// which is not after the later new Date(), so the result is true only when both fall in
		// the same millisecond.
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Calendar gcal = Calendar.getInstance();
		try {
			gcal.setTime(format.parse(entime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return gcal.getTime().compareTo(new Date()) < 0 ? false : true;
	}

	/**
	 * Reformats yyyy-MM-dd into the 年月日 form; any parse failure, null input included, returns an
	 * empty string.
	 */
	public static String strToStr(String time) {

		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
				"yyyy-MM-dd");
		java.text.SimpleDateFormat format2 = new java.text.SimpleDateFormat(
				"yyyy年MM月dd日");
		try {
			Date date = format.parse(time);
			return format2.format(date);
		} catch (Exception e) {
			return "";
		}
	}





	/**
	 * The month is zero-padded but the day is not, e.g. day 5 of month 3 gives the year followed
	 * by "-03-5".
	 */
	public static String getYearMonthDay(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (month < 10) {
			return year + "-" + "0" + month + "-" + day;
		} else {
			return year + "-" + month + "-" + day;
		}
	}

	/**
	 * 根据某个时间和偏移年数，判断偏移后的时间是否已不晚于当前时间
	 *
	 * @param startDate 某个时间
	 * @param offsetTime 偏移年数
	 * @return 偏移后的时间不晚于当前时间时返回true
	 */
	public static boolean checkOneYearOld(String startDate, String hour, int offsetTime) {
		// The start is built by strToCalendar from the date and hour strings and then shifted by
		// offsetTime years; a moment exactly equal to now counts as not later, and a negative
		// offset shifts the start backwards.
		Calendar calendar = com.braberel.uamautil.timetype.DateUtils.strToCalendar(startDate,hour);
		calendar.add(Calendar.YEAR, offsetTime);
		Calendar currentCalendar = Calendar.getInstance();
		return (currentCalendar.getTimeInMillis() - calendar.getTimeInMillis()) >= 0;
	}



}
