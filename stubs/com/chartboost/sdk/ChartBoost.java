// Stand-in for the Chartboost ad network: one shared instance that logs what it is asked; no network.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class ChartBoost {
    private static ChartBoost shared;
    private String appId;

    public static ChartBoost getSharedChartBoost(Context context) {
        if (shared == null)
            shared = new ChartBoost();
        return shared;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Ignored in this stub, unlike Chartboost, which needs the signature to authenticate the app.
     */
    public void setAppSignature(String appSignature) {
    }

    public void install() {
        Log.d("ChartBoost", "install " + appId);
    }

    public void showInterstitial() {
        Log.d("ChartBoost", "showInterstitial");
    }
}
