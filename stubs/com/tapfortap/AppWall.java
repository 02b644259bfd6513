// Stand-in for Tapfortap's app wall: logs what it is asked; no network.
package com.tapfortap;

import android.app.Activity;
import android.util.Log;

public class AppWall {
    public static void show(Activity activity) {
        Log.d("AppWall", "show");
    }
}
