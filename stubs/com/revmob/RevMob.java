// Stand-in for the RevMob ad network: logs what it is asked; no network.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
    public static RevMob start(Activity activity, String appId) {
        Log.d("RevMob", "start " + appId);
        return new RevMob();
    }

    public void showFullscreenAd(Activity activity) {
        Log.d("RevMob", "showFullscreenAd");
    }
}
