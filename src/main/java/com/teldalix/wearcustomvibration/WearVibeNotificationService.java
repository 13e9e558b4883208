/*
 * Receives data-layer items on the watch and plays the vibration they describe. onDataChanged
 * hands each changed item at the notification path to startVibration, which reads the pattern
 * index, duration and silent-mode flag, returns early when the ringer is silent unless the flag is
 * set, then builds the timing array from VibrationPattern and plays it.
 */
package com.teldalix.wearcustomvibration;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;

public class WearVibeNotificationService extends WearableListenerService {

    private static final String TAG = "WearVibNotification2";

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        Log.d(TAG, "onDataChanged");
        for( DataEvent event : dataEvents ) {
            // Deleted items and other paths are ignored, and each matching event in a batch
            // triggers its own vibration.
            if( event.getType() == DataEvent.TYPE_CHANGED && Constants.NOTIFICATION_PATH.equals(event.getDataItem().getUri().getPath())) {
                startVibration(event);
            }
        }
    }

    private void startVibration(DataEvent event) {
        Log.d(TAG, "vib start");
        DataMapItem item = DataMapItem.fromDataItem(event.getDataItem());
        int pattern = item.getDataMap().getInt(Constants.NOTIFICATION_VIB_PATTERN);
        int duration = item.getDataMap().getInt(Constants.NOTIFICATION_VIB_DURATION);
        boolean ignoreSilent = item.getDataMap().getBoolean( Constants.NOTIFICATION_IGNORE_SILENT_MODE );

        Log.d(TAG, "pattern:"+pattern+", duration:"+duration);
        if( !ignoreSilent ) {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
        }
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        // The index is an ordinal into the enum's declaration order, so sender and enum must
        // agree; a value outside 0 to 5 throws.
        VibrationPattern pat = VibrationPattern.values()[pattern];
        long[] patternTable = VibrationPattern.getPatternDuration(pat, duration);
        // A repeat index of -1 plays the array once instead of looping.
        vibrator.vibrate(patternTable, -1);

        Log.d(TAG, "vib end");
    }
}
