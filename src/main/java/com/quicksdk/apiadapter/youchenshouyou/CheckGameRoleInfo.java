package com.quicksdk.apiadapter.youchenshouyou;

import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Logs each role field the channel needs that the game left empty; a null role info is let through.
 */
public class CheckGameRoleInfo {

	/**
	 * Only logs. It never throws or changes the role info.
	 */
	public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
		if( gameRoleInfo == null )
			return;
		check("serverID", gameRoleInfo.getServerID());
		check("serverName", gameRoleInfo.getServerName());
		check("gameRoleID", gameRoleInfo.getGameRoleID());
		check("gameRoleName", gameRoleInfo.getGameRoleName());
		check("gameRoleLevel", gameRoleInfo.getGameRoleLevel());
	}

	private static void check(String name, String value) {
		// Null and empty are treated alike, so each missing field gives one error line.
		if( value == null || value.isEmpty() )
			Log.e(ActivityAdapter.logTag, "GameRoleInfo " + name + " is empty");
	}
}
