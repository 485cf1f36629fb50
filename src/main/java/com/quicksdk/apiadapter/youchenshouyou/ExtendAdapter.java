/*
 * Answers the framework's extension calls without doing anything. Every function code is reported
 * as unsupported, callFunction only logs the code and returns an empty string, and the two
 * parameterised calls have empty bodies.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copies ActivityAdapter.logTag when the singleton is built. If that happens before
	 * onApplicationInit, the copy stays empty.
	 */
	private String logTag=ActivityAdapter.logTag;

	public static ExtendAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	private static class AdapterHolder{
		private static ExtendAdapter instance = new ExtendAdapter();
	}
	
	@Override
	public void callFunctionWithParams(Activity activity, int functionCode,
			Object... objects) {
	}

	@Override
	public boolean isFunctionSupported(int functionCode) {
		return false;
	}

	@Override
	public String callFunction(Activity activity, int functionCode) {
		switch (functionCode) {
		default:
			Log.d(this.logTag,"callFunction:"+functionCode);
			break;
		}
		
		return "";
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity,
			int functionCode, BaseCallBack baseCallBack, Object... objects) {
		
	}



}
