/*
 * Drives channel-SDK login, logout and role reporting for the framework, and keeps the current
 * user. login opens the SDK login flow. On success it builds a UserInfo, hands it with the login
 * notifier to Connect, then registers two follow-up callbacks; one of them can log the user out
 * when an announcement arrives. logout and that forced logout share the same result mapping. A
 * successful logout clears the stored user, so getUserInfo then returns null. setGameRoleInfo
 * copies the game's role fields into the SDK's role record.
 */
package com.quicksdk.apiadapter.youchenshouyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.cylanex.open.AnnounceTimeCallBack;
import com.cylanex.open.ExitCallBack;
import com.cylanex.open.UpdateRoleInfo;
import com.cylanex.open.XTApiFactory;
import com.cylanex.open.XTExitObsv;
import com.cylanex.open.XTExitResult;
import com.cylanex.open.XTUserObsv;
import com.cylanex.open.XTUserResult;

public class UserAdapter implements IUserAdapter {
	/**
	 * Null until a login or account switch succeeds; logoutSuccessed resets it to null.
	 */
	private UserInfo userInfo=null;
	/**
	 * Copied from ActivityAdapter.logTag when the singleton is built.
	 */
	String logTag=ActivityAdapter.logTag;

	public static UserAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	private static class AdapterHolder{
		private static UserAdapter instance = new UserAdapter();
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return this.userInfo;
	}
	
	@Override
	public void login(Activity activity) {
		Log.d(logTag, "login");

		try {
			XTApiFactory.getInstance().startLogin(activity, new XTUserObsv() {
				
				@Override
				public void onFinish(XTUserResult result) {
					// Code 1 is a login. Codes 2 and -2 only log a real-name check result and
					// notify nobody. Any other code fails the login.
					if( result.getmErrCode() == 1 )
					{
						String uid = result.getUid();
						String nick = result.getNickname();
						String token = result.getToken();
						
						// Runs before the callbacks below are registered, so the user is stored
						// before any forced logout can clear it.
						loginSuccessed(activity, uid, nick, token);
						
						// Registered again on every successful login. The callback only logs.
						XTApiFactory.getInstance().initExitFromPersonInfoParams(new ExitCallBack() {
							
							@Override
							public void callBack() {
								Log.d(logTag,"ExitCallBack callBack");
								
							}
						});
						
						// announcement codes "2" and "3" force a logout
						XTApiFactory.getInstance().initAnnounceTimeCallBack(new AnnounceTimeCallBack(){
							@Override
							public void callback(String mesg) 
							{
								// Empty messages are ignored, and any code other than "2" or "3"
								// does nothing.
								if(!mesg.isEmpty()){
									if(("2").equals(mesg)||("3").equals(mesg))
										XTApiFactory.getInstance().loginout(activity, new XTExitObsv() {
											
											@Override
											public void onExitFinish(XTExitResult result) {
												// Same mapping as logout: only result code -5 means
												// the logout completed.
												if( result.mResultCode == -5 )
													logoutSuccessed();
												else
													logoutFailed("注销登录失败！");
											}
										});
								}
							}
						});

					}
					else if( result.getmErrCode() == 2 )
					{
						Log.d(logTag,"实名认证成功：realName ===》 " + result.getRealName());
					}
					else if( result.getmErrCode() == -2 )
					{
						Log.d(logTag,"实名认证失败：realName ===》 " + result.getRealName());
					}
					else
					{
						loginFailed("登录失败！");
					}
					
				}
			});
		} catch (Exception e) {
			// Only exceptions thrown while starting the login reach this block. Failures reported
			// through the observer go through loginFailed(String).
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	
	/**
	 * Forwards a cancel to the login notifier, but only when one is registered.
	 */
	public void loginCanceled(){
		Log.d(logTag, "login canceled");
		if(QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onCancel();
	}

	
	public void loginFailed(String msg){
		Log.e(logTag, "login failed content："+msg);
		if(QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
	}
	
	public void loginFailed(Throwable e) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if(QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
	}

	
	/**
	 * Does not report success itself. The new UserInfo and the login notifier are passed to
	 * Connect.getInstance().login.
	 */
	public void loginSuccessed(Activity activity,String uid ,String userName,String token){
		Log.d(logTag, "login successed");
		userInfo=new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity,userInfo,QuickSDK.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		
		try {
			XTApiFactory.getInstance().loginout(activity, new XTExitObsv() {
				
				@Override
				public void onExitFinish(XTExitResult result) {
					// Only result code -5 means the logout completed. Any other code reports a
					// fixed failure message.
					if( result.mResultCode == -5 )
						logoutSuccessed();
					else
						logoutFailed("注销登录失败！");
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}
	public void logoutFailed(String msg){
		Log.e(logTag, "logout failed content："+msg);
		if(QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
	}
	
	public void logoutFailed(Throwable e) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if(QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
	}

	public void logoutSuccessed(){
		Log.d(logTag, "logout successed");
		// Cleared before notifying, so a listener that calls getUserInfo already sees null.
		userInfo=null;
		if(QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean b) {
		Log.d(logTag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
		
		UpdateRoleInfo roleInfo = new UpdateRoleInfo();
		roleInfo.setServerid(gameRoleInfo.getServerID());
		roleInfo.setServername(gameRoleInfo.getServerName());
		roleInfo.setRoleid(gameRoleInfo.getGameRoleID());
		roleInfo.setRolename(gameRoleInfo.getGameRoleName());
		roleInfo.setRolelevel(gameRoleInfo.getGameRoleLevel());
		roleInfo.setRoleviplevel(gameRoleInfo.getVipLevel());
		// The game balance is sent as gold, and below, role power is sent as combat.
		roleInfo.setRolegold(gameRoleInfo.getGameBalance());
		// Diamond and reincarnation level are fixed at "0", and extend is empty; none of these
		// comes from GameRoleInfo.
		roleInfo.setRolediamond("0");
		roleInfo.setRoleprofession(gameRoleInfo.getProfession());
		roleInfo.setReincarnationlevel("0");
		roleInfo.setCombat(gameRoleInfo.getGameRolePower());
		roleInfo.setExtend("");
		
		XTApiFactory.getInstance().setUserPlayInfo(roleInfo, activity);
	}

	public void switchAccountCanceled(){
		Log.d(logTag, "switchAccount canceled");
		if(QuickSDK.getInstance().getSwitchAccountNotifier() != null)
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
	}
	public void switchAccountFailed(String msg){
		Log.e(logTag, "switchAccount failed content："+msg);
		if(QuickSDK.getInstance().getSwitchAccountNotifier() != null)
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg == null ? "" : msg, "");
	}
	/**
	 * Works like loginSuccessed, except that it passes the switch-account notifier to Connect.
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String userName,String token){
		Log.d(logTag, "switchAccount successed");
		this.userInfo=new UserInfo();
		this.userInfo.setUID(uid);
		this.userInfo.setUserName(userName);
		this.userInfo.setToken(token);
		Connect.getInstance().login(activity, this.userInfo,QuickSDK.getInstance().getSwitchAccountNotifier());
	}


}
