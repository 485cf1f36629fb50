/*
 * Forwards the host activity's lifecycle events to the channel SDK's XTApiFactory singleton and
 * logs each one. onApplicationInit must run first: it stores the application context that getResId
 * uses and builds logTag, which the sibling adapters copy. onDestroy clears that context before
 * forwarding.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.cylanex.open.XTApiFactory;

public class ActivityAdapter implements IActivityAdapter {

	/**
	 * Empty until onApplicationInit sets it to "channel." plus the configured channel name. The
	 * other adapters copy its value when they are created.
	 */
	public static String logTag = "";
	

	/**
	 * Set in onApplicationInit and cleared in onDestroy, so getResId works only between those two
	 * calls.
	 */
	private static Context appContext;

	public static ActivityAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	/**
	 * Holder idiom: the JVM builds the instance lazily, exactly once, on the first getInstance
	 * call.
	 */
	private static class AdapterHolder{
		private static ActivityAdapter instance = new ActivityAdapter();
	}
	/**
	 * Resolves a resource id by name and type in the app's own package. getIdentifier returns 0
	 * when no such resource exists.
	 */
	public static int getResId(String name, String type) {
		return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
	}
	/**
	 * This event is only logged. Unlike start, stop, pause, resume, restart and destroy, it is not
	 * forwarded to the SDK.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		Log.i(logTag, "onActivityResult");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		// Cleared before the SDK call, so getResId fails from here until the next
		// onApplicationInit.
		appContext = null;
		XTApiFactory.getInstance().onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");
		XTApiFactory.getInstance().onPause(activity);  //sdk生命周期回调
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(logTag, "onRestart");
		XTApiFactory.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(logTag, "onResume");
		XTApiFactory.getInstance().onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(logTag, "onStart");
		XTApiFactory.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(logTag, "onStop");
		XTApiFactory.getInstance().onStop(activity);
	}

	@Override
	public void onApplicationInit(Context context) {
		appContext = context;
		AppConfig cfg = AppConfig.getInstance();
		logTag = "channel."+cfg.getConfigValue("quicksdk_channel_name");
		Log.i(logTag, "onApplicationInit");
	}

}
