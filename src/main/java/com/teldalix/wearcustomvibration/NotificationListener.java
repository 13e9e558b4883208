/*
 * Receives each posted notification and converts it to a NotificationItem, optionally appending it
 * to the persisted history. It then asks NotificationJudge whether the stored rules call for a
 * vibration, which the vibration controller plays. The settings and history singletons are loaded
 * in onCreate, and settings are reloaded on each notification before they are used.
 */
package com.teldalix.wearcustomvibration;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.teldalix.wearcustomvibration.document.NotificationHistory;
import com.teldalix.wearcustomvibration.document.NotificationItem;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.document.VibrationSetting;
import com.teldalix.wearcustomvibration.notificationservice.NotificationJudge;
import com.teldalix.wearcustomvibration.vibrationservice.VibrationControllerClient;

import java.util.List;

/**
 * 通知リスナ
 */
public class NotificationListener extends NotificationListenerService {
	/** Vibrationコントローラ */
	VibrationControllerClient mVibrationController;

	/**
	 * 生成時に呼び出されます。
	 */
	@Override
	public void onCreate() {
		// ユーザの設定や今までの履歴などを読み込んでおく
		NotificationHistory.load(getApplicationContext());
		// Loading here ensures UserSetting.getInstance and NotificationHistory.getInstance return
		// non-null by the time onNotificationPosted runs.
		UserSetting.load(getApplicationContext());

		// バイブレーションコントローラの初期化
		mVibrationController = new VibrationControllerClient();
		mVibrationController.initialize(this);
	}

	/**
	 * 消滅時に呼び出されます。
	 */
	@Override
	public void onDestroy() {
		// バイブレーションコントローラの後始末
		mVibrationController.destroy(this);
	}

	/**
	 * 通知が来たときに呼び出されます。
	 * @param sbn		通知内容
	 */
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// ユーザの設定を読み込みなおす（他のアプリで変更された可能性があるため）
		UserSetting.load(getApplicationContext());

		Log.i("WearVibNotification", "onNotificationPosted");
		// 通知システムから、使い勝手のよいformatに変換する
		NotificationItem item = NotificationItem.fromNotification(sbn);

		// History is stored before judging, so notifications that trigger no vibration are
		// recorded too; save rewrites the whole list on every notification.
		if ( UserSetting.getInstance().getSaveHistory() ) {
			// 履歴の保存が有効の場合は履歴にも保存
			NotificationHistory.getInstance().addHistory(item);
			NotificationHistory.save(this);
		}

		Log.i("WearVibNotification", "start handler");
		// ユーザ指定に従って処理を行う
		handleNotification(item);
	}

	/**
	 * 通知がキャンセルされたときに呼ばれます。
	 * @param sbn		通知内容
	 */
	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		;
	}

    /**
     * 状況に応じて、通知または振動を行います。
     * @param item		通知アイテム
     */
    private void handleNotification(NotificationItem item) {
    	String packageName = item.packageName;
    	String tickerText = item.tickerText;

    	// 通知するかどうかを判断する
    	NotificationJudge judge = new NotificationJudge();
    	List<NotificationRule> ruleList = UserSetting.getInstance().getRuleList();
    	// A null result means no rule asks for vibration, and nothing further happens.
    	VibrationSetting vibSetting = judge.judge(ruleList, packageName, tickerText);

    	if ( vibSetting != null ) {
    		// 通知を行う
    		mVibrationController.vibrate(vibSetting);
    	}
    }
}
