/*
 * Shared string keys: a notification data path, field names for pattern, duration, time and the
 * silent-mode override, and the setting and history preference file names.
 */
package com.teldalix.wearcustomvibration;

public class Constants {
	// 保存・共有するキー
	public static final String NOTIFICATION_PATH = "/notification";
	public static final String NOTIFICATION_VIB_PATTERN = "pattern";
	public static final String NOTIFICATION_VIB_DURATION = "duration";
	public static final String NOTIFICATION_TIME = "time";
	public static final String NOTIFICATION_IGNORE_SILENT_MODE = "ignoreSilent";

	public static final String SHARED_PREF_SETTING = "setting";
	public static final String SHARED_PREF_HISTORY = "history";
}
