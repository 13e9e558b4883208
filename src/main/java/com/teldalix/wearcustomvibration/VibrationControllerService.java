/*
 * A bound service that forwards vibration requests to the watch. A client binds, gets this
 * instance from VibrationControllerBinder.getService, and calls vibrate. vibrate packs its three
 * ints into a VibrationSetting and hands it to the WearCommandSender that onCreate builds and
 * onDestroy destroys.
 */
package com.teldalix.wearcustomvibration;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.teldalix.wearcustomvibration.document.VibrationSetting;
import com.teldalix.wearcustomvibration.vibrationservice.WearCommandSender;

/**
 * 振動コントローラサービス. VibrationControllerClientからの振動要求をWearCommandSenderへ渡します.
 */
public class VibrationControllerService extends Service {
    /** クライアントへ渡すバインダ */
    private final IBinder mBinder = new VibrationControllerBinder();
    /** Wearへの送信 */
    private WearCommandSender mWearCommandSender;

    /**
     * 同一プロセスのクライアントへサービス自身を渡すバインダです.
     */
    public class VibrationControllerBinder extends Binder {
        /**
         * Returns the enclosing service itself, so a client in the same process can call vibrate
         * on it directly.
         */
        public VibrationControllerService getService() {
            return VibrationControllerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built in onCreate because the sender receives this service as its Context.
        mWearCommandSender = new WearCommandSender(this);
    }

    @Override
    public void onDestroy() {
        mWearCommandSender.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance.
        return mBinder;
    }

    /**
     * バイブレーションを実行する.
     * @param pattern	VibrationPatternのordinal値
     * @param duration	振動時間[ms]（0はパターン自身の長さ）
     * @param repeat	繰り返し回数
     */
    public void vibrate(int pattern, int duration, int repeat) {
        mWearCommandSender.vibrate(new VibrationSetting(pattern, duration, repeat));
    }
}
