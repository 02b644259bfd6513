// Stand-in for the AirPush ad network: logs what it is asked; no network.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {
    public Airpush(Context context) {
    }

    public void startPushNotification(boolean test) {
        Log.d("Airpush", "startPushNotification");
    }

    public void startIconAd() {
        Log.d("Airpush", "startIconAd");
    }
}
