/*
 * Keeps up to 30 recent NotificationItems in a process-wide singleton. It persists them as JSON
 * strings under indexed keys history0, history1 and so on in the history preference file. load
 * must run before getInstance returns anything but null. addHistory keeps the list bounded by
 * dropping the oldest entry, and save rewrites every index slot.
 */
package com.teldalix.wearcustomvibration.document;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teldalix.wearcustomvibration.AppLog;

import java.util.ArrayList;
import java.util.List;

public class NotificationHistory {
	/** 通知履歴格納リスト */
	private List<NotificationItem> mHistoryItemList = new ArrayList<NotificationItem>();

	/** 唯一のインスタンス */
	private static NotificationHistory sInstance = null;

	/**
	 * ユーザの履歴設定をロードします。
	 * @param context		システムコンテキスト
	 */
	public static void load(Context context) {
		if ( sInstance == null ) {
			sInstance = new NotificationHistory();
		}

		// 環境設定の参照
		SharedPreferences pref = context.getApplicationContext().getSharedPreferences(
				SharedPrefKey.PREF_HISTORY_KEY, Context.MODE_MULTI_PROCESS);
		Gson gson = new Gson();

		// Reloading replaces the in-memory list with what is on disk, so additions that were never
		// saved are lost.
		sInstance.mHistoryItemList.clear();

		for ( int n = 0 ; n < SharedPrefKey.MAX_HISTORY_ITEM_COUNT ; ++n ) {
			String strHistory = pref.getString(SharedPrefKey.PREF_HISTORY_KEY + n, null);
			// The first missing index ends the list, so entries after a gap are not read; save
			// keeps the indices contiguous.
			if ( strHistory == null ) {
				break;
			}

			// 履歴に項目を追加
		    NotificationItem item = gson.fromJson(strHistory, NotificationItem.class);
			sInstance.mHistoryItemList.add(item);
		}
	}

	/**
	 * 履歴設定を保存します。
	 * @param context		システムコンテキスト
	 */
	public static void save(Context context) {
		if ( sInstance != null ) {
			SharedPreferences pref = context.getApplicationContext().getSharedPreferences(
					SharedPrefKey.PREF_HISTORY_KEY, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = pref.edit();

	    	// 環境設定を保存
			Gson gson = new Gson();
			for ( int n = 0 ; n < SharedPrefKey.MAX_HISTORY_ITEM_COUNT ; ++n ) {
				if ( n < sInstance.mHistoryItemList.size() ) {
					// 履歴項目をJSONにして保存する
					String strHistory = gson.toJson(sInstance.mHistoryItemList.get(n));
					editor.putString(SharedPrefKey.PREF_HISTORY_KEY + n, strHistory);
				} else {
					// Slots past the list size are removed, so a shorter list leaves no old
					// entries behind for load to pick up.
					editor.remove(SharedPrefKey.PREF_HISTORY_KEY + n);
				}
			}

			// 保存を確定する
			editor.commit();
		}
	}

	/**
	 * 単一のインスタンスを取得します。
	 * @return		単一のインスタンス
	 */
	public static NotificationHistory getInstance() {
		return sInstance;
	}

	/**
	 * 項目を履歴に追加します。
	 * @param item		履歴項目
	 */
	public void addHistory(NotificationItem item) {
		// At 30 items, adding a 31st removes index 0, the oldest, which keeps the size at 30.
		if ( mHistoryItemList.size() + 1 > SharedPrefKey.MAX_HISTORY_ITEM_COUNT ) {
			mHistoryItemList.remove(0);
		}

		mHistoryItemList.add(item);
	}

	/**
	 * 履歴を消去します。
	 */
	public void clearHistory() {
		mHistoryItemList.clear();
	}

	/**
	 * 履歴を配列として取得します。
	 * @return		履歴の配列
	 */
	public List<NotificationItem> getAsList() {
		// Returns the live list, so changes made by callers affect what save writes.
		return mHistoryItemList;
	}

	/**
	 * 履歴一覧をログに出力します。
	 * @param tag		ログのタグ
	 */
	public void log(String tag) {
		AppLog.i(tag);
		for ( int n = 0; n < mHistoryItemList.size() ; ++n ) {
			AppLog.i("  " + mHistoryItemList.get(n));
		}
	}
}
