/*
 * Stand-in for Google Play services (not the real library): the Wearable data layer within one
 * process, so that the phone side and the watch side of this app can run together. See README.
 */
package com.google.android.gms.common.api;

/** The result of a call, handed to its callback once it is there. */
public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
