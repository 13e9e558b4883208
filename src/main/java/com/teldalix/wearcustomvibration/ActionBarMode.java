/*
 * Action bar states that MobileActivity switches between: top page, settings top, and rule
 * editing.
 */
package com.teldalix.wearcustomvibration;

public enum ActionBarMode {
    INITIAL,            // 初期状態（上部画面）
	SETTING_TOP,			// 設定状態（設定トップ画面）
	EDIT_RULE			// 設定状態（設定画面、ルール変更、ルール追加）
}
