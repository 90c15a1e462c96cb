/*
 * Puts the beacon manager obtained from MidarelBeaconManager.getInstance into background mode when
 * no activity of the app is resumed, and takes it out when one resumes. It does this by counting
 * resume and pause lifecycle callbacks.
 */
package com.midarel.cloud;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.midarel.beacon.kit.MidarelBeaconManager;

public class BackgroundPowerSaver implements Application.ActivityLifecycleCallbacks {
	private static final String TAG = BackgroundPowerSaver.class.getSimpleName();
	/**
	 * Counts activities that are resumed and not yet paused; the clamp in onActivityResumed keeps
	 * it at 1 or more after any resume.
	 */
	private int activityCount;
	private MidarelBeaconManager beaconManager;

	public BackgroundPowerSaver(Context context) {
		if (context instanceof Application) {
			((Application) context).registerActivityLifecycleCallbacks(this);
		} else {
			Log.e(TAG, "BackgroundPowerSaver is unusable because context is not an application instance.");
		}

		beaconManager = MidarelBeaconManager.getInstance(context);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		activityCount--;
		// Below 1 means nothing is in the foreground, for example when the count drops from 1 to 0
		// as the last activity pauses.
		if (activityCount < 1) {
			beaconManager.setBackgroundMode(true);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		activityCount++;
		if (activityCount < 1) {
			activityCount = 1;
		}

		beaconManager.setBackgroundMode(false);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outstate) {
	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

}
