/*
 * Covers the activity lifecycle and the link buttons under Robolectric. Launching from the
 * manifest must give the expected application class and a frame as content view. A static instance
 * pointer must follow the current activity, and destroying must release the billing helper. The
 * link tests read the intent the activity started from its shadow. For Twitter, the app's post
 * screen is tried first. With activity checks on and only a browser registered, the tweet goes out
 * as a view intent on the mobile site instead.
 */
package com.syterel.redsadventuresintothewoodspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheEngineFrameFollowsRecreationAndDisposesBillingOnDestroy() throws Exception {
		ActivityController<hobbit> app = Start.launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof hobbitApplication);
		// The static pointer must name the launched activity, not an earlier one.
		assertSame(app.get(), hobbit.hobbitInstance);
		assertTrue(shadowOf(app.get()).getContentView() instanceof FrameLayout);
		// a configuration change makes a new activity, which the native calls must reach
		app.recreate();
		assertSame(app.get(), hobbit.hobbitInstance);
		// Pause, stop and destroy run in the order the platform uses. By the end, onDestroy must
		// have disposed of the helper and set the field to null.
		app.pause().stop().destroy();
		assertNull(app.get().mHelper);
	}

	@Test
	public void launchURLOpensTheLink() throws Exception {
		hobbit activity = Start.launch().get();
		// A static call that relies on a launched activity to start the view intent, which is then
		// read from that activity's shadow.
		hobbit.launchURL("https://example.org/woods");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/woods", intent.getDataString());
	}

	@Test
	public void twitterButtonPostsWithTheTwitterAppElseInTheBrowser() throws Exception {
		hobbit activity = Start.launch().get();
		hobbit.twitterButton("I escaped the wolf!");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The first intent names the Twitter app's post activity directly and carries the text as
		// the standard text extra.
		assertEquals("com.twitter.android.PostActivity", intent.getComponent().getClassName());
		assertEquals("I escaped the wolf!", intent.getStringExtra(Intent.EXTRA_TEXT));

		// without the Twitter app, a browser takes the tweet
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
		packages.addActivityIfNotPresent(browser);
		// The filter matches view intents with an https link, as a browser declares, so the
		// fallback intent resolves to it.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		packages.addIntentFilterForActivity(browser, filter);
		hobbit.twitterButton("I escaped the wolf!");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The fallback opens the mobile Twitter site and still carries the text as an extra.
		assertEquals("https://mobile.twitter.com/", intent.getDataString());
		assertEquals("I escaped the wolf!", intent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
