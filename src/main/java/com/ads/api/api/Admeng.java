/*
 * Static entry point that holds the activity, the app-supplied AdsBasic configuration and an
 * AdManager, all set by init, and routes ad, share, more-apps and rating requests through them.
 * init must run first: the getters return null until then, and the show and to methods use the
 * AdManager or AdsBasic it stored. The open_ad online value read during init decides whether
 * banner and interstitial calls are passed on, while the other show calls ignore it. checkAllDate
 * compares the app's signing signature against a configured list.
 */
package com.ads.api.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ads.api.ads.AdManager;
import com.ads.api.ads.LogUtil;
import com.ads.api.KeyConfig;

import java.util.List;

public class Admeng {
	private static final String TAG = LogUtil.makeTag(Admeng.class);
	private static AdsBasic adsBasic;
	/**
	 * Stored by init and returned by getContext; a later init call replaces it.
	 */
	private static Activity activity;

	private static String versionInfo = " ver : 1.0.4 , time: 2014-06-18 15:19:00";

	/**
	 * action 总共开关
	 */
	private static boolean openAd = true;
	/**
	 * Null until init builds it, and it stays null if the AdManager constructor throws, because
	 * that failure is only logged.
	 */
	private static AdManager adsUtil;

	private static AdManager getAdsUtil() {
		LogUtil.debug(TAG, "mAdsUtil  == null ? = " + (adsUtil == null));
		return adsUtil;
	}

	/**
	 * Returns the character form of the first signing certificate of the running package, or an
	 * empty string when the package lookup throws NameNotFoundException.
	 */
	private static String getSignature(Context context) {
		String signature = "";

		try {
			signature = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES)
					.signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
		}
		return signature;
	}

	/**
	 * Returns true when checkKey is false or no signature could be read. Otherwise the result is
	 * true only if the signature exactly equals one entry of KeyConfig.signatures, and it is false
	 * for an empty list. With showLog set, the raw signature is logged under the key_data_info
	 * tag.
	 */
	public static boolean checkAllDate(Context context, boolean checkKey,
			boolean showLog) {
		boolean flag = true;
		String signature = getSignature(context);
		if (showLog)
			Log.d("key_data_info", signature);
		if (checkKey) {
			if (!TextUtils.isEmpty(signature)) {

				List<String> flaglist = KeyConfig.signatures;
				flag = false;
				for (String string : flaglist) {
					if (signature.equals(string)) {
						flag = true;
						break;
					}
				}
				if (flag) {
					if (showLog)
						Log.e("key_data_info", "--------------------");
					if (showLog)
						Log.e("key_data_info", "---  KEY  ERROR ---");
					if (showLog)
						Log.e("key_data_info", "--------------------");
				}
			}
		}
		return flag;
	}

	public static AdsBasic getAdBasic() {
		LogUtil.debug(TAG, "mAdsBasic == null ? = " + (adsBasic == null));
		return adsBasic;
	}

	public static Context getContext() {
		return activity;
	}

	public static String getVersionCode() {
		return "1.0.4";
	}

	public static void init(final Activity activity, final AdsBasic umengBasic) {
		LogUtil.info(TAG, "action:init " + versionInfo);
		if (activity == null)
			throw new IllegalArgumentException("NULL context");
		if (umengBasic == null)
			throw new NullPointerException("umengBasic Can not be null ");
		// Only a direct subclass is accepted, because the superclass name must be AdsBasic itself.
		// A class that extends another AdsBasic subclass is rejected.
		if (!umengBasic.getClass().getSuperclass().getName()
				.equals(AdsBasic.class.getName()))
			throw new IllegalArgumentException(
					"UmengBasic  class ");

		Admeng.adsBasic = umengBasic;
		Admeng.activity = activity;
		try {
			Admeng.adsUtil = new AdManager(activity);
		} catch (Exception e) {
			LogUtil.error(TAG, "init sdk er :", e);
		}

		// Only the exact strings "true" and "false" change openAd. An empty, null or other value
		// keeps the previous setting, which starts as true.
		String umengOpen = Admeng.adsBasic.getUmengValue(Admeng.activity,
				"open_ad");
		if (!TextUtils.isEmpty(umengOpen)) {
			if ("true".equals(umengOpen))
				openAd = true;
			else if ("false".equals(umengOpen))
				openAd = false;
		}
		LogUtil.verbose(TAG, " open ad  is  " + openAd);
	}

	public static void sendShare(Context context, String title,
			String subject, String text) {
		try {
			// Any exception thrown while building or starting the chooser is logged under the
			// Share tag and not rethrown.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(Intent.createChooser(intent,
					title));
		} catch (Exception e) {
			Log.e("Share", "", e);
		}
	}

	public static void setOpenLog(boolean value) {
		LogUtil.openLog = value;
	}

	public static void showAdmobB() {
		if (openAd) {
			getAdsUtil().showBanner();
		}
	}

	public static void showAdmobI() {
		if (openAd) {
			getAdsUtil().showInterstitial();
		}
	}

	/**
	 * Unlike the two admob calls, these three are not gated by openAd.
	 */
	public static void showImaginecnExit() {
		getAdsUtil().showExitDialog();
	}

	public static void showImaginecnFull() {
		getAdsUtil().showFirstScreen();
	}

	public static void showImaginecnMore() {
		getAdsUtil().showMoreApps();
	}

	// -- more rate
	public static void toMore(Context context) {
		// The MORE event is sent even when google_more has no value. Only a non-empty value is
		// parsed as a URI and opened, and a missing handler is ignored.
		String value = getAdBasic()
				.getUmengValue(context, "google_more");
		getAdBasic().sendEventMessage(context, "MORE", "google_more");
		if (!TextUtils.isEmpty(value)) {
			Uri uri = Uri.parse(value);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);

			} catch (ActivityNotFoundException e) {

			}
		}
	}

	public static void toRating(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		getAdBasic().sendEventMessage(context, "RATE", "google_rat");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);

		} catch (ActivityNotFoundException e) {

		}
	}
}
