/*
 * Bridges the framework's init and exit requests to the channel SDK. init reads the game id, name,
 * secret key and server address from AppConfig and passes them to XTApiFactory. It then starts the
 * SDK with an observer whose result code selects initSuccessed or initFailed. exit shows the SDK's
 * exit dialog and maps its result the same way. The success and failure helpers log, then call the
 * matching QuickSDK notifier, skipping it when none is registered. An exception thrown while
 * starting either call is reported to ExCollector and turned into a failure callback.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.cylanex.open.SwitchSmallCallback;
import com.cylanex.open.XTApiFactory;
import com.cylanex.open.XTExitObsv;
import com.cylanex.open.XTExitResult;
import com.cylanex.open.XTSDKInitObsv;
import com.cylanex.open.XTSDKInitResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * A static copy of ActivityAdapter.logTag, taken when this class is initialised. Later changes
	 * to that field are not seen here.
	 */
	private static String logTag = ActivityAdapter.logTag;
	
	public static SdkAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	private static class AdapterHolder{
		private static SdkAdapter instance = new SdkAdapter();
	}

	/**
	 * Renders the whole stack trace into one string so it reaches logcat as a single error entry
	 * between begin and end markers. UserAdapter uses it too.
	 */
	public static void printThrowableInfo(Throwable throwable){
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		throwable.printStackTrace(writer);
		Log.e(logTag, out.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}
	@Override
	public void checkUpdate(Activity activity) {
	}

	/**
	 * Never reassigned in this class, so isShowExitDialog always returns true.
	 */
	private boolean exitDialogShown=true;
	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");

			try {
				XTApiFactory.getInstance().exitDialog(activity,new XTExitObsv() {			
					@Override
					public void onExitFinish(XTExitResult result) {
						// Only result code -2 counts as a completed exit. Any other code reports a
						// failure with a fixed message.
						if( result.mResultCode == -2 )
							exitSuccessed();
						else
							exitFailed("退出失败！");
					}
				});
			} catch (Exception e) {
				ExCollector.reportError(e, ExNode.EXIT);
				exitFailed(e);
			}
	}
	
	public void exitFailed(String msg){
		Log.e(logTag, "exit failed :"+msg);
		if(QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
	}
	
	public void exitFailed(Throwable throwable) {
		Log.e(logTag, "exit failed");
		printThrowableInfo(throwable);
		// getMessage may be null here, whereas the String overload turns a null message into an
		// empty string.
		if(QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
	}
	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if(QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onSuccess();
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.1.2";
	}

	@Override
	public String getSdkSubVersion() {
		return "1";
	}

	@Override
	public void init(Activity activity) {
		Log.d(logTag, "init");
		try {
			AppConfig cfg = AppConfig.getInstance();
			String gameId=cfg.getConfigValue("gameID"); 
			String gameName = cfg.getConfigValue("gameName");
			String gameKey=cfg.getConfigValue("secretKey");
			String serverUrl=cfg.getConfigValue("sdkAddress");
			
			XTApiFactory.getInstance().setParams("0","自然注册",gameId,gameName,gameKey,serverUrl);
			
			XTApiFactory.getInstance().init(activity, new XTSDKInitObsv() {
				
				@Override
				public void onInitFinish(XTSDKInitResult result) {
					// Only error code 1 is success. Any other code sends a fixed failure message.
					if( result.mInitErrCode == 1 )
						initSuccessed();
					else
						initFailed("初始化失败！");
				}
			},false);
			
			
			// A result of "0" is logged as disabled and any other value as enabled. Nothing else
			// reacts to it.
			XTApiFactory.getInstance().initSwitchSmallCallback(new SwitchSmallCallback() {
				
				@Override
				public void smallCallback(String result) {
					if( "0".equals(result) )
						Log.d(logTag,"SwitchSmallCallback disable ===》 " + result);
					else
						Log.d(logTag,"SwitchSmallCallback enable ===》 " + result);
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}
	public void initFailed(String msg){
		Log.e(logTag, "init failed:"+msg);
		if(QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier().onFailed(msg == null ? "" : msg, "");
	}
	
	public void initFailed(Throwable e) {
		Log.e(logTag, "init failed");
		printThrowableInfo(e);
		if(QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
	}
	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if(QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	@Override
	public boolean isShowExitDialog() {
		return exitDialogShown;
	}


}
