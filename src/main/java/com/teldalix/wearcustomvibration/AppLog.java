package com.teldalix.wearcustomvibration;

/**
 * Logging entry point. i discards every message, so calls produce no output.
 */
public class AppLog {
	/** アプリケーションの共通タグ文字列 */
	private static final String APP_TAG = "WearVibeEmphasis";

	/**
	 * Info(i)レベルのログ出力口です。現在は何も出力しません。
	 * @param message	メッセージ本文
	 */
	public static void i(String message) {
	}
}
