// Stand-in for Scoreloop's achievements list; an achievement is made on its first look-up.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Client;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads nothing from Scoreloop's server; any identifier gets a new in-memory achievement.
 */
public class AchievementsController extends RequestController {
    public AchievementsController(RequestControllerObserver observer) {
        super(observer);
    }

    public void setForceInitialSync(boolean force) {
    }

    public void loadAchievements() {
        request(() -> { });
    }

    public List<Achievement> getAchievements() {
        return new ArrayList<Achievement>(Client.achievements.values());
    }

    public Achievement getAchievementForAwardIdentifier(String identifier) {
        return Client.achievements.computeIfAbsent(identifier, Achievement::new);
    }
}
