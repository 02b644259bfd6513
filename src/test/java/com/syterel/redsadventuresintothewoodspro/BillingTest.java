package com.syterel.redsadventuresintothewoodspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.billingsupport.util.IabHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BillingTest.ShadowGame.class)
public class BillingTest {

	// Stands for the native game: records the products the Java side hands to it.
	@Implements(hobbit.class)
	public static class ShadowGame extends ShadowActivity {
		static final List<String> purchased = new ArrayList<String>();

		@Implementation
		protected static void nativeInAppPurchase(String pid) {
			// Runs in place of the native method, so the test sees every id that is handed over.
			purchased.add(pid);
		}
	}

	private hobbit activity;

	@Before
	public void launch() throws Exception {
		activity = Start.launch().get();
		ShadowGame.purchased.clear();
	}

	@Test
	public void buyAlertsWhenUnpaidAndHandsThePaidSkuToTheGame() {
		hobbit.BuyButtonPressed("basket");
		Start.idle();
		// The expected text wraps IabResult.toString, which gives "IabResult: User canceled.
		// (response: 1)", inside the game's own prefixes.
		assertEquals("Error: Error purchasing: IabResult: User canceled. (response: 1)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(ShadowGame.purchased.isEmpty());

		IabHelper.setPaid("cape");
		hobbit.BuyButtonPressed("cape");
		Start.idle();
		assertEquals(Arrays.asList("cape"), ShadowGame.purchased);
	}

	@Test
	public void restoreHandsEveryOwnedSkuToTheGame() {
		hobbit.RestoreButtonPressed();
		Start.idle();
		assertTrue(ShadowGame.purchased.isEmpty());

		// Buys first so the SKU is stored as owned. The record is then cleared, so only what the
		// restore hands over is counted.
		IabHelper.setPaid("lantern");
		hobbit.BuyButtonPressed("lantern");
		Start.idle();
		ShadowGame.purchased.clear();
		hobbit.RestoreButtonPressed();
		Start.idle();
		assertEquals(Arrays.asList("lantern"), ShadowGame.purchased);
	}

	@Test
	public void activityResultGoesToTheBillingHelperElseToTheActivity() {
		IabHelper.setPaid("boots");
		hobbit.BuyButtonPressed("boots");
		// Request code 1 is not the billing request code, so the helper ignores it and nothing is
		// handed over. No idle has run yet, so the purchase posted by the buy has not finished
		// either.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(ShadowGame.purchased.isEmpty());
		// With the billing request code, the helper finishes the purchase at once, without an
		// idle. The purchase that is still posted later finds no listener and does nothing.
		activity.onActivityResult(hobbit.RC_REQUEST, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("boots"), ShadowGame.purchased);
	}
}
