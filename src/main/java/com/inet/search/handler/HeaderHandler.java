package com.inet.search.handler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class build the header of each document.
 * 
 */
public abstract class HeaderHandler {

	public static final String STANDARD_FORMAT = "yyyyMMdd";

	/**
	 * Whitespace-only strings count as empty too, so blank DTO values add no field.
	 */
	protected static boolean isStrNull(String pString) {
		if (pString == null || pString.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return a String with the format yyyymmdd.
	 * 
	 * @param pDate
	 * @return date string format
	 */
	public static String dateToString(Date pDate) {

		// SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
		// sharing one.
		SimpleDateFormat vSimpleDateFormat = new SimpleDateFormat(STANDARD_FORMAT);
		vSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		return vSimpleDateFormat.format(pDate);
	}

	/**
	 * Return the Date from the lucene date format yyyymmdd
	 * 
	 * @param pString
	 * @return the date itself
	 */
	public static Date stringToDate(String pString) {

		SimpleDateFormat vSimpleDateFormat = new SimpleDateFormat(STANDARD_FORMAT);
		vSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		try {
			return vSimpleDateFormat.parse(pString);
		} catch (ParseException pException) {
			// Fall back to splitting the number into year, month and day.
			long vLong = Long.parseLong(pString);
			// The fallback uses the default time zone and keeps the current time of day, unlike
			// the GMT parse above. Month minus one because Calendar months start at 0.
			Calendar vCalendar = Calendar.getInstance();
			vCalendar.set((int) vLong / 10000,
					(int) ((vLong % 10000) / 100) - 1, (int) (vLong % 100));
			return vCalendar.getTime();
		}
	}
}
