/*
 * Uploads a batch of BeaconRecords as one signed PUT to the server at URL. When the server answers
 * with success, it stamps each record's upload time and saves the record through the DAO.
 * uploadBeacons builds the URL and Gson JSON body with createURLAndBody. createSignature then
 * stores a nonce and signature in instance fields that addSignatureHeader copies into headers, so
 * these two calls must run in that order for each request. A failed request leaves the records
 * unchanged.
 */
package com.midarel.cloud;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

class NetUtils {
	public static final String TAG = NetUtils.class.getSimpleName();
	public static String URL = "https://api.vendor.example";
	private static final String UPLOAD_BEACONS = "/beacons/";
	private static final String UPLOAD_BEACONS_END = "?type=multi";
	private static final String X_ACCESS_NONCE = "x-access-nonce";
	private static final String X_ACCESS_KEY = "x-access-key";
	private static final String X_ACCESS_SIGNATURE = "x-access-signature";

	private Context context;
	private AsyncHttpClient client;
	/**
	 * Nonce and signature for the request being prepared; each createSignature call overwrites
	 * them.
	 */
	private String X_ACCESS_NONCE_VALUE = null;
	private String X_ACCESS_KEY_VALUE;
	private String X_ACCESS_SECTET;
	private String X_ACCESS_SIGNATURE_VALUE = null;

	NetUtils(Context context, String accessKey, String secretKey) {
		this.context = context;
		X_ACCESS_KEY_VALUE = accessKey;
		X_ACCESS_SECTET = secretKey;

		client = new AsyncHttpClient();
	}

	public void uploadBeacons(final BeaconDBDao beaconDBDao, final ArrayList<BeaconRecord> beacons) {

		Log.d(TAG, "upload beacons");
		String[] urlAndjson = new String[2];
		createURLAndBody(urlAndjson, beacons);
		final String url = urlAndjson[0];
		String json = urlAndjson[1];
		Log.d(TAG, json);
		StringEntity beaconData = null;
		try {
			beaconData = new StringEntity(json);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Keeps the URL exactly as built, the same string that is signed below.
		client.setURLEncodingEnabled(false);

		createSignature(url, json, "PUT");

		ArrayList<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "application/json"));
		addSignatureHeader(headers);
		Header[] headers2 = headers.toArray(new Header[headers.size()]);

		try {
			client.put(context, url, headers2, beaconData, null, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					// 206 Partial Content is logged with its body, but the code below still stamps
					// every record in the batch, as for any other success status.
					if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {

						Log.d(TAG, "upload part success");
						if (response != null) {
							try {
								Log.d(TAG, new String(response, "UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					}

					Log.d(TAG, "update db");
					for (BeaconRecord beaconRecord : beacons) {
						// Each record gets the time of its own currentTimeMillis call, and update
						// then writes its row back by serial number.
						beaconRecord.setUploadTime(System.currentTimeMillis());
						beaconDBDao.update(beaconRecord);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable t) {
					Log.d(TAG, "upload failed");
					if (response != null) {
						try {
							Log.d(TAG, new String(response, "UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

	private void createURLAndBody(String[] urlAndjson, ArrayList<BeaconRecord> beaconRecords) {

		// For serials A and B the URL becomes URL + /beacons/A,B?type=multi: each serial is
		// appended with a comma, and the last comma is removed below.
		StringBuilder sb = new StringBuilder(URL + UPLOAD_BEACONS);
		ArrayList<Beacons> beaconArrayList = new ArrayList<Beacons>();
		for (BeaconRecord beaconRecord : beaconRecords) {
			sb.append(beaconRecord.getSerialNumber() + ",");

			Beacons beacons = new Beacons();
			beacons.mac = beaconRecord.getSerialNumber();

			SensorData sensorData = new SensorData();
			sensorData.light = beaconRecord.getLight();
			sensorData.power = beaconRecord.getPower();
			sensorData.temperature = beaconRecord.getTemperature();
			sensorData.accelerometer= beaconRecord.getAccelerometer();

			beacons.sensorData = sensorData;

			SettingData settingData = new SettingData();
			settingData.firmwareVersion = beaconRecord.getFirmwareVersion();
			settingData.workMode = beaconRecord.getWorkMode();
			settingData.transmitPower = beaconRecord.getTransmitPower();
			settingData.advertisingInterval = beaconRecord.getAdvertisingInterval();

			settingData.hasPassword = beaconRecord.getHasPassword();
			settingData.isEncrypt = beaconRecord.getIsEncrypt();

			settingData.antennaType = beaconRecord.getAntennaType();
			beacons.settingData = settingData;

			Location location = new Location();
			location.lat = beaconRecord.getLat();
			location.lon = beaconRecord.getLon();
			beacons.location = location;

			beacons.UMM = beaconRecord.getProximityKey();
			beaconArrayList.add(beacons);
		}

		UploadBeacon uploadBeacon = new UploadBeacon();
		uploadBeacon.beacons = beaconArrayList;
		// With an empty list there is no trailing comma, so this removes the slash of /beacons/
		// instead, giving URL + /beacons?type=multi.
		sb.deleteCharAt(sb.length() - 1);
		sb.append(UPLOAD_BEACONS_END);
		urlAndjson[0] = sb.toString();

		// The body is an UploadBeacon whose beacons list has one entry per record, in the same
		// order as the serials in the URL.
		urlAndjson[1] = new Gson().toJson(uploadBeacon);

	}

	private void createSignature(String url, String json, String method) {

		Date date = new Date();
		// The nonce is the current time in milliseconds, as a decimal string.
		X_ACCESS_NONCE_VALUE = String.valueOf(date.getTime());

		if (json == null) {
			// The signed text is nonce, method, URL and body joined with no separator, as nonce +
			// PUT + url + json; the body is left out when it is null.
			X_ACCESS_SIGNATURE_VALUE = X_ACCESS_NONCE_VALUE + method + url;
		} else {
			X_ACCESS_SIGNATURE_VALUE = X_ACCESS_NONCE_VALUE + method + url + json;
		}
		// The output of HmacSigner.sign over that text with the secret key, both as
		// default-charset bytes, is sent as lowercase hex.
		X_ACCESS_SIGNATURE_VALUE = bytesToHexString(HmacSigner.sign(X_ACCESS_SIGNATURE_VALUE.getBytes(), X_ACCESS_SECTET.getBytes()));

	}

	private void addSignatureHeader(ArrayList<Header> headers) {
		headers.add(new BasicHeader(X_ACCESS_KEY, X_ACCESS_KEY_VALUE));
		headers.add(new BasicHeader(X_ACCESS_NONCE, X_ACCESS_NONCE_VALUE));
		headers.add(new BasicHeader(X_ACCESS_SIGNATURE, X_ACCESS_SIGNATURE_VALUE));
	}

	public String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null, not an empty string.
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF stops sign extension, so byte -1 becomes 255 and prints ff instead
			// of ffffffff.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Single-digit values get a leading zero, so 10 prints as 0a and every byte takes two
			// characters.
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

}
