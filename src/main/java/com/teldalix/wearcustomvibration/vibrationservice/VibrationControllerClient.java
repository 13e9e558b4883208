package com.teldalix.wearcustomvibration.vibrationservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teldalix.wearcustomvibration.VibrationControllerService;
import com.teldalix.wearcustomvibration.document.VibrationSetting;

/**
 * Binds to VibrationControllerService and forwards vibration requests to it. The service is
 * reachable only after the asynchronous connection completes.
 */
public class VibrationControllerClient {

    // ===========================================================
    // Fields
    // ===========================================================
    /** サービスに接続する. */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            VibrationControllerService.VibrationControllerBinder binder = (VibrationControllerService.VibrationControllerBinder) service;
            // The cast holds only when the service runs in this process and returns a
            // VibrationControllerBinder.
            mControllerService = binder.getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mControllerService = null;
        }           
    };
        
    /** VIBRATORコントローラ. */
    private VibrationControllerService mControllerService = null;

    // ===========================================================
    // Methods
    // ===========================================================
    /**
     * 初期化メソッド.
     * @param context コンテキスト
     */
    public void initialize(Context context) {
        //サービスを起動してバインドする
        Intent bindIntent = new Intent(context, VibrationControllerService.class);
        // The service is started as well as bound so it keeps running after unbind until destroy
        // is called.
        context.startService(bindIntent);
        context.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 終了メソッド.
     * @param context コンテキスト
     */
    public void destroy(Context context) {
        //サービス停止
        context.unbindService(mServiceConnection);
        // Unbinding alone does not stop a started service, hence the explicit stop, which also
        // holds when the connection has not completed yet.
        context.stopService(new Intent(context, VibrationControllerService.class));
    }

    /**
     * バイブレーションを実行する.
     * @param vib 設定
     * @return 振動したか
     */
    public boolean vibrate(VibrationSetting vib) {
        // 実行できればtrue
        if (mControllerService != null) {
            // Until onServiceConnected has run, this returns false and nothing vibrates.
            mControllerService.vibrate(vib.pattern, vib.duration, vib.repeat);
            return true;
        }
        return false;
    }
}
