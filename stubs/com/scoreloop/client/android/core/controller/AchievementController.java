// Stand-in for Scoreloop's achievement submission.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;

/**
 * Submit only clears needsSubmit locally, not reaching Scoreloop's server.
 */
public class AchievementController extends RequestController {
    private Achievement achievement;

    public AchievementController(RequestControllerObserver observer) {
        super(observer);
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    public void submitAchievement() {
        final Achievement submitted = achievement;
        request(submitted::setSubmitted);
    }
}
