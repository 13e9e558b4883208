/*
 * Describes one notification rule: the app it applies to, a ticker-text condition that may be a
 * regular expression, whitelist and empty-message flags, and the vibration to play. UserSetting
 * stores rules as JSON, and they are passed between components as Parcels. checkDefaultRule
 * supplies preset rules for two specific packages, and createDefault supplies a blank starting
 * rule.
 */
package com.teldalix.wearcustomvibration.document;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationRule implements Parcelable {
	/** アプリのパッケージ名 */
	public String packageName;
	/** アプリ名 */
	public String appName;

    /** 通知テキストの条件 */
    public String tickerText;

    /** 登録された場合は通知する */
    public boolean conditionWhiteList;

    /** メッセージが空のときに通知する */
    public boolean notifyByEmptyMessage;

    /** 正規表現を有効にする */
    public boolean enableRegularExpression;

    /** 振動設定 */
    public VibrationSetting vibSetting;

    /**
     * パラメータを指定してルールを作成します。
     */
    public NotificationRule(String packageName, String appName,
    		String tickerText, boolean conditionWhiteList,
    		boolean notifyByEmptyMessage, boolean regularExpression,
    		VibrationSetting vibSetting) {
    	this.packageName = packageName;
    	this.appName = appName;
    	this.tickerText = tickerText;
    	this.conditionWhiteList = conditionWhiteList;
    	this.notifyByEmptyMessage = notifyByEmptyMessage;
    	this.enableRegularExpression = regularExpression;
    	this.vibSetting = vibSetting;
    }

    /**
     * オブジェクトの内容を文字列化します。
     */
	@Override
	public String toString() {
	    String result = "package:" + packageName + ", tickerText:" + tickerText;
	    return result;
	}

	/**
	 * デフォルトルールがあるかどうかをチェックします。
	 * @param item		アプリ
	 * @return			存在する場合はデフォルトルール（そうでなければnull）
	 */
	public static NotificationRule checkDefaultRule(InstalledAppInfo item) {
		String packageName = item.getAppPackage();

		NotificationRule result = null;
		// Preset for one package: three alternatives joined with |, each anchored with ^ and the
		// first also with $, so regex matching is on and whitelist mode is off.
		if ( "com.kddi.android.email".equals(packageName) ) {
			String initialTicker = "^認証中$";
			initialTicker += "|^Eメール送信中";
			initialTicker += "|^Eメール送信しました。";
			result = new NotificationRule(packageName, item.getAppName(),
					initialTicker, false, false, true,
			    	new VibrationSetting(0, 1000, 3));
		} else if ( "com.google.android.gm".equals(packageName) ) {
			// Preset for a second package, with an empty ticker condition and regex off.
			String initialTicker = "";
			result = new NotificationRule(packageName, item.getAppName(),
					initialTicker, false, false, false,
			    	new VibrationSetting(0, 1000, 3));
		}

		// Null for every other package.
		return result;
	}

	/**
	 * デフォルトルールを生成します。
	 * @return			デフォルトルール
	 */
	public static NotificationRule createDefault() {
    	// Blank package, app name and ticker, with whitelist and regex both on; this rule is not
    	// tied to any app yet.
    	NotificationRule defaultRule = new NotificationRule(
    			"", "",
    			"", true, false, true,
    			VibrationSetting.createDefault());

    	return defaultRule;
	}

    // parcelableのインタフェース

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the private Parcel constructor exactly; booleans travel
        // as ints 1 or 0.
        out.writeString(packageName);
        out.writeString(appName);
        out.writeString(tickerText);
        out.writeInt(conditionWhiteList ? 1 : 0);
        out.writeInt(notifyByEmptyMessage ? 1 : 0);
        out.writeInt(enableRegularExpression ? 1 : 0);
        out.writeParcelable(vibSetting, 0);
    }

    public static final Parcelable.Creator<NotificationRule> CREATOR = new Parcelable.Creator<NotificationRule>() {
        public NotificationRule createFromParcel(Parcel in) {
            return new NotificationRule(in);
        }

        public NotificationRule[] newArray(int size) {
            return new NotificationRule[size];
        }
    };

    private NotificationRule(Parcel in) {
    	packageName = in.readString();
    	appName = in.readString();
    	tickerText = in.readString();
    	conditionWhiteList = (in.readInt() != 0);
    	notifyByEmptyMessage = (in.readInt() != 0);
    	enableRegularExpression = (in.readInt() != 0);
    	// The VibrationSetting class loader is passed so that the nested Parcelable can be
    	// recreated.
    	vibSetting = in.readParcelable(VibrationSetting.class.getClassLoader());
    }


}
