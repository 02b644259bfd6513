// Stand-in for Scoreloop's request observer.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
    void requestControllerDidReceiveResponse(RequestController controller);

    void requestControllerDidFail(RequestController controller, Exception exception);
}
