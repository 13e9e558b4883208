package com.teldalix.wearcustomvibration.document;

public class SharedPrefKey {
	/**
	 * Rule n is stored under this prefix plus n, e.g. userRuleList0.
	 */
	public static final String PREF_USER_RULE_LIST = "userRuleList";
	public static final String PREF_USER_SAVE_HISTORY = "userSaveHistory";
	public static final String PREF_USER_IGNORE_SILENT_MODE = "userIgnoreSilentMode";

	/**
	 * Also used as the file name. Entries are stored as history0 to history29.
	 */
	public static final String PREF_HISTORY_KEY = "history";

	/** リストの最大処理個数 */
	public static final int MAX_HISTORY_ITEM_COUNT = 30;
}
