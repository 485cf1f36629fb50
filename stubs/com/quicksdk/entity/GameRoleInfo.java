// Stand-in for the host framework's game role record: the host sets it, the adapter reads it.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID, serverName, gameRoleID, gameRoleName, gameRoleLevel, vipLevel, gameBalance, profession, gameRolePower;

    public String getServerID() { return serverID; }
    public void setServerID(String v) { serverID = v; }
    public String getServerName() { return serverName; }
    public void setServerName(String v) { serverName = v; }
    public String getGameRoleID() { return gameRoleID; }
    public void setGameRoleID(String v) { gameRoleID = v; }
    public String getGameRoleName() { return gameRoleName; }
    public void setGameRoleName(String v) { gameRoleName = v; }
    public String getGameRoleLevel() { return gameRoleLevel; }
    public void setGameRoleLevel(String v) { gameRoleLevel = v; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String v) { vipLevel = v; }
    public String getGameBalance() { return gameBalance; }
    public void setGameBalance(String v) { gameBalance = v; }
    public String getProfession() { return profession; }
    public void setProfession(String v) { profession = v; }
    public String getGameRolePower() { return gameRolePower; }
    public void setGameRolePower(String v) { gameRolePower = v; }
}
