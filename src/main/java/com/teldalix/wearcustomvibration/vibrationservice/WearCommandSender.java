/*
 * Sends vibration commands from the phone to a wearable as Wearable Data API items on a background
 * thread. The constructor builds and connects a GoogleApiClient, and vibrate works only once it is
 * connected. vibrate interrupts any send thread still running, stores the new setting in
 * mCurrentVibPattern and starts a thread that executes run, which puts one data item per repeat
 * and sleeps for the vibration length between items. destroy interrupts that thread, waits up to
 * one second, then disconnects and drops the client, so it must be the last call.
 */
package com.teldalix.wearcustomvibration.vibrationservice;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.teldalix.wearcustomvibration.AppLog;
import com.teldalix.wearcustomvibration.Constants;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.document.VibrationSetting;

public class WearCommandSender implements Runnable {

    // ===========================================================
    // Fields
    // ===========================================================
    private Thread mSendThread;
    
    /** VIBRATEするパターン. */
    private VibrationSetting mCurrentVibPattern = null;
    
    //GoogleApiクライアント
    private GoogleApiClient mGoogleApiClient;

    //GoogleApi接続のリスナー
    private final GoogleApiClient.ConnectionCallbacks mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        // Both callbacks are empty. Connection state is checked only through isConnected in
        // vibrate, and commands issued while the client is not connected are dropped.
        @Override
        public void onConnected(Bundle connectionHint) {
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }
    };

    private final GoogleApiClient.OnConnectionFailedListener mOnConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult result) {
        }
    };
    
    // ===========================================================
    // Constructors
    // ===========================================================
    public WearCommandSender(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(mConnectionCallbacks)
                .addOnConnectionFailedListener(mOnConnectionFailedListener)
                .addApi(Wearable.API)
                .build();

        // connect() returns before the connection is made, so vibrate calls made right after
        // construction may see isConnected as false and send nothing.
        mGoogleApiClient.connect();
    }

    // ===========================================================
    // Methods
    // ===========================================================
    /**
     * 終了.
     */
    public void destroy() {
        
        //終了が指示されているのでループメソッド中の処理を終了しなければならない
        if(mCurrentVibPattern != null) {
            // The interrupt wakes the sleep in run, whose catch then leaves the loop. join waits
            // at most 1000 ms for the thread to finish.
            mSendThread.interrupt();
            try {
                mSendThread.join(1000);
            } catch (InterruptedException e) {
            }
            mCurrentVibPattern = null;
        }
        
        mGoogleApiClient.disconnect();
        mGoogleApiClient = null;
    }

    /**
     * バイブを実行する.
     * @param vib バイブレーションの設定値.周期の存在する
     */
    public void vibrate(VibrationSetting vib) {
        // When the client is not connected, the request is silently ignored and no thread is
        // started.
        if (mGoogleApiClient.isConnected()) {

            //すでに送信中のパターンが存在するなら一旦終了する
            if(mCurrentVibPattern != null) {
                // Interrupting the old thread makes its next or current sleep throw, which ends
                // its loop. An item it is already putting may still be sent.
                mSendThread.interrupt();
                mCurrentVibPattern = null;
            }
            
            //mobile->wear で通知を送信する
            mCurrentVibPattern = vib;
            
            //スレッド処理でDATA送信する
            mSendThread = new Thread(this);
            mSendThread.start();
        }
    }

    @Override
    public void run() {
        // The field is copied into a local once, so a later vibrate call that replaces
        // mCurrentVibPattern does not change the data this loop sends.
        final VibrationSetting vibPattern = mCurrentVibPattern;
        //繰り返し回数分だけsleepを含めたデータを送る
        for(int i = 0; i < vibPattern.repeat; i++) {
            // Create a DataMap object and send it to the data layer
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create(Constants.NOTIFICATION_PATH);
            dataMapRequest.getDataMap().putInt(Constants.NOTIFICATION_VIB_PATTERN, vibPattern.pattern);
            // The same total duration is sent to the wearable and used below as the sleep time
            // between sends.
            dataMapRequest.getDataMap().putInt(Constants.NOTIFICATION_VIB_DURATION, vibPattern.getTotalDuration());
            dataMapRequest.getDataMap().putBoolean(Constants.NOTIFICATION_IGNORE_SILENT_MODE, UserSetting.getInstance().getIgnoreSilentMode());
            //毎回異なるデータとなるよう時間情報を加える
            dataMapRequest.getDataMap().putLong(Constants.NOTIFICATION_TIME, System.currentTimeMillis());

            PutDataRequest request = dataMapRequest.asPutDataRequest();
            AppLog.i("data sent:" + vibPattern);
            // putDataItem returns a pending result at once, so the loop does not wait for delivery
            // before sleeping.
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
                    .putDataItem(mGoogleApiClient, request);

            // 結果をログ出力する
            pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
                // The result is only logged. A failed put does not stop or retry the loop.
                @Override
                public void onResult(DataApi.DataItemResult dataItemResult) {
                    AppLog.i("onResult:"+dataItemResult);
                }
            });

            // With repeat 3 and a total duration of 500 ms, three items go out about 500 ms apart
            // and the thread ends about 1500 ms after it starts. A repeat of 0 sends nothing.
            try {
                AppLog.i("sleep after data send");
                //バイブ終わるまでまつ
                Thread.sleep(vibPattern.getTotalDuration());

            } catch (InterruptedException e) {
                //中断された場合は送信を終了する
                break;
            }
        }
    }

}
