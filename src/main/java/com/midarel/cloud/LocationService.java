/*
 * Keeps the best known device location in lastLocation. A GPS listener and a network listener both
 * write to it, each passing a new fix through isBetterLocation. startLocationUpdates replaces any
 * earlier listeners, registers whichever of the two providers the device lists, and seeds
 * lastLocation from the last known fixes. The first GPS fix unregisters the network listener, and
 * a GPS out-of-service status registers it again.
 */
package com.midarel.cloud;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

class LocationService {
    public static final String TAG = LocationService.class.getSimpleName();

	private android.location.Location lastLocation = null;
	private LocationManager locationManager = null;
	private Context context = null;
	private GPSLocationListener gpsListener = null;
	private NetworkLocationListener networkListener = null;
	
	public LocationService(Context context) {
		this.context = context;
	}

	public void startLocationUpdates() {
		Log.d(TAG, "init location service");
		if (locationManager == null) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}

		// Listeners of an earlier call are removed, so only one pair stays registered.
		stopLocationUpdates();
		networkListener = new NetworkLocationListener();
		gpsListener = new GPSLocationListener();
		List<String> matchingProviders = locationManager.getAllProviders();
		// One try covers both requests. If the GPS request throws, for example a SecurityException
		// without location permission, the exception is logged and the network request is skipped.
		try {
			if (matchingProviders.contains(LocationManager.GPS_PROVIDER)) {
				// GPS fixes arrive at most every 2000 ms and only after 50 m of movement; the
				// network listener asks for every update with no time or distance limit.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 50, gpsListener);
			}
			if (matchingProviders.contains(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
			}
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}

		// Seeds with the network fix, then falls back to GPS. It can remain null until a listener
		// delivers a fix, and stays null without the location permission.
		try {
			lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (lastLocation == null) {
				lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			Log.d(TAG, e.toString());
		}
	}

	public void stopLocationUpdates() {
		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
		}
		if (networkListener != null) {
			locationManager.removeUpdates(networkListener);
		}
	}

	public android.location.Location getLastLocation() {
		return lastLocation;
	}

	// Determines whether one Location reading is better than the current Location fix
	protected boolean isBetterLocation(android.location.Location location, android.location.Location currentBestLocation) {
		if (currentBestLocation == null) {
			return true;
		}

		long timeDelta = location.getTime() - currentBestLocation.getTime();
		// Two minutes is 120000 ms. A fix 150000 ms newer wins outright, and one 150000 ms older
		// loses outright, whatever their accuracy.
		boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2;
		boolean isSignificantlyOlder = timeDelta < -1000 * 60 * 2;
		boolean isNewer = timeDelta > 0;

		if (isSignificantlyNewer) {
			return true;
		} else {
			if (isSignificantlyOlder) {
				return false;
			}
		}

		// Accuracy is a radius in metres, so a larger value is worse; the difference is truncated
		// to int, so 30.9 against 20.0 gives 10.
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

		if (isMoreAccurate) {
			return true;
		} else {
			if (isNewer && !isLessAccurate) {
				return true;
			} else {
				// A newer fix from the same provider whose radius is 150 m larger still wins; one
				// 250 m larger, or one from the other provider, does not.
				if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean isSameProvider(String provider1, String provider2) {
		// Null-safe equality: two null providers count as the same.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}
	
	public class GPSLocationListener implements LocationListener {
		private boolean hasFix = false;
		
		@Override
		public void onLocationChanged(android.location.Location location) {
			if (isBetterLocation(location, lastLocation)) {
				lastLocation = location;
			}

			// Only the first non-null GPS fix removes the network listener; hasFix then stays true
			// for this listener object.
			if (location != null) {
				// only need to do this once
				if (!hasFix) {
					locationManager.removeUpdates(networkListener);
					hasFix = true;
				}
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// On OUT_OF_SERVICE the network listener is registered again, so fixes keep coming
			// from the network provider.
			if (status == LocationProvider.OUT_OF_SERVICE) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
			}
		}

	}

	public class NetworkLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(android.location.Location location) {
			if (isBetterLocation(location, lastLocation)) {
				lastLocation = location;
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
