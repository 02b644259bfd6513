package com.syterel.redsadventuresintothewoodspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerShowsOnceAtTheBottomAndHides() throws Exception {
		FrameLayout frame = (FrameLayout) shadowOf(Start.launch().get()).getContentView();
		hobbit.showAdMobBannerAd();
		// A second show must still leave one child, so repeating the call adds no second banner.
		hobbit.showAdMobBannerAd();
		assertEquals(1, frame.getChildCount());
		assertTrue(frame.getChildAt(0) instanceof AdView);
		// The banner's layout gravity must be exactly this combination, read back from its frame
		// layout parameters.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams()).gravity);

		hobbit.hideAdMobBannerAd();
		assertEquals(0, frame.getChildCount());
		// After the banner is removed, the full-screen ad call also ends with exactly one view in
		// the frame.
		hobbit.showAdMobFullScreenAd();
		assertEquals(1, frame.getChildCount());
	}

	@Test
	public void eachAdButtonReachesItsOwnNetwork() throws Exception {
		Start.launch();
		assertReaches("RevMob", "showFullscreenAd", () -> hobbit.showRevMobAd());
		assertReaches("ChartBoost", "showInterstitial", () -> hobbit.showChartboostAds());
		assertReaches("Airpush", "startIconAd", () -> hobbit.showAirPush());
		assertReaches("AppWall", "show", () -> hobbit.moreButton());
	}

	private static void assertReaches(String network, String call, Runnable button) {
		// The log is cleared first, so only lines written by this button are counted.
		ShadowLog.clear();
		button.run();
		// Exactly one line may carry the method name under any tag, so no other network is called
		// the same way. The next assertion checks that this line came from the named network.
		assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.msg.equals(call)).count());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.tag.equals(network) && log.msg.equals(call)));
	}
}
