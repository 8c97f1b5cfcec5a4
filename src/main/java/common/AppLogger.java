package common;

import android.util.Log;

import java.util.Locale;

/**
 * Logging and the text helpers that the screens share: Persian digits, thousand separators and
 * the null-safe hash and equality used by value classes.
 */
public final class AppLogger {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void E(String tag, String message) {
		Log.e(tag, message);
	}

	public static void logError(String tag, String message) {
		Log.e(tag, message);
	}

	/** Replaces the Latin digits 0-9 with Persian ones; null stays null. */
	public static String toPersianDigits(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			builder.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
		}
		return builder.toString();
	}

	/** 1500000 gives "1,500,000". */
	public static String addThousandSeparators(long number) {
		return String.format(Locale.US, "%,d", number);
	}

	/** A price with thousand separators. */
	public static String formatPrice(long price) {
		return addThousandSeparators(price);
	}

	/** An already grouped price shown with Persian digits. */
	public static String formatPrice(String price) {
		return toPersianDigits(price);
	}

	/** A formatted date shown with Persian digits. */
	public static String toDisplayDate(String date) {
		return toPersianDigits(date);
	}

	public static int combineHash(int seed, Object value) {
		return seed * 37 + (value == null ? 0 : value.hashCode());
	}

	public static boolean safeEquals(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}
}
