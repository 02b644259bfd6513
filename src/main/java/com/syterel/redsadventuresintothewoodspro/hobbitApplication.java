/*
 * Initializes the Scoreloop client at application start, before any activity submits scores or
 * achievements.
 */
package com.syterel.redsadventuresintothewoodspro;

import android.app.Application;

import com.scoreloop.client.android.core.model.Client;

public class hobbitApplication extends Application 
{
	@Override
	public void onCreate(){
		
		//init client
		Client.init(this,"YOUR_SCORELOOP_GAME_SECRET", null);
	}
}
