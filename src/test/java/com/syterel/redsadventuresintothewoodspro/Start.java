package com.syterel.redsadventuresintothewoodspro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start: launches the app from its manifest, as the launcher does, and runs it through its lifecycle.
@RunWith(RobolectricTestRunner.class)
public class Start {

	// hobbitApplication is made by Robolectric from the manifest; this starts its launcher activity.
	@SuppressWarnings("unchecked")
	static ActivityController<hobbit> launch() throws ClassNotFoundException {
		// Cleared first, so a test sees the pointer set by this launch and not one left by an
		// earlier activity.
		hobbit.hobbitInstance = null;
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent's component, so the manifest decides which
		// activity runs. The unchecked cast assumes that activity is the game activity.
		Class<hobbit> activity = (Class<hobbit>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(activity, intent).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		ActivityController<hobbit> app = launch();
		System.out.println("Launched: " + app.get().getClass().getName());
		app.pause().stop().destroy();
	}
}
