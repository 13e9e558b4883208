/*
 * Holds the package name and ticker text of one notification, reducing StatusBarNotification data
 * to two strings that Gson stores in the history under their field names.
 */
package com.teldalix.wearcustomvibration.document;

import android.annotation.SuppressLint;
import android.service.notification.StatusBarNotification;

public class NotificationItem {
    /** アプリのパッケージ名 */
    public String packageName;
    /** 通知に上るテキスト */
    public String tickerText;

    /**
     * パラメータを指定してオブジェクトを作成します。
     */
    public NotificationItem(String packageName, String tickerText) {
    	this.packageName = packageName;
    	this.tickerText = tickerText;
    }

    /**
     * 通知オブジェクトから通知を生成します。
     * @param sbn		通知オブジェクト
     * @return			生成された通知
     */
    @SuppressLint("NewApi")
	public static NotificationItem fromNotification(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // Defaults to empty, so items built here never carry a null ticker, even when the
        // notification has none.
        String tickerText = "";
        if ( sbn.getNotification() != null && sbn.getNotification().tickerText != null ) {
        	tickerText = sbn.getNotification().tickerText.toString();
        }
        NotificationItem item = new NotificationItem(packageName, tickerText);
        return item;
	}

	/**
     * オブジェクトの内容を文字列化します。
     */
	@Override
	public String toString() {
	    String result = "package:" + packageName + ", tickerText:" + tickerText;
	    return result;
	}
}
