/*
 * Builds the profile from two requests chained through the one observer. Loading the scores comes
 * first, and its response starts loading the achievements. That second response then shows every
 * row collected in the shared list. The order matters: the best-score row must come first, and the
 * adapter is set only once, after the second response. A failure of either request toasts its
 * message and ends the chain with no list shown.
 */
package com.syterel.redsadventuresintothewoodspro;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Achievement;

import java.util.ArrayList;
import java.util.List;

// Shows the player's profile as the server holds it: the best score, then the achievements achieved.
public class ProfileActivity extends ListActivity implements RequestControllerObserver {

	/**
	 * Kept across both callbacks, so the score row added by the first response is still there when
	 * the second response builds the list.
	 */
	private final List<String> rows = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ScoresController(this).loadScores();
	}

	public void requestControllerDidReceiveResponse(RequestController controller) {
		// Tells the two responses apart by controller type. Anything that is not a
		// ScoresController is taken as the achievements answer.
		if (controller instanceof ScoresController) {
			ScoresController scoresController = (ScoresController)controller;
			// Takes the first score as the best, which relies on the list arriving best first. An
			// empty list gives "Best score: none".
			rows.add("Best score: " + (scoresController.getScores().isEmpty() ? "none" : scoresController.getScores().get(0).getResult().longValue()));
			new AchievementsController(this).loadAchievements();
			// Returns before the adapter is set, so nothing is shown until the achievements
			// arrive.
			return;
		}
		for (Achievement achievement : ((AchievementsController)controller).getAchievements()) {
			// Only achieved entries get a row, so unachieved ones are skipped.
			if (achievement.isAchieved()) {
				rows.add("Achieved: " + achievement.getIdentifier());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	public void requestControllerDidFail(RequestController controller, Exception exception) {
		Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
