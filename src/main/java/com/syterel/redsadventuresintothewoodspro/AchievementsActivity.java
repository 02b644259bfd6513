/*
 * Asks Scoreloop for the achievements when the screen is created, and fills a one-line-per-entry
 * text list from the answer. The controller calls back on this activity, either with the loaded
 * list or with an exception whose message is shown as a long toast. The list stays empty until a
 * response arrives.
 */
package com.syterel.redsadventuresintothewoodspro;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.Achievement;

import java.util.ArrayList;
import java.util.List;

// Lists the game's achievements, each with whether it is achieved.
public class AchievementsActivity extends ListActivity implements RequestControllerObserver {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller is not kept in a field, because the callback receives it as its argument
		// and reads the loaded achievements from it.
		new AchievementsController(this).loadAchievements();
	}

	public void requestControllerDidReceiveResponse(RequestController controller) {
		List<String> rows = new ArrayList<String>();
		// The cast holds because the only controller this activity ever starts is an
		// AchievementsController.
		for (Achievement achievement : ((AchievementsController)controller).getAchievements()) {
			// Each row is the identifier followed by its state, for example "wolf: achieved".
			rows.add(achievement.getIdentifier() + (achievement.isAchieved() ? ": achieved" : ": not achieved"));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	public void requestControllerDidFail(RequestController controller, Exception exception) {
		Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
