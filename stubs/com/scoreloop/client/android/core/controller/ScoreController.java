// Stand-in for Scoreloop's score submission.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;

/**
 * Scores stay in process memory, not Scoreloop's server.
 */
public class ScoreController extends RequestController {
    public ScoreController(RequestControllerObserver observer) {
        super(observer);
    }

    public void submitScore(final Score score) {
        request(() -> Client.scores.add(score));
    }
}
