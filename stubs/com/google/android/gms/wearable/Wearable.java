/*
 * Stand-in for Google Play services (not the real library): the Wearable data layer within one
 * process, so that the phone side and the watch side of this app can run together. See README.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;

import java.util.Collections;

/**
 * The data layer. A data item put through a connected client reaches, as a TYPE_CHANGED event,
 * every WearableListenerService that is running.
 */
public class Wearable {
    public static final Api API = new Api();

    public static final DataApi DataApi = new DataApi() {
        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            final DataItem item = new DataItem(
                    new Uri.Builder().scheme("wear").authority("local").path(request.mPath).build(),
                    request.mDataMap);
            if (client.isConnected()) {
                for (WearableListenerService listener : WearableListenerService.sRunning) {
                    listener.onDataChanged(new DataEventBuffer(
                            Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item))));
                }
            }
            final DataItemResult result = new DataItemResult() {
            };
            return new PendingResult<DataItemResult>() {
                @Override
                public void setResultCallback(ResultCallback<DataItemResult> callback) {
                    callback.onResult(result);
                }
            };
        }
    };
}
