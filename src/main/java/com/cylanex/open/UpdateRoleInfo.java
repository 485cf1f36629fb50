/*
 * Plain mutable holder for a game role's server, identity, level, currency, profession, combat and
 * extra values. Each value is stored and returned as a String, with no checking or conversion.
 */
package com.cylanex.open;

/**
 * 区服角色信息
 */
public class UpdateRoleInfo {
    /**
     * Every field starts as null and stays null until its setter runs; a getter returns exactly
     * what was last set, including null.
     */
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String roleviplevel;
    private String rolegold;
    private String rolediamond;
    private String roleprofession;
    private String reincarnationlevel;
    /**
     * Values that look numeric, such as levels, gold and combat, are kept as text, so "10" and
     * "010" stay distinct and no parsing can fail here.
     */
    private String combat;
    private String extend;

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getRoleviplevel() {
        return roleviplevel;
    }

    public void setRoleviplevel(String roleviplevel) {
        this.roleviplevel = roleviplevel;
    }

    public String getRolegold() {
        return rolegold;
    }

    public void setRolegold(String rolegold) {
        this.rolegold = rolegold;
    }

    public String getRolediamond() {
        return rolediamond;
    }

    public void setRolediamond(String rolediamond) {
        this.rolediamond = rolediamond;
    }

    public String getRoleprofession() {
        return roleprofession;
    }

    public void setRoleprofession(String roleprofession) {
        this.roleprofession = roleprofession;
    }

    public String getReincarnationlevel() {
        return reincarnationlevel;
    }

    public void setReincarnationlevel(String reincarnationlevel) {
        this.reincarnationlevel = reincarnationlevel;
    }

    public String getCombat() {
        return combat;
    }

    public void setCombat(String combat) {
        this.combat = combat;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
