/*
 * Stand-in for Google Play services (not the real library): the Wearable data layer within one
 * process, so that the phone side and the watch side of this app can run together. See README.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface DataApi {
    /** The outcome of putDataItem. */
    interface DataItemResult {
    }

    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);
}
