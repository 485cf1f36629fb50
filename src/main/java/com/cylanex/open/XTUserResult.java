/*
 * Immutable result handed to XTUserObsv: the code, uid, nickname, token and real name are fixed at
 * construction, and callers pass null for the parts a result does not carry.
 */
package com.cylanex.open;

/**
 * 登录结果：1 登录成功，2 实名认证成功，-2 实名认证失败，其他 登录失败
 */
public class XTUserResult {
    private final int mErrCode;
    private final String uid;
    private final String nickname;
    private final String token;
    /**
     * Only the real-name path fills realName and leaves uid, nickname and token null; the login
     * path does the reverse.
     */
    private final String realName;

    public XTUserResult(int mErrCode, String uid, String nickname, String token, String realName) {
        this.mErrCode = mErrCode;
        this.uid = uid;
        this.nickname = nickname;
        this.token = token;
        this.realName = realName;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }
}
