// Stand-in for the Scoreloop game server and its client: keeps what the game submits in memory, for the
// process; a request fails when the device has no active network.
package com.scoreloop.client.android.core.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Client {
    public static final List<Score> scores = new ArrayList<Score>();
    public static final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
    private static Context context;

    public static void init(Context aContext, String aSecret, Object observer) {
        context = aContext;
    }

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
