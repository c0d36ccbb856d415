package com.ads.api.api;

import android.content.Context;

/**
 * Host-supplied configuration for the ad layer; Admeng.init accepts only a direct subclass.
 */
public abstract class AdsBasic {

	/**
	 * Get the openAD is open : open AD or close AD{@code true}
	 * 
	 * @return boolean
	 */
	public abstract boolean getOpenAd();

	/**
	 * Get the umeng DATA configure url
	 */
	public abstract String getUmengDataConfigUrl();

	/**
	 * Get the umeng DATA first url
	 */
	public abstract String getUmengDataFirstUrl();

	/**
	 * Get the umeng DATA exit url
	 */
	public abstract String getUmengDataExitUrl();

	/**
	 * get the level ID
	 */
	public abstract String getLevelId();

	/**
	 * get the AdmobB ID
	 */
	public abstract String getAdmobBId();

	/**
	 * get the AddmobI ID
	 */
	public abstract String getAdmobIId();

	/**
	 * get the Inmobi ID
	 */
	public abstract String getInmobiBId();

	/**
	 * 主要就是保存umeng OnlineConfig 数据 ,如果在此函数中保存了数据 ,
	 * 需要使用{@code getUmengValue}获取
	 * 
	 * @param context
	 */
	public abstract void updateData(Context context);

	/**
	 * 发送数据事件
	 * 
	 * @param context
	 * @param event_name
	 * @param label
	 */
	public abstract void sendEventMessage(Context context, String event_name,
			String label);

	/**
	 * Get all the message from the umeng OnlineConfig
	 * 
	 * @param context
	 * @param key
	 */
	public abstract String getUmengValue(Context context, String key);

	public abstract String getImaginecnDataDefUrl(int languageType);

	public abstract int getBannerShow();
}
