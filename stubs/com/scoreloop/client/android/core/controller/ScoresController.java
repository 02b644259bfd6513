// Stand-in for Scoreloop's leaderboard: the submitted scores, best first.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads this process's submitted scores, highest result first, not Scoreloop's server leaderboard.
 */
public class ScoresController extends RequestController {
    private final List<Score> scores = new ArrayList<Score>();

    public ScoresController(RequestControllerObserver observer) {
        super(observer);
    }

    public void loadScores() {
        request(() -> {
            scores.clear();
            scores.addAll(Client.scores);
            scores.sort((a, b) -> b.getResult().compareTo(a.getResult()));
        });
    }

    public List<Score> getScores() {
        return scores;
    }
}
