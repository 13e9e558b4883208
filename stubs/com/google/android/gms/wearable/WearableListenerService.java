/*
 * Stand-in for Google Play services (not the real library): the Wearable data layer within one
 * process, so that the phone side and the watch side of this app can run together. See README.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A listener of the data layer: from onCreate to onDestroy it gets every data item put. */
public abstract class WearableListenerService extends Service {
    static final List<WearableListenerService> sRunning = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning.add(this);
    }

    @Override
    public void onDestroy() {
        sRunning.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }
}
