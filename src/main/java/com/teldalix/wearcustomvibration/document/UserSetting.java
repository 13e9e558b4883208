/*
 * Holds the user's notification rules and two flags in a process-wide singleton, backed by the
 * setting preference file. load creates the instance on first use and refreshes it from disk on
 * every call. Rules are stored as JSON strings under keys userRuleList0, userRuleList1 and so on.
 * save clears the file and rewrites everything, so setter changes reach disk and other processes
 * only after save.
 */
package com.teldalix.wearcustomvibration.document;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teldalix.wearcustomvibration.Constants;

import java.util.ArrayList;
import java.util.List;

public class UserSetting {
	/** 通知ルール */
	private List<NotificationRule> mRuleList = new ArrayList<NotificationRule>();

	/** 履歴を保存するかどうか */
	private boolean mSaveHistory = false;

	/** 消音モードでも通知する */
	private boolean mIgnoreSilentMode = false;

	/** 唯一のインスタンス */
	private static UserSetting sInstance = null;

	/**
	 * ユーザの環境設定をロードします。
	 * @param context		システムコンテキスト
	 */
	public static void load(Context context) {
		// getInstance returns null until the first load.
		if ( sInstance == null ) {
			sInstance = new UserSetting();
		}

		// 環境設定の参照
		SharedPreferences pref = context.getApplicationContext().getSharedPreferences(
				Constants.SHARED_PREF_SETTING, Context.MODE_MULTI_PROCESS);
		Gson gson = new Gson();

		// A fresh list is swapped in rather than cleared, so a list returned earlier by
		// getRuleList keeps its old contents.
		List<NotificationRule> newList = new ArrayList<NotificationRule>();
		// At most 30 rules are read, using the history limit constant, and reading stops at the
		// first missing index.
		for ( int n = 0 ; n < SharedPrefKey.MAX_HISTORY_ITEM_COUNT ; ++n ) {
			String strRule = pref.getString(SharedPrefKey.PREF_USER_RULE_LIST + n, null);
			if ( strRule == null ) {
				break;
			}

		    NotificationRule item = gson.fromJson(strRule, NotificationRule.class);
			newList.add(item);
		}
		sInstance.mRuleList = newList;

		// 履歴保存機能
		sInstance.mSaveHistory = pref.getBoolean(SharedPrefKey.PREF_USER_SAVE_HISTORY, false);
		// サイレントモードでも通知する
		sInstance.mIgnoreSilentMode = pref.getBoolean(SharedPrefKey.PREF_USER_IGNORE_SILENT_MODE, false);
	}

	/**
	 * ルール一覧を保存します。
	 * @param context		システムコンテキスト
	 */
	public static void save(Context context) {
		if ( sInstance != null ) {
			SharedPreferences pref = context.getApplicationContext().getSharedPreferences(
					Constants.SHARED_PREF_SETTING, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = pref.edit();

	    	// 環境設定を保存
			editor.clear();
			Gson gson = new Gson();
			List<NotificationRule> ruleList = sInstance.mRuleList;
			// After the clear, rules are written at contiguous indices starting from 0, matching
			// how load reads them.
			for ( int n = 0 ; n < ruleList.size() ; ++n ) {
				String strRule = gson.toJson(ruleList.get(n));
				editor.putString(SharedPrefKey.PREF_USER_RULE_LIST + n, strRule);
			}
			// A null value removes the key at the index just past the last rule, where load stops.
			editor.putString(SharedPrefKey.PREF_USER_RULE_LIST + ruleList.size(), null);

			editor.putBoolean(SharedPrefKey.PREF_USER_SAVE_HISTORY, sInstance.mSaveHistory);
			editor.putBoolean(SharedPrefKey.PREF_USER_IGNORE_SILENT_MODE, sInstance.mIgnoreSilentMode);

			// 保存を確定する
			editor.commit();
		}
	}

	/**
	 * 単一のインスタンスを取得します。
	 * @return		単一のインスタンス
	 */
	public static UserSetting getInstance() {
		return sInstance;
	}

	/**
	 * ルール一覧を配列として取得します。
	 * @return		ルール一覧の配列
	 */
	public List<NotificationRule> getRuleList() {
		return mRuleList;
	}

	/**
	 * ルール一覧をセットします。
	 * @param ruleList		ルール一覧の配列
	 */
	public void setRuleList(List<NotificationRule> ruleList) {
		// Keeps the caller's list itself; nothing is written to disk until save.
		mRuleList = ruleList;
	}

	/**
	 * 履歴を保存するかどうかを取得します。
	 * @return		履歴を保存するかどうか
	 */
	public boolean getSaveHistory() {
		return mSaveHistory;
	}

	/**
	 * 履歴を保存するかどうかを設定します。
	 * @param saveHistory		履歴を保存するかどうか
	 */
	public void setSaveHistory(boolean saveHistory) {
		mSaveHistory = saveHistory;
	}

	/**
	 * サイレントモードでも通知するかどうかを取得します。
	 * @return		サイレントモードでも通知するかどうか
	 */
	public boolean getIgnoreSilentMode() {
		return mIgnoreSilentMode;
	}

	/**
	 * サイレントモードでも通知するかどうかを設定します。
	 * @param ignoreSilentMode		サイレントモードでも通知するかどうか
	 */
	public void setIgnoreSilentMode(boolean ignoreSilentMode) {
		mIgnoreSilentMode = ignoreSilentMode;
	}
}
