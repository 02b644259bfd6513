/*
 * Hosts the Cocos2d-x game and bridges it to Android services: in-app billing, Scoreloop scores
 * and achievements, several ad networks, sharing and links. Each static method forwards to the
 * single stored activity in hobbitInstance, and its instance counterpart usually posts the work to
 * the UI thread with runOnUiThread. Purchases go out through mHelper, return through
 * onActivityResult to mPurchaseFinishedListener, and reach the native game as a product id through
 * nativeInAppPurchase. A restore queries the inventory and reports every owned id through that
 * same native call. Score submission shows managed dialogs chosen by the DIALOG_ ids, and
 * achievements are marked and then uploaded one at a time by syncAchievements.
 */
package com.syterel.redsadventuresintothewoodspro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.airpush.android.Airpush;
import com.billingsupport.util.IabHelper;
import com.billingsupport.util.IabResult;
import com.billingsupport.util.Inventory;
import com.billingsupport.util.Purchase;
import com.chartboost.sdk.ChartBoost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.revmob.RevMob;
import com.scoreloop.client.android.core.controller.AchievementController;
import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Score;
import com.tapfortap.AppWall;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.cocos2dx.lib.Cocos2dxActivity;

public class hobbit extends Cocos2dxActivity{
	
	/**
	 * Only the first activity created is stored, because onCreate sets it only when it is null,
	 * and onDestroy clears it only when it is this instance. Every static entry point dereferences
	 * it, so those methods must only be called while that activity is alive.
	 */
	public static hobbit hobbitInstance = null;
	
    /**
     * Null whenever no banner is attached. The show method builds a banner only when this is null,
     * so repeated show calls add at most one banner. The hide method resets it to null, so a later
     * show builds a fresh one.
     */
    private AdView adView = null;
    private static String APPLICATION_ID = "YOUR_REVMOB_APP_ID";
    private RevMob revmob;

    /**
     * Given its id and signature and installed once in onCreate; showChartboostAdsLocal relies on
     * that having happened.
     */
    private ChartBoost _cb = null;
    

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// mFrameLayout, which the banner code adds views to, is not declared in this class, so it
		// comes from Cocos2dxActivity and is ready only after this call.
		super.onCreate(savedInstanceState);
        
        // A second activity instance leaves the stored reference pointing at the first one.
        if(null == hobbitInstance)
            hobbitInstance = this;
         
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        revmob = RevMob.start(this, APPLICATION_ID);
        
        Log.d("hobbit Android", "onCreate Called");
        
        _cb = ChartBoost.getSharedChartBoost(this);
        _cb.setAppId("YOUR_CHARTBOOST_APP_ID");
        _cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
        _cb.install();
        
        
        Log.d(TAG, "Creating IAB helper.");
        // mHelper is read by onActivityResult and by both billing listeners. onDestroy disposes it
        // and sets it to null, and the listeners test for null so that they stop once the activity
        // is gone.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        
        mHelper.enableDebugLogging(true);
        
        Log.d(TAG, "Starting setup.");
        // Setup is asynchronous and only reports back through this listener. A failure shows an
        // error alert, while success only logs, because owned products are fetched on a restore
        // request.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
         
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
        
