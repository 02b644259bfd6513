/*
 * Loads the scores through a ScoresController when the screen is created, and shows them as a
 * ranked text list. The controller reports back to this activity, either with the loaded list or
 * with an exception whose message is toasted.
 */
package com.syterel.redsadventuresintothewoodspro;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

// Lists the submitted scores, best first.
public class LeaderboardActivity extends ListActivity implements RequestControllerObserver {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ScoresController(this).loadScores();
	}

	public void requestControllerDidReceiveResponse(RequestController controller) {
		List<String> rows = new ArrayList<String>();
		for (Score score : ((ScoresController)controller).getScores()) {
			// The rank comes from how many rows are already added, so the third score reads "3. "
			// and then its result. longValue drops any fraction, so 9500.0 shows as 9500.
			rows.add((rows.size() + 1) + ". " + score.getResult().longValue());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	public void requestControllerDidFail(RequestController controller, Exception exception) {
		Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
