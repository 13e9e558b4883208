/*
 * Pairs an app's display label with its package name, can build a label-sorted list of installed
 * apps through the package manager, and can travel in a Parcel. The list is cached in a static
 * field: createInstalledAppList builds it once and returns the same list until
 * clearInstalledAppList drops it. createFromPackageName looks up a single label and falls back to
 * the package name when the package is absent.
 */
package com.teldalix.wearcustomvibration.document;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InstalledAppInfo implements Parcelable {
	private String mAppName;
	private String mAppPackage;

    /**
     * Cache shared by all callers; null means the list has not been built yet.
     */
    private static List<InstalledAppInfo> sAppList = null;

	/**
	 * アプリ名とパッケージ名を指定して生成します。
	 * @param appName		アプリ名
	 * @param appPackage	パッケージ名
	 */
	public InstalledAppInfo(String appName, String appPackage) {
		// 名前を取得
		mAppName = appName;
		// パッケージ名を取得
		mAppPackage = appPackage;
	}

	/**
	 * アプリ名を取得します。
	 * @return			アプリ名
	 */
	public String getAppName() {
		return mAppName;
	}

	/**
	 * パッケージ名を取得します。
	 * @return			パッケージ名
	 */
	public String getAppPackage() {
		return mAppPackage;
	}

	/**
	 * ApplicationInfoを生成します。
	 * @param context		システムコンテキスト
	 * @return				生成されたApplicationInfo
	 */
	public static List<InstalledAppInfo> createInstalledAppList(Context context) {
		// Once the list is cached, later calls skip the package manager entirely, so apps
		// installed or removed meanwhile do not appear until the cache is cleared.
		if ( sAppList == null ) {
			List<InstalledAppInfo> result = new ArrayList<InstalledAppInfo>();

			PackageManager pm = context.getPackageManager();
			final int flags = PackageManager.GET_META_DATA;
			List<ApplicationInfo> applicationInfo = pm.getInstalledApplications(flags);
			for ( ApplicationInfo item : applicationInfo ) {
				// アプリケーションごとのラベルを取得
				String appName = pm.getApplicationLabel(item).toString();
				// パッケージ名を取得
				String appPackage = item.packageName;
				InstalledAppInfo newItem = new InstalledAppInfo(appName, appPackage);
				result.add(newItem);
			}

			// アプリ情報を整列
			Collections.sort(result, new ApplicationInfoComparator());
			sAppList = result;
		}

		return sAppList;
	}

	/**
	 * パッケージ名からアプリケーション名を生成します。
	 * @param context		システムコンテキスト
	 * @param packageName	パッケージ名
	 * @return				生成されたApplicationInfo
	 */
	public static InstalledAppInfo createFromPackageName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();

		// This default remains when the lookup throws NameNotFoundException, so the result always
		// has a name.
		String appName = packageName;
		try {
			final int flags = PackageManager.GET_META_DATA;
			ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, flags);
			// アプリケーションごとのラベルを取得
			appName = pm.getApplicationLabel(applicationInfo).toString();
		} catch (PackageManager.NameNotFoundException e) {
			// パッケージが存在しない場合はパッケージ名をそのまま使う
		}

		InstalledAppInfo newItem = new InstalledAppInfo(appName, packageName);
		return newItem;
	}

	/**
	 * アプリケーション一覧を解放します。
	 */
	public static void clearInstalledAppList() {
		sAppList = null;
	}

    // parcelableのインタフェース

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor: name first, then
        // package.
        out.writeString(mAppName);
        out.writeString(mAppPackage);
    }

    public static final Parcelable.Creator<InstalledAppInfo> CREATOR = new Parcelable.Creator<InstalledAppInfo>() {
        public InstalledAppInfo createFromParcel(Parcel in) {
            return new InstalledAppInfo(in);
        }

        public InstalledAppInfo[] newArray(int size) {
            return new InstalledAppInfo[size];
        }
    };

    private InstalledAppInfo(Parcel in) {
		mAppName = in.readString();
		mAppPackage = in.readString();
    }

	/**
	 * アプリ名の比較を行うための小物クラス
	 */
	static class ApplicationInfoComparator implements Comparator<InstalledAppInfo> {
		@Override
		public int compare(InstalledAppInfo lhs, InstalledAppInfo rhs) {
			String item0 = lhs.getAppName();
			String item1 = rhs.getAppName();

			// Case-sensitive UTF-16 comparison, so for example "Zebra" sorts before "apple".
			return item0.compareTo(item1);
		}
	}
}
