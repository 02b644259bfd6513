// Stand-in for Scoreloop's request: the in-memory server answers on the main thread, or fails with no active network.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Client;

import java.io.IOException;

public abstract class RequestController {
    private final RequestControllerObserver observer;

    RequestController(RequestControllerObserver observer) {
        this.observer = observer;
    }

    void request(final Runnable work) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Client.isOnline()) {
                observer.requestControllerDidFail(this, new IOException("No active network"));
                return;
            }
            work.run();
            observer.requestControllerDidReceiveResponse(this);
        });
    }
}