                // IAB is set up; the inventory is only queried on restore.
                if (null != mHelper) {              	
                  	Log.d(TAG, "Setup successful. Querying inventory.");
                }
            }
       });
        
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        
        // Pass on the activity result to the helper for handling
        if (mHelper == null) 
        {
        	return;
        }
        
        // The helper reports whether it claimed the result. Only results it does not claim fall
        // through to the default handling, and the purchase outcome reaches
        // mPurchaseFinishedListener by this path.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }
	
	// The helper object
    IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    // Provides purchase notification while this app is running
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        // The checks run in a fixed order: disposal first, then the billing result, then the
        // payload check. The native game is told of the product only after all three pass.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) 
            {
            	return;
            }

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                setWaitScreen(false);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                setWaitScreen(false);
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // The native game gets only the product id. A restore uses the same call, so a fresh
            // purchase and a restored one look identical to the native side.
            nativeInAppPurchase(purchase.getSku());       
        }
    };
    
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        // The builder is prepared on the calling thread, but creating and showing the dialog is
        // posted to the UI thread. This lets alert be called from any thread, including the
        // billing listeners.
        final AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here
            	bld.create().show();
            }
        });        
    }
    
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        
        /*
         * The developer payload is not checked; every purchase is accepted.
         */
        
        return true;
    }
    
    void setWaitScreen(boolean set) {
    }
	
	/**
	 * The id is passed unchanged as the product id for the purchase flow.
	 */
	static void BuyButtonPressed(String productID) {
		 Log.d(TAG, "BuyButtonPressed with PID = "+productID);
	     hobbitInstance.BuyButtonPressedLocal(productID);
	}
	
	public void BuyButtonPressedLocal(String productID) {
	
	      // If another billing operation, a purchase or an inventory query, is still running, the
	      // request is dropped rather than queued. A second tap during a purchase therefore does
	      // nothing. Unlike the restore path, this check and the launch run on the calling thread.
	      if(!mHelper.mAsyncInProgress) 
	      {
	    	  // The purchase response comes back through onActivityResult with RC_REQUEST and is
	    	  // then delivered to mPurchaseFinishedListener. The empty payload matches
	    	  // verifyDeveloperPayload, which accepts anything.
	    	  mHelper.launchPurchaseFlow(hobbit.this, productID, RC_REQUEST, 
	    			  mPurchaseFinishedListener, "");
	      }
	}
	
	static void showAirPush() {
      
		Log.d("hobbit Android", "showAirPush Called");
		hobbitInstance.showAirPushLocal();
    }
    
    /**
     * Each call to showAirPushLocal builds a new Airpush object and replaces the previous one
     * here.
     */
    private Airpush airpush;
    public void showAirPushLocal() {
    	
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here
            	Log.d("hobbit Android", "showAirPushLocal Called");            	
            	airpush = new Airpush(hobbitInstance);
            	airpush.startPushNotification(false);
            	airpush.startIconAd();            	
            }
        });
    }
    
    static void launchURL(String url)
    {
        Log.d("hobbit Android", "launchURL Called");
        hobbitInstance.launchURLLocal(url);
    }
    
    public void launchURLLocal(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("hobbit Android", "launchURLLocal Called");
                // The string is parsed as given, so whichever app handles that URI scheme opens
                // it.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browse);
            }
        });
    }
    
    static void twitterButton(String tweetText)
    {
        Log.d("hobbit Android", "twitterButton Called");
        hobbitInstance.twitterButtonLocal(tweetText);
    }
    
    public void twitterButtonLocal(final String tweetText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("hobbit Android", "twitterButtonLocal Called");
                
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // This targets one activity of the Twitter app by its explicit class name.
                    // When that activity is absent, startActivity throws, and the catch below
                    // opens the mobile site in a browser instead.
                    intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    intent.putExtra(Intent.EXTRA_TEXT, tweetText);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("In Exception", "Comes here");
                        /* If Twitter application is not installed, start this */
                        Intent i = new Intent();
                        i.putExtra(Intent.EXTRA_TEXT, tweetText);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://mobile.twitter.com/"));
                        startActivity(i);
                    }
                }
        });
    }
    
    /**
     * message is shown as a toast only when the achievement becomes newly achieved. achievementId
     * is the award identifier used for the lookup.
     */
    static void submitAchievements(String message, String achievementId)
    {
        Log.d("hobbit Android", "submitAchievements Called"+message);
        hobbitInstance.submitAchievementsLocal(message, achievementId);
    }
    
    public void submitAchievementsLocal(final String message, final String achievementId) {
    
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {    
            	Log.d("hobbit Android", "submitAchievementsLocal Called"+message);
            	
            	// When the list arrives, the award is looked up by its identifier. It is marked
            	// achieved and toasted only if it was not achieved already, and the sync runs in
            	// either case so that pending achievements still upload. A failure is ignored
            	// without any notice.
            	RequestControllerObserver achievementsControllerObserver = new RequestControllerObserver() {
    				@Override
    				public void requestControllerDidReceiveResponse(RequestController controller) {
    					AchievementsController achievementsController = (AchievementsController)controller;

    					// retrieve the Achievement object for the Achievement sent by the game using the AwardIdentifier
    					Achievement currentAchievement = achievementsController.getAchievementForAwardIdentifier(achievementId);
    					
    					// check if the current Achievement has been achieved, if not then set the achievement to be achieved and use a Toast to inform
    					if (!currentAchievement.isAchieved()) 
    					{
    						currentAchievement.setAchieved();    
    						
    						Toast toast = Toast.makeText(hobbit.this, message, Toast.LENGTH_SHORT);
    						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
    						toast.show();             
    					}

    					// synchronize the achievements to the server and trigger submit of new Achievements to the server
    					syncAchievements();
    					
    				}

    				@Override
    				public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
    				}
    			};
    			
    			// create an AchievementsController instance and start loading the Achievements list from the server and in the process
    			// create the Achievements if they do not exist
    			AchievementsController achievementsController = new AchievementsController(achievementsControllerObserver);
    			
    			// load the Achievements and submit those that need to
    			achievementsController.setForceInitialSync(true);
    			
    			// Loading is asynchronous, so the lookup, the toast and the sync all happen later
    			// in the observer above.
    			achievementsController.loadAchievements();
            }
        });
    }
    
    static void openAchivements()
    {
        Log.d("hobbit Android", "openAchivements Called");
        hobbitInstance.openAchivementsLocal();
    }
    
    public void openAchivementsLocal() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here
            	Log.d("hobbit Android", "openAchivementsLocal Called");
               
            	// Achievements are shown in a separate activity that is started on top of the
            	// game.
            	Intent engineIntent = new Intent(hobbit.this, AchievementsActivity.class);
                hobbit.this.startActivity(engineIntent);	
            	
            }
        });
    }	
	
    static void showAdMobBannerAd()
    {
    	Log.d("hobbit Android", "showAdMobBannerAd Called");
    	hobbitInstance.showAdMobBannerAdLocal();
    }
    
    static void hideAdMobBannerAd()
    {
    	hobbitInstance.hideAdMobBannerAdLocal();
    }
    
    static void showAdMobFullScreenAd()
    {
    	Log.d("hobbit Android", "showAdMobFullScreenAd Called");
    	hobbitInstance.showAdMobBannerAdLocal();
    }    
        
    public void showAdMobBannerAdLocal() {
    
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {   
            	Log.d("hobbit Android", "showAdMobAdLocal Called");
            	
                // Repeated show requests reuse the attached banner instead of stacking new ones.
                if(null == adView)
                {     
                	adView = new AdView(hobbitInstance, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
                    // The banner is wrapped to its own size and placed at the bottom centre, above
                    // the game view inside the inherited frame layout.
                    FrameLayout.LayoutParams adsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);  
                    mFrameLayout.addView(adView,adsParams);  
                   
                    adView.loadAd(new AdRequest());
                }         
            }
        });
    }
   
    public void hideAdMobBannerAdLocal() {
        
    	// The null check runs on the calling thread, while the removal is posted to the UI thread.
    	// The order there matters: the banner is detached, then destroyed, then the field is
    	// cleared so that the next show can rebuild it.
    	if( adView != null)
        {         	
	        runOnUiThread(new Runnable() {
	            @Override
	            public void run() 
	            {	    
	                Log.d("hobbit Android", "hideAdMobAdLocal Called");
	       	
	               	mFrameLayout.removeView(adView);
	            	adView.destroy();
	            	adView = null;
	            }
	        });
        }
    }
    static void showRevMobAd()
    {
    	Log.d("hobbit Android", "showRevMobAd Called");
    	hobbitInstance.showRevMobAdLocal();
    }
    
    public void showRevMobAdLocal() {
    	 runOnUiThread(new Runnable() {
             @Override
             public void run() {
            	 Log.d("hobbit Android", "showRevMobAdLocal Called");
            	 // This uses the RevMob session started in onCreate.
            	 revmob.showFullscreenAd(hobbitInstance);
             }
         });
	}
    
    static void showChartboostAds()
    {
    	Log.d("hobbit Android", "showChartboostAds Called");
    	hobbitInstance.showChartboostAdsLocal();
    }
    
    public void showChartboostAdsLocal() {
   	 runOnUiThread(new Runnable() {
            @Override
            public void run() {
           	 Log.d("hobbit Android", "showChartboostAdsLocal Called");            	
           	 // This works only because onCreate installed _cb beforehand.
           	 _cb.showInterstitial();
            }
        });
	}
   
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("hobbit Android", "onStart Called");
    }

     @Override
    protected void onStop() {
        super.onStop();
    }
    
   @Override
    protected void onResume() {
        super.onResume();
        Log.d("hobbit Android", "onResume Called");
    }
   
   @Override
   protected void onPause(){
	   
	   super.onPause();
       Log.d("hobbit Android", "onPause Called");
   }
   
   @Override
    protected void onDestroy() {
        // The banner is destroyed before the activity tears down. The field is left as it is
        // because the activity is going away.
        if(adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the reference only for this instance keeps a different live instance's
        // reference intact.
        if (hobbitInstance == this)
            hobbitInstance = null;

        Log.d(TAG, "Destroying helper.");
        // After dispose, the field is set to null. Billing callbacks that are still pending then
        // see null and return without doing anything.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }            
    }
    
    static void RestoreButtonPressed()
    {
    	  Log.d(TAG, "RestoreButtonPressed ");
    	  hobbitInstance.RestoreButtonPressedLocal();
    }
    
    public void RestoreButtonPressedLocal()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here            	
            	Log.d("hobbit Android", "RestoreButtonPressedLocal Called");
            	
            	// Unlike a purchase, this guard and the query both run on the UI thread. A query
            	// is skipped if another billing operation is already running.
            	if( !mHelper.mAsyncInProgress)
            	{
            		mHelper.queryInventoryAsync(mGotInventoryListener);
            	}
            }
        });  	
    }
    
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            
            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            
            Log.d(TAG, "Query inventory was successful.");
            
            // Every owned product id is reported to the native game, once per id on each restore,
            // so repeated restores report the same ids again. If nothing is owned, nothing is
            // reported.
            List<String> pids = inventory.getAllOwnedSkus();
            
            for (String p:pids){
            	nativeInAppPurchase(p);
            }
            
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
               
        }
    };

	/**
	 * Reads the "ProductID" entry from this activity's private preferences, or returns the default
	 * when no entry is saved.
	 */
	String getprodcutID() {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
	    String pID = prefs.getString("ProductID", "android.test.purchased");
	    
	    return pID;
	}
	 
	static void moreButton()
	{
	     Log.d("hobbit Android", "moreButton Called");
	     hobbitInstance.moreButtonLocal();
	}
		    
    public void moreButtonLocal() {
            runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here            	
            	Log.d("hobbit Android", "moreButtonLocal Called");
	            // The wall is shown on the UI thread with the stored activity as its context.
	            AppWall.show(hobbitInstance);  
            }
        });
    }
    
    static void openDashboard()
    {
        Log.d("hobbit Android", "openDashboard Called");
        hobbitInstance.openDashboardLocal();
    }
    
    public void openDashboardLocal() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here
            	Log.d("hobbit Android", "openDashboardLocal Called");
               
            	// The leaderboard is shown in a separate activity that is started over the game.
            	Intent engineIntent = new Intent(hobbit.this, LeaderboardActivity.class);
                hobbit.this.startActivity(engineIntent);	
            	
            }
        });
    }
	
    static void openLBProfile()
    {
        Log.d("hobbit Android", "openLBProfile Called");
        hobbitInstance.openLBProfileLocal();
    }
    
    public void openLBProfileLocal() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here
            	Log.d("hobbit Android", "openLBProfileLocal Called");
               
            	// The profile is shown in a separate activity that is started over the game.
            	Intent engineIntent = new Intent(hobbit.this, ProfileActivity.class);
                hobbit.this.startActivity(engineIntent);
            	
            }
        });
    }
	
    /**
     * The int score widens to double for the Local method; for example, 1200 becomes 1200.0.
     */
    static void submitHighScore(int score)
    {
    	hobbitInstance.submitHighScoreLocal(score);
    }
    
    public void submitHighScoreLocal(final double scoreResult)
    {
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// UI code goes here
            	Log.d("hobbit Android", "submitHighScoreLocal Called");
            	
                Score score 						= 	new Score(scoreResult, null);
                				
                RequestControllerObserver observer = new RequestControllerObserver() 
                {
                     public void requestControllerDidFail(RequestController requestController, Exception exception) 
                     {
                          dismissDialog(DIALOG_PROGRESS);
                          showDialog(DIALOG_FAILED);
                     }
                     
                     public void requestControllerDidReceiveResponse(RequestController requestController) 
                     {
                          dismissDialog(DIALOG_PROGRESS);
                          showDialog(DIALOG_SUBMITTED);
                     }
               };
               
               ScoreController scoreController = new ScoreController(observer);
               // The progress dialog is shown before the request starts. Each outcome callback
               // dismisses it before showing the success or failure dialog, so exactly one result
               // dialog follows each submission.
               showDialog(DIALOG_PROGRESS);
               scoreController.submitScore(score);
            }
    	});
    }
    
    /**
     * These are the ids for showDialog and dismissDialog, and onCreateDialog builds the dialog for
     * each one.
     */
    static final int DIALOG_PROGRESS 	= 0;
    static final int DIALOG_SUBMITTED 	= 1;
    static final int DIALOG_FAILED 		= 2;
    /**
     * This tag is used by the billing and restore logs, while the other logs use a literal tag.
     */
    static final String TAG 			= "Little Red Riding Hood";
    
    @Override
    protected Dialog onCreateDialog(final int pId) {
         Dialog dialog = null;
     
         switch (pId) {
         case DIALOG_PROGRESS:
              dialog = ProgressDialog.show(this, "", getString(R.string.submitting_your_score));
              break;
         case DIALOG_SUBMITTED:
              dialog = new AlertDialog.Builder(this).setMessage(R.string.score_was_submitted).setTitle(R.string.scoreloop).setIcon(
                        getResources().getDrawable(R.drawable.sl_icon_badge)).setPositiveButton(R.string.awesome, null).create();
              break;
         case DIALOG_FAILED:
              dialog = new AlertDialog.Builder(this).setMessage(R.string.score_submit_error).setPositiveButton(R.string.too_bad, null).create();
              break;
         }
      
         return dialog;
    }
    
    // Loads the Achievements and syncs if necessary
    public static void syncAchievements() {
    	
    	
		// The queue is shared by the load observer, which fills it, and the submit observer, which
		// drains it. Each call to syncAchievements gets its own queue.
		final Queue<Achievement> achievementsToSubmit = new LinkedList<Achievement>();

		// observer for creating the AchievementsController
		RequestControllerObserver loadAchievementsObserver = new RequestControllerObserver() {

			@Override
			public void requestControllerDidReceiveResponse(RequestController controller) {
				AchievementsController achievementsController = (AchievementsController)controller;
				
				// loop through the Achievements and add them to a queue if they need to be submitted
				for (Achievement achievement : achievementsController.getAchievements()) {
					// check if the achievement has been synced locally.
					// if the achievement has not been synced with the server,
					// we need to submit the achievement
					if (achievement.needsSubmit()) {
						// Only achievements that report needsSubmit are queued, so an empty result
						// means nothing is uploaded.
						achievementsToSubmit.add(achievement);
					}
				}

				// check if there are Achievements to be submitted
				if (!achievementsToSubmit.isEmpty()) {
					
					// observer to be used when the AchievementController for submitting achievements is created below
					RequestControllerObserver submitAchievementObserver = new RequestControllerObserver() {

						@Override
						public void requestControllerDidReceiveResponse(RequestController controller) {
							AchievementController achievementController = (AchievementController)controller;

							// if the Queue is still not empty
							if (!achievementsToSubmit.isEmpty()) {						
								// Each successful response sends the next achievement on the same
								// controller, so only one upload is in flight at a time. For three
								// pending achievements A, B and C, A is sent below, B goes after
								// A's response, and C after B's. After C's response the queue is
								// empty and the chain ends. A failure also ends the chain, leaving
								// the rest unsent in this run.
								achievementController.setAchievement(achievementsToSubmit.poll());
								achievementController.submitAchievement();
							}
						}

						@Override
						public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
						}
					};

					// submit an Achievement with the use of the AchievementController
					AchievementController achievementController = new AchievementController(submitAchievementObserver);
					// This sends the first queued achievement, which starts the chain continued by
					// submitAchievementObserver.
					achievementController.setAchievement(achievementsToSubmit.poll());		
					achievementController.submitAchievement();
				}
			}

			@Override
			public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
			}
		};

		// create an AchievementsController instance and start loading the Achievements list from the server and in the process
		// create the Achievements if they do not exist
		AchievementsController achievementsController = new AchievementsController(loadAchievementsObserver);
		
		// load the Achievements and submit those that need to
		achievementsController.setForceInitialSync(true);
		// The load is asynchronous, so queuing and uploading start only in
		// loadAchievementsObserver.
		achievementsController.loadAchievements();
	}
    
    /**
     * This is implemented in the "game" library loaded below, and it is called on both the
     * purchase path and the restore path.
     */
    private static native void nativeInAppPurchase(final String pid);
    
    // Load the native game library
    static {
        // Runs when the class is initialised, before any method of this class can call
        // nativeInAppPurchase.
        System.loadLibrary("game");
    }
}
