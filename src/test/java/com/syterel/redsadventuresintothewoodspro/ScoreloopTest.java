package com.syterel.redsadventuresintothewoodspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.widget.ListAdapter;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreloopTest {

	@Test
	public void submitHighScoreShowsProgressThenSubmittedElseTheError() throws Exception {
		hobbit activity = Start.launch().get();
		hobbit.submitHighScore(120);
		// The progress dialog must be up before the looper runs, that is, before the request has
		// been answered.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Start.idle();
		AlertDialog submitted = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Your score was submitted.", shadowOf(submitted).getMessage());
		assertEquals("Scoreloop", shadowOf(submitted).getTitle());
		assertEquals("Awesome!", submitted.getButton(AlertDialog.BUTTON_POSITIVE).getText());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		hobbit.submitHighScore(130);
		Start.idle();
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Your score could not be submitted.", shadowOf(failed).getMessage());
		// On failure only the message and the button text are checked, not the title.
		assertEquals("Too bad", failed.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void submitAchievementsToastsTheFirstTimeOnlyAndSubmits() throws Exception {
		Start.launch();
		hobbit.submitAchievements("You found the basket!", "basket");
		Start.idle();
		// The first unlock toasts the given text at the top centre.
		assertEquals("You found the basket!", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
		Achievement basket = Client.achievements.get("basket");
		assertTrue(basket.isAchieved());
		// Once its submission has run, the achievement stays achieved and no longer waits to be
		// submitted.
		assertFalse(basket.needsSubmit());

		// The toast record is reset so the second unlock of the same achievement can be shown to
		// toast nothing.
		ShadowToast.reset();
		hobbit.submitAchievements("You found the basket!", "basket");
		Start.idle();
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void screensShowWhatWasSubmitted() throws Exception {
		hobbit activity = Start.launch().get();
		// Two scores let the leaderboard order and the profile's best be checked: 9500 must come
		// before 9000.
		hobbit.submitHighScore(9000);
		hobbit.submitHighScore(9500);
		hobbit.submitAchievements("You met the wolf!", "wolf");
		// One idle runs all three posted requests in order.
		Start.idle();

		// Each open call starts that screen's activity. The helper below then builds the screen
		// and reads its rows.
		hobbit.openAchivements();
		assertTrue(rows(activity, AchievementsActivity.class).contains("wolf: achieved"));
		hobbit.openDashboard();
		// The first 15 characters cover exactly the first two rows: "1. 9500\n" is 8 characters
		// and "2. 9000" is 7. The check stops before any later rows.
		assertEquals("1. 9500\n2. 9000", rows(activity, LeaderboardActivity.class).substring(0, 15));
		hobbit.openLBProfile();
		String profile = rows(activity, ProfileActivity.class);
		// The profile's first row must be the best score, followed by the newline the helper adds.
		assertTrue(profile.startsWith("Best score: 9500\n"));
		assertTrue(profile.contains("Achieved: wolf"));
	}

	// Creates the screen that the game started, lets it load, and gives its rows.
	private static String rows(hobbit activity, Class<? extends ListActivity> screen) {
		// Takes the intent the game started and checks that it names the expected screen before
		// building that screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup takes the screen through create and resume. Its request is only posted then, so
		// the idle below delivers it before the adapter is read.
		ListActivity started = Robolectric.buildActivity(screen, intent).setup().get();
		Start.idle();
		ListAdapter adapter = started.getListAdapter();
		StringBuilder rows = new StringBuilder();
		// Ends every row with a newline, so rows "a" and "b" give "a\nb\n".
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.append(adapter.getItem(i)).append('\n');
		}
		return rows.toString();
	}
}
