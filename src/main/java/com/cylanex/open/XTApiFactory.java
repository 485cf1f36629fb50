/*
 * Serves as the single entry point a game uses to reach the SDK. One lazily created instance holds
 * the observers, the shared parameter map and the most recent Context, which nearly every public
 * method overwrites. init must run first, with an Activity: it reports initialisation, creates the
 * floating button detached, and wires the button's click to MenuActivity and a shake listener.
 * Login, logout, pay, role upload, notice and real-name checks either start an activity or post a
 * form through HttpCom and react in a NetWorkCallback, reading tokens from LoginUserModel and
 * LoginSubUserModel. The host's lifecycle hooks attach or detach the floating button, pause and
 * resume shake detection, and report going offline or clear stored login data.
 */
package com.cylanex.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cylanex.paysdk.activity.AuthenticationActivity;
import com.cylanex.paysdk.activity.MenuActivity;
import com.cylanex.paysdk.activity.TransparencyActivity;
import com.cylanex.paysdk.bean.SdkDomain;
import com.cylanex.paysdk.bean.model.AntiAddictionModel;
import com.cylanex.paysdk.bean.model.LoginSubUserModel;
import com.cylanex.paysdk.bean.model.LoginUserModel;
import com.cylanex.paysdk.bean.model.OffLineModel;
import com.cylanex.paysdk.bean.pay.XTPayModel;
import com.cylanex.paysdk.dialog.AuthenticationConfirmDialog;
import com.cylanex.paysdk.dialog.AuthenticationNonCompulsoryConfirmDialog;
import com.cylanex.paysdk.dialog.ConfirmDialog;
import com.cylanex.paysdk.dialog.NoticeDialog;
import com.cylanex.paysdk.http.HttpCom;
import com.cylanex.paysdk.http.NetRequestURL;
import com.cylanex.paysdk.interfaces.NetWorkCallback;
import com.cylanex.paysdk.miui.XmDgModel;
import com.cylanex.paysdk.utils.ConfigUtils;
import com.cylanex.paysdk.utils.DeviceManagerUtil;
import com.cylanex.paysdk.utils.LogUtils;
import com.cylanex.paysdk.utils.ShakeUtils;
import com.cylanex.paysdk.utils.TextUtils;
import com.cylanex.paysdk.utils.ToastUtil;
import com.cylanex.paysdk.view.floating.FloatingMagnetView;
import com.cylanex.paysdk.view.floating.FloatingView;
import com.cylanex.paysdk.view.floating.MagnetViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * SDK 对外接口类
 * 1.初始化（init）
 * 2.开启登录（startLogin）
 * 3.退出登录（loginout）
 * 4.开启支付（startPay）
 * 5.悬浮按钮（...）
 */
public class XTApiFactory {
    private static final String TAG = "XTApiFactory";
    /**
     * Created on the first getInstance call and kept afterwards; the constructor is private, so no
     * other instance can be made.
     */
    private static XTApiFactory instance;
    /**
     * Holds the most recent Context handed to init, startLogin, exitDialog, loginout, startPay or
     * a lifecycle hook. Callbacks that run later, such as the floating-button click and the
     * real-name dialog buttons, start activities from whatever value it holds at that moment.
     */
    private Context mContext;
    /**
     * Rebuilt from the current context each time loginout succeeds or onDestroy runs, just before
     * keys are removed through it.
     */
    private ConfigUtils mConfig;
    private XmDgModel model;
    /**
     * 登录回调
     */
    protected XTUserObsv mUserObsv;
    /**
     * 注销回调
     */
    private XTExitObsv exitObsv;
    /**
     * 进入账号设置页面点击【退出游戏】按钮
     */
    private ExitCallBack exitFromPersonInfo;
    /**
     * 切换小号回调
     */
    private SwitchSmallCallback switchSmallCallback;
    /**
     * 初始化回调
     */
    private XTSDKInitObsv sdkInitObsv;
    private ShakeUtils shakeUtils;
    /**
     * Filled by setParams and returned by getMap as the same object. It is created empty in the
     * constructor, so it is never null afterwards.
     */
    private Map<String, String> map = null;
    /**
     * Kept so the notice dialog's own buttons can dismiss the instance built in initNotice.
     */
    private NoticeDialog noticeDialog;
    /**
     * href, title and content keep the last notice read by initNotice. A dialog is shown only when
     * href is non-empty.
     */
    private String href;
    private String title;
    private String content;
    /**
     * Read by onStart and onRestart. While it is true they detach the floating button instead of
     * attaching it. It changes only through setShowMenuActivity.
     */
    private boolean showMenuActivity = false;

    /**
     * This class only stores and returns this callback and never invokes it.
     */
    private AnnounceTimeCallBack announceTimeCallBack;

    /**
     * 第一次进入标记
     */
    private boolean isFirst = true;
    /**
     * 标记悬浮窗是否显示（默认：否）
     */
    private boolean floatingIsShow = false;

    /**
     * Both real-name dialog fields are assigned by the show methods so that onResume can dismiss
     * them once the user model holds an idcard.
     */
    AuthenticationConfirmDialog authenticationConfirmDialog; // 没有实名认证弹框

    AuthenticationNonCompulsoryConfirmDialog authenticationNonCompulsoryConfirmDialog;// 非强制没有实名认证弹框

    /**
     * 切换小号按钮对外提供
     *
     * @param switchSmallCallback SwitchSmallCallback
     */
    public void initSwitchSmallCallback(SwitchSmallCallback switchSmallCallback) {
        // A null argument keeps whatever callback was registered before, so this method cannot
        // clear it.
        if (switchSmallCallback != null) {
            this.switchSmallCallback = switchSmallCallback;
        }
    }

    /**
     * 获取切换小号回调
     *
     * @return SwitchSmallCallback
     */
    public SwitchSmallCallback getSwitchSmallCallback() {
        return switchSmallCallback;
    }

    /**
     * 进入账号设置页面点击【退出游戏】按钮
     *
     * @param exitFromPersonInfo ExitCallBack
     */
    public void initExitFromPersonInfoParams(ExitCallBack exitFromPersonInfo) {
        // Same rule as initSwitchSmallCallback: a null argument leaves the previous callback in
        // place.
        if (exitFromPersonInfo != null) {
            this.exitFromPersonInfo = exitFromPersonInfo;
        }

    }

    /**
     * 获取进入账号设置页面点击【退出游戏】按钮
     *
     * @return ExitCallBack
     */
    public ExitCallBack getExitFromPersonInfo() {
        return exitFromPersonInfo;
    }

    /**
     * 获取登录回调
     *
     * @return XTUserObsv
     */
    public XTUserObsv getLoginCallback() {
        return mUserObsv;
    }

    /**
     * 获取注销回调
     *
     * @return XTExitObsv
     */
    public XTExitObsv getLogoutCallback() {
        return exitObsv;
    }

    /**
     * 获取设置的参数
     *
     * @return 参数集合
     */
    public Map<String, String> getMap() {
        // Because the constructor sets map, this returns the shared map itself. A caller that
        // changes it alters the parameters every later reader sees.
        return map == null ? new HashMap<>() : map;
    }

    private XTApiFactory() {
        map = new HashMap<>();
    }

    /**
     * 获取单例对象
     *
     * @return XTApiFactory
     */
    public static XTApiFactory getInstance() {
        // On the first call this creates the instance; every later call returns that same object.
        if (instance == null) {
            instance = new XTApiFactory();
        }
        return instance;
    }

    /**
     * 初始化SDK默认配置
     *
     * 1.初始化xutils3第三方
     * 2.SDK初始化接口
     *
     * @param context       上下文
     * @param sdkInitObsv   XTSDKInitObsv
     */
    public void init(Context context, XTSDKInitObsv sdkInitObsv) {
        // Delegates with isDebug set to false, which switches LogUtils.DEBUG off.
        init(context, sdkInitObsv, false);
    }


    /**
     * 初始化SDK
     *
     * 1.初始化xutils3第三方
     * 2.SDK初始化接口
     *
     * @param context       上下文
     * @param sdkInitObsv   XTSDKInitObsv
     * @param isDebug       调试模式
     */
    public void init(Context context, XTSDKInitObsv sdkInitObsv, boolean isDebug) {
        // context must be an Activity. It is cast to Activity below for the floating view and the
        // shake listener, and any other Context type fails there with ClassCastException.
        this.mContext = context;

        // The cast relies on getApplicationContext returning the app's Application object, which
        // is what x.Ext.init is given.
        x.Ext.init((Application) context.getApplicationContext());

        // Sets the static LogUtils.DEBUG flag, which stays as set until the next init call.
        LogUtils.DEBUG = isDebug;
        this.sdkInitObsv = sdkInitObsv;

        SdkDomain.getInstance().init(context);

        // Completion is reported synchronously with mInitErrCode 1, before the floating button is
        // set up and without waiting for any server reply. sdkInitObsv must therefore be non-null.
        XTSDKInitResult result = new XTSDKInitResult();
        result.mInitErrCode = 1;
        sdkInitObsv.onInitFinish(result);

        FloatingView.get().setContent(context);

        // The button is added and then detached at once, so it stays hidden until startFloating
        // attaches it, for example from onResume once a sub-user token exists.
        FloatingView.get().add();

        FloatingView.get().detach((Activity) context);

        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                // Uses mContext as it is at click time, meaning the last Context any entry point
                // stored, not necessarily the Activity that was passed to init.
                Intent intent = new Intent(mContext, MenuActivity.class);
                mContext.startActivity(intent);
                LogUtils.d(TAG, "走了悬浮窗按钮的点击事件~");
            }
        });
        // The shake listener is built only once. Its closure keeps the context of whichever call
        // created it, so a later shake detaches the button from that Activity.
        if (shakeUtils == null) {
            shakeUtils = new ShakeUtils(context);
            shakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
                @Override
                public void onShake() {
                    FloatingView.get().setContent(context);
                    FloatingView.get().detach((Activity) context);
                }
            });
        }
        Log.e(TAG, "调用工厂类初始化方法！");
    }

    /**
     * 初始化公告时间回调
     *
     * @param announceTimeCallBack AnnounceTimeCallBack
     */
    public void initAnnounceTimeCallBack(AnnounceTimeCallBack announceTimeCallBack) {
        this.announceTimeCallBack = announceTimeCallBack;
    }

    /**
     * 获取公告时间回调
     *
     * @return AnnounceTimeCallBack
     */
    public AnnounceTimeCallBack getAnnounceTimeCallBack() {
        return announceTimeCallBack;
    }

    /**
     * 设置参数
     * <p>
     * promote_id、promote_account、game_id、game_name、access_key、ip_address
     */
    public void setParams(String promote_id, String promote_account, String game_id, String game_name, String access_key, String ip_address) {
        // Values are stored as given, including null. Calling again replaces all six keys.
        map.put("promote_id", promote_id);
        map.put("promote_account", promote_account);
        map.put("game_id", game_id);
        map.put("game_name", game_name);
        map.put("access_key", access_key);
        map.put("ip_address", ip_address);
        // access_key 不写入日志
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_key");
        LogUtils.e(TAG, "调用初始化设置参数:  " + logMap.toString());
    }

    /**
     * 用户平台登录接口
     * <p>
     * 通过Intent调用
     * <p>
     * 1.初始化（init）
     * 2.开启登录（startLogin）
     */
    public void startLogin(Context mContext, XTUserObsv mUserObsv) {
        // A null context returns before the observer is stored, so in that case the observer is
        // dropped and no activity starts.
        if (mContext == null) {
            LogUtils.e(TAG, "fun#startlogin context is null");
            return;
        }
        // A null observer keeps the previously registered mUserObsv, which getLoginCallback then
        // returns.
        if (mUserObsv != null) {
            this.mUserObsv = mUserObsv;
        }
        this.mContext = mContext;
        // Login continues in TransparencyActivity; this method never calls the observer itself.
        Intent intent = new Intent(mContext, TransparencyActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 用户平台登录接口
     * <p>
     * 通过Intent调用
     * <p>
     * 1.初始化（init）
     * 2.开启登录（startLogin）
     *
     * @param type 登录类型，通过Intent的type参数传给TransparencyActivity
     */
    public void startLogin(Context mContext, XTUserObsv mUserObsv, int type) {
        // Same checks as the two-argument overload. The only difference is the int extra stored
        // under the key "type" for TransparencyActivity to read.
        if (mContext == null) {
            LogUtils.e(TAG, "fun#startlogin context is null");
            return;
        }
        if (mUserObsv != null) {
            this.mUserObsv = mUserObsv;
        }
        this.mContext = mContext;
        Intent intent = new Intent(mContext, TransparencyActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


    /**
     * 退出游戏确认弹框
     *
     * @param mContext  上下文
     * @param obsv      回调
     */
    public void exitDialog(Context mContext, final XTExitObsv obsv) {
        // Unlike startLogin, a null observer here clears exitObsv, so getLogoutCallback returns
        // null afterwards.
        if (obsv != null) {
            exitObsv = obsv;
            LogUtils.w(TAG, "fun#exitDialog IGPExitObsv is not null");
        } else {
            exitObsv = null;
            LogUtils.w(TAG, "fun#exitDialog IGPExitObsv is null");
        }
        if (mContext == null) {
            LogUtils.e(TAG, "fun#exitDialog context is not null");
        } else {
            this.mContext = mContext;
            if (mContext != null) {
                LogUtils.e(TAG, "fun#exitDialog context is not null");
                // The cast means mContext must be an Activity, whose FragmentManager hosts the
                // dialog.
                Activity activity = (Activity) mContext;
                // Stored in a field so that the button listeners can dismiss this same dialog.
                // Each call builds a new dialog and overwrites the reference.
                confirmDialog = new ConfirmDialog.Builder()
                        .setTitle("退出游戏")
                        .setContent("是否退出游戏")
                        .setOnCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null) {
                                    confirmDialog.dismiss();
                                }
                                XTExitResult result = new XTExitResult();
                                // Cancel reports result code -3 and confirm reports -2. Both go to
                                // the obsv argument captured here rather than to the exitObsv
                                // field, so with a null obsv the dialog simply closes.
                                result.mResultCode = -3;
                                if (obsv != null) {
                                    obsv.onExitFinish(result);
                                }
                            }
                        }).setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null) {
                                    confirmDialog.dismiss();
                                }
                                XTExitResult result = new XTExitResult();
                                result.mResultCode = -2;
                                if (obsv != null) {
                                    obsv.onExitFinish(result);
                                }
                            }
                        }).show(mContext, activity.getFragmentManager());

            } else {
                LogUtils.e(TAG, "fun#exitDialog context is null");
            }
        }
    }

    /**
     * Used only by the listeners built in exitDialog.
     */
    private ConfirmDialog confirmDialog;

    /**
     * 注销登录
     *
     * @param context 上下文
     * @param obsv    注销回调
     */
    public void loginout(Context context, final XTExitObsv obsv) {
        // When context is null nothing happens, and exitObsv is left untouched.
        if (context == null) {
            LogUtils.e(TAG, "fun#loginout context is null");
            return;
        } else {
            this.mContext = context;

        }
        if (obsv != null) {
            exitObsv = obsv;
        } else {
            exitObsv = null;
            LogUtils.w(TAG, "fun#loginout IGPExitObsv is null");
        }
        // Logout needs a stored token. Without one, only a toast appears and obsv is never called.
        LoginUserModel model = LoginUserModel.getInstance();
        if (model != null && !TextUtils.isEmpty(model.getToken())) {
            // This local map shadows the field: the logout form carries only the token, and the
            // parameters from setParams are not modified.
            Map<String, String> map = new HashMap<>();
            map.put("token", model.getToken());
            HttpCom.POST(NetRequestURL.logout, new NetWorkCallback() {
                @Override
                public void onSuccess(String result, String method) {
                    // On success the floating button is detached first. Then both login models are
                    // cleared and auto_login_token is removed, all before the toast and result
                    // code -5, so the observer sees a fully logged-out state.
                    stopFloating(context);
                    LoginUserModel.getInstance().clearUserLoginInfo(mContext);
                    LoginSubUserModel.getInstance().clearSubUserLoginInfo(mContext);
                    mConfig = new ConfigUtils(mContext);
                    mConfig.remove("auto_login_token");
                    ToastUtil.show(context, "注销成功");
                    XTExitResult exitResult = new XTExitResult();
                    exitResult.mResultCode = -5;
                    if (obsv != null) {
                        obsv.onExitFinish(exitResult);
                    }
                }

                @Override
                public void onFailure(String msg, String method) {
                    XTExitResult exitResult = new XTExitResult();
                    // Failure reports -6. Cancellation reports nothing, so an observer waiting for
                    // a result gets no call in that case.
                    exitResult.mResultCode = -6;
                    if (obsv != null) {
                        obsv.onExitFinish(exitResult);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex, String method) {
                }
            }, map, "Logout");
        } else {
            ToastUtil.show(context, "用户未登录");
        }

    }

    /**
     * 用户下线时调用
     */
    public void offline() {
        // Delegates to OffLineModel. onStop calls this only when both the main and sub-user tokens
        // are present.
        OffLineModel.getInstance().requestOffLine();
    }

    /**
     * 充值SDK接口
     */
    public void startPay(Context mContext, OrderInfo info, final PayCallback callback) {
        // A null context returns without invoking callback, so the caller gets no pay result.
        if (mContext == null) {
            LogUtils.e(TAG, "fun#startPay context is not null");
            return;
        } else {
            this.mContext = mContext;
        }
        XTPayModel.getInstance().pay(mContext, info, callback);
    }


    /**
     * 余额充值
     */
    public void balanceRecharge(final PayCallback callback) {
        // Calls the same XTPayModel.patchOrder as patchOrder below, so the two methods behave
        // identically.
        XTPayModel.getInstance().patchOrder(callback);
    }

    /**
     * 调用支付模块的补单
     */
    public void patchOrder(PayCallback callback) {
        XTPayModel.getInstance().patchOrder(callback);
    }

    /**
     * 上传游戏角色信息
     */
    public void setUserPlayInfo(final UpdateRoleInfo userRoleInfo, final Context context) {
        // userRoleInfo must be non-null, because toString is called on it before any check.
        Log.e("登陆成功上传的 userRoleInfo:", userRoleInfo.toString());
        Map<String, String> map = new HashMap<>();
        LoginUserModel loginUserModel = LoginUserModel.getInstance();
        LoginSubUserModel subUserModel = LoginSubUserModel.getInstance();
        // Role fields are filled only when both the main and sub-user tokens are present.
        // Otherwise the map stays empty and the POST below is still sent, with no fields.
        if (loginUserModel != null && subUserModel != null && !TextUtils.isEmpty(loginUserModel.getToken()) && !TextUtils.isEmpty(subUserModel.getToken())) {
            LogUtils.e(TAG, userRoleInfo.toString());
            map.put("token", loginUserModel.getToken());
            map.put("uid", subUserModel.getUid());
            // Each null role field is sent as an empty string. Whenever the tokens are present,
            // all fourteen keys (token, uid and twelve role fields) appear in the form.
            map.put("serverid", userRoleInfo.getServerid() == null ? "" : userRoleInfo.getServerid());
            map.put("servername", userRoleInfo.getServername() == null ? "" : userRoleInfo.getServername());
            map.put("roleid", userRoleInfo.getRoleid() == null ? "" : userRoleInfo.getRoleid());
            map.put("rolename", userRoleInfo.getRolename() == null ? "" : userRoleInfo.getRolename());
            map.put("rolelevel", userRoleInfo.getRolelevel() == null ? "" : userRoleInfo.getRolelevel());
            map.put("roleviplevel", userRoleInfo.getRoleviplevel() == null ? "" : userRoleInfo.getRoleviplevel());
            map.put("rolegold", userRoleInfo.getRolegold() == null ? "" : userRoleInfo.getRolegold());
            map.put("rolediamond", userRoleInfo.getRolediamond() == null ? "" : userRoleInfo.getRolediamond());
            map.put("roleprofession", userRoleInfo.getRoleprofession() == null ? "" : userRoleInfo.getRoleprofession());
            map.put("reincarnationlevel", userRoleInfo.getReincarnationlevel() == null ? "" : userRoleInfo.getReincarnationlevel());
            map.put("combat", userRoleInfo.getCombat() == null ? "" : userRoleInfo.getCombat());
            map.put("extend", userRoleInfo.getExtend() == null ? "" : userRoleInfo.getExtend());
        }
        HttpCom.POST(NetRequestURL.setUserPlayInfo, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String method) {
                // The reply is handled only when method equals the tag passed as the last POST
                // argument.
                if (method.equals("setUserPlayInfo")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // Both branches only log msg. A rejected upload, a JSON error or a network
                        // failure is never reported to the caller.
                        if (code == 200) {
                            LogUtils.e(TAG, "区服角色信息回传：" + msg);

                        } else {
                            LogUtils.e(TAG, "区服角色信息回传：" + msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg, String method) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String method) {

            }
        }, map, "setUserPlayInfo");
    }

    /**
     * 获取游戏公告，有链接时弹出公告弹框
     */
    public void initNotice(Context context) {
        // context must be an Activity. The cast happens before the request, so a wrong type fails
        // immediately rather than when the reply arrives.
        Activity activity = (Activity) context;
        Map<String, String> map = new HashMap<>();
        LoginUserModel loginUserModel = LoginUserModel.getInstance();
        // Without a token the request goes out with an empty form.
        if (loginUserModel != null && !TextUtils.isEmpty(loginUserModel.getToken())) {
            map.put("token", loginUserModel.getToken());
        }
        HttpCom.POST(NetRequestURL.getGameNotice, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String method) {
                if (method.equals("getGameNotice")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        if (code == 200) {
                            // The reply's data object supplies href, title and content, which are
                            // kept in fields. For example, a reply with a title and content but an
                            // empty href only logs that there is no notice and shows nothing.
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            href = dataObject.optString("href");
                            title = dataObject.optString("title");
                            content = dataObject.optString("content");
                            if (!TextUtils.isEmpty(href)) {
                                // Both buttons only dismiss the dialog; neither one notifies the
                                // game. href reaches the dialog through setHref.
                                noticeDialog = new NoticeDialog.Builder()
                                        .setTitle(title)
                                        .setContent(content)
                                        .setHref(href)
                                        .setOnCancelListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (noticeDialog != null) {
                                                    noticeDialog.dismiss();
                                                }
                                            }
                                        }).setOnConfirmListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (noticeDialog != null) {
                                                    noticeDialog.dismiss();
                                                }
                                            }
                                        }).show(context, activity.getFragmentManager());
                            } else {
                                LogUtils.e(TAG, "当前游戏暂无公告！");
                            }
                        } else {
                            LogUtils.e(TAG, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg, String method) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String method) {

            }
        }, map, "getGameNotice");
    }


    /**
     * 获取防沉迷信息
     * 刷新防沉迷信息
     */
    public void requestAntiAddiction() {
        // Delegates to AntiAddictionModel. onResume calls this every time it runs.
        AntiAddictionModel.getInstance().requestAntiAddictionInfo();
    }

    /**
     * 小号已登录时，根据菜单页面是否显示绑定或解绑悬浮窗
     *
     * @param mContext
     */
    public void onStart(Context mContext) {
        // The floating button is changed only when a sub-user token exists. With showMenuActivity
        // false the button is attached to this Activity; with it true the button is detached.
        if (mContext == null) {
            LogUtils.e(TAG, "fun#onStart context is not null");
            return;
        } else {
            this.mContext = mContext;
        }
        LogUtils.i(TAG, "onStart " + getInstance().isShowMenuActivity());
        LoginSubUserModel subUserModel = LoginSubUserModel.getInstance();

        if (subUserModel != null && !TextUtils.isEmpty(subUserModel.getToken())) {
            if (!getInstance().isShowMenuActivity()) {
                getInstance().startFloating(mContext);
            } else {
                getInstance().stopFloating(mContext);
            }
        }

    }


    /**
     * 小号已登录时，根据菜单页面是否显示绑定或解绑悬浮窗
     *
     * @param mContext
     */
    public void onRestart(Context mContext) {
        // Same logic as onStart, on the restart path.
        if (mContext == null) {
            LogUtils.e(TAG, "fun#onRestart context is not null");
            return;
        } else {
            this.mContext = mContext;
        }
        LogUtils.i(TAG, "onRestart" + getInstance().isShowMenuActivity());
        LoginSubUserModel subUserModel = LoginSubUserModel.getInstance();
        if (subUserModel != null && !TextUtils.isEmpty(subUserModel.getToken())) {
            if (!getInstance().isShowMenuActivity()) {
                getInstance().startFloating(mContext);
            } else {
                getInstance().stopFloating(mContext);
            }
        }
    }


    /**
     * 切入后台后，悬浮窗隐藏，已登录时通知下线
     *
     * @param context Activity
     */
    public void onStop(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "fun#onStop context is not null");
            return;
        } else {
            this.mContext = context;
        }
        LogUtils.i(TAG, "onStop" + getInstance().isShowMenuActivity());
        // The floating button is detached on every stop. Offline is reported only when both the
        // main and sub-user tokens are present.
        getInstance().stopFloating(context);

        LoginUserModel loginUserModel = LoginUserModel.getInstance();
        LoginSubUserModel subUserModel = LoginSubUserModel.getInstance();
        if (loginUserModel != null && subUserModel != null && !TextUtils.isEmpty(loginUserModel.getToken()) && !TextUtils.isEmpty(subUserModel.getToken())) {
            getInstance().offline();
        }
    }


    /**
     * 解绑悬浮窗，暂停摇一摇监听
     *
     * @param context Activity
     */
    public void onPause(Context context) {

        if (context == null) {
            LogUtils.e(TAG, "fun#onPause context is not null");
            return;
        } else {
            this.mContext = context;
        }
        LogUtils.i(TAG, "onPause" + getInstance().isShowMenuActivity());
        // Detaches the floating button, then pauses shake detection. If no ShakeUtils exists yet,
        // one is created with a listener bound to this context before it is paused.
        getInstance().stopFloating(context);

        if (shakeUtils == null) {
            shakeUtils = new ShakeUtils(context);
            shakeUtils.onPause();
            shakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
                @Override
                public void onShake() {
                    FloatingView.get().setContent(context);
                    FloatingView.get().detach((Activity) context);

                }
            });
        } else {
            shakeUtils.onPause();
        }

    }

    /**
     * 当切入游戏时，悬浮窗显示
     *
     * @param context 上下文
     */
    public void onResume(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "fun#onResume context is not null");
            return;
        } else {
            this.mContext = context;
        }

        LogUtils.i(TAG, "onResume" + getInstance().isShowMenuActivity());
        LoginUserModel loginUserModel = LoginUserModel.getInstance();
        // Once the user model holds an idcard, any real-name dialog still stored from
        // checkAuthentication is dismissed. With no idcard, the dialogs are left open.
        if (loginUserModel != null && !TextUtils.isEmpty(loginUserModel.getToken())) {
            if (!TextUtils.isEmpty(loginUserModel.getIdcard())) {
                if (authenticationConfirmDialog != null) {
                    authenticationConfirmDialog.dismiss();
                }
            }
            if (!TextUtils.isEmpty(loginUserModel.getIdcard())) {
                if (authenticationNonCompulsoryConfirmDialog != null) {
                    authenticationNonCompulsoryConfirmDialog.dismiss();
                }
            }
        }


        //判断登录是否成功，控制悬浮框的显示
        LoginSubUserModel subUserModel = LoginSubUserModel.getInstance();
        // The floating button follows the sub-user token: it is attached when the token is present
        // and detached when the token is empty or the model is null.
        if (subUserModel != null && !TextUtils.isEmpty(subUserModel.getToken())) {
            getInstance().startFloating(context);
        } else {
            getInstance().stopFloating(context);
        }
        //每次切入到前台时，需要判断当前用户是否为防沉迷要显示模式
        getInstance().requestAntiAddiction();

        // Shake detection resumes. If this call is the first to create ShakeUtils, its listener is
        // bound to the context passed here.
        if (shakeUtils == null) {
            shakeUtils = new ShakeUtils(context);
            shakeUtils.onResume();
            shakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
                @Override
                public void onShake() {
                    FloatingView.get().setContent(context);
                    FloatingView.get().detach((Activity) context);

                }
            });
        } else {
            shakeUtils.onResume();
        }
    }

    /**
     * 销毁时解绑悬浮窗，清除小号登录信息和保存的账号密码
     */
    public void onDestroy(Context mContext) {
        if (mContext == null) {
            LogUtils.e(TAG, "fun#onDestroy context is not null");
            return;
        } else {
            this.mContext = mContext;
        }
        LogUtils.i(TAG, "onDestroy" + getInstance().isShowMenuActivity());
        // Order matters here: detach the button, clear only the sub-user login, then remove the
        // saved user_name and password. The main user login and auto_login_token are left in
        // place.
        getInstance().stopFloating(mContext);
        LoginSubUserModel.getInstance().clearSubUserLoginInfo(mContext);
        mConfig = new ConfigUtils(mContext);
        mConfig.remove("user_name");
        mConfig.remove("password");

    }

    /**
     * 是否是模拟器
     *
     * @return
     */
    public static boolean isEmulator() {
        // The device getters from here on are static and only delegate to DeviceManagerUtil, so
        // they need neither init nor getInstance.
        return DeviceManagerUtil.isEmulator();
    }

    /**
     * 是否是模拟器
     *
     * @param mContext
     * @return
     */
    public static boolean isEmulator2(final Context mContext) {
        return DeviceManagerUtil.isEmulator2(mContext);
    }

    /**
     * 获取ifda
     *
     * @param mContext
     * @return
     */
    public static final String getIDFA(Context mContext) {
        return DeviceManagerUtil.getIDFA(mContext);
    }

    /**
     * 获取IMEI
     *
     * @param mContext
     * @return
     */
    public static final String getIMEI(Context mContext) {
        return DeviceManagerUtil.getIMEI(mContext);
    }

    /**
     * 获取MAC
     *
     * @param mContext
     * @return
     */
    public static final String getMAC(Context mContext) {
        return DeviceManagerUtil.getMAC(mContext);
    }

    /**
     * 获取分辨率
     *
     * @param context
     * @return
     */
    public static final String getResolution(Activity context) {
        // Takes an Activity rather than a Context, unlike the other getters.
        return DeviceManagerUtil.getResolution(context);
    }

    /**
     * 设备型号
     *
     * @return
     */
    public static final String getModel() {
        return DeviceManagerUtil.getModel();
    }

    /**
     * @return 主板
     */
    public static final String getBoard() {
        return DeviceManagerUtil.getBoard();
    }


    /**
     * @return 品牌
     */
    public static final String getBrand() {
        return DeviceManagerUtil.getBrand();
    }

    /**
     * @return 系统定制商
     */
    public static final String getFacturer() {
        return DeviceManagerUtil.getFacturer();
    }

    /**
     * @return 设备参数
     */
    public static final String getDevice() {
        return DeviceManagerUtil.getDevice();
    }

    /**
     * @return 产品名
     */
    public static final String getProduct() {
        return DeviceManagerUtil.getProduct();
    }

    /**
     * @return 硬件序列号
     */
    public static final String getSerial() {
        return DeviceManagerUtil.getSerial();
    }

    /**
     * @return 获取操作系统版本:2.3.3，1.6，2.2.1
     */
    public static final String getRelease() {
        return DeviceManagerUtil.getRelease();
    }

    /**
     * @return 获取系统版本:8
     */
    public static final int getSDK() {
        return DeviceManagerUtil.getSDK();
    }


    /**
     * 获取当前游戏的版本号
     */
    public static final int getVersionCode(Context context) {
        return DeviceManagerUtil.getVersionCode(context);

    }


    /**
     * 获取当前游戏的版本名称
     */
    public static final String getVersionName(Context context) {
        return DeviceManagerUtil.getVersionName(context);

    }

    /**
     * 把悬浮窗绑定到当前窗口
     */
    public void startFloating(Context context) {
        // Nothing happens while FloatingView has no view. Otherwise the content is rebound to this
        // context and the view is attached to it, so context must be an Activity.
        if (FloatingView.get().getView() != null) {
            FloatingView.get().setContent(context);
            LogUtils.i(TAG, "startFloating---悬浮球绑定~~~");
            FloatingView.get().attach((Activity) context);

        }
    }

    /**
     * 把悬浮窗从窗口移除
     */
    public void stopFloating(Context context) {
        // Mirror of startFloating: it rebinds the content to this context before detaching, with
        // the same Activity cast and the same no-view guard.
        if (FloatingView.get().getView() != null) {
            FloatingView.get().setContent(context);
            FloatingView.get().detach((Activity) context);
        }
    }

    public boolean isShowMenuActivity() {
        return showMenuActivity;
    }

    public void setShowMenuActivity(boolean showMenuActivity) {
        this.showMenuActivity = showMenuActivity;
    }

    /**
     * 显示未认证实名的弹框--非强制
     *
     * @param context
     */
    private void showNonAuthenticationDialog(Context context) {
        LogUtils.e(TAG, "showNonAuthenticationDialog");
        Activity activity = (Activity) context;
        // Assigned to a field so that onResume can dismiss it. Confirm opens
        // AuthenticationActivity from mContext, the last stored context, and no cancel listener is
        // set.
        authenticationNonCompulsoryConfirmDialog = new AuthenticationNonCompulsoryConfirmDialog.Builder()
                .setTitle("实名认证")
                .setContent("检测到您未进行实名认证，根据国家针对未成年人保护相关规定，请您进行实名认证后进行游戏！")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));
                    }
                })
                .show(context, activity.getFragmentManager());
    }

    /**
     * 显示未实名的无法登陆的弹框
     *
     * @param context
     */
    private void showAuthenticationDialog(Context context) {
        LogUtils.e(TAG, "showAuthenticationDialog");
        Activity activity = (Activity) context;
        // Same title and text as the non-compulsory dialog, but built with
        // AuthenticationConfirmDialog. It is shown for idcard_status 1.
        authenticationConfirmDialog = new AuthenticationConfirmDialog.Builder()
                .setTitle("实名认证")
                .setContent("检测到您未进行实名认证，根据国家针对未成年人保护相关规定，请您进行实名认证后进行游戏！")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));
                    }
                })
                .show(context, activity.getFragmentManager());
    }

    /**
     * 已登录时检查实名认证的状态
     *
     * @param activity
     */
    public void initAuthentication(Context activity) {

        LoginUserModel loginUserModel = LoginUserModel.getInstance();
        // Checks only when a main-user token exists; otherwise nothing is requested and no dialog
        // appears.
        if (loginUserModel != null && !TextUtils.isEmpty(loginUserModel.getToken())) {
            checkAuthentication(loginUserModel.getToken(), activity);
        }

    }

    /**
     * 检查实名认证接口
     *
     * @param token
     */
    private void checkAuthentication(String token, Context context) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        HttpCom.POST(NetRequestURL.getAuthenticationStatus, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String method) {
                if (method.equals("getAuthenticationStatus")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            int idcard_status = data.optInt("idcard_status");//该接口下发是否需要实名认证    0：关闭  1：打开  2：非强制打开
                            boolean idcardIsEmpty = TextUtils.isEmpty(data.optString("idcard"));// 是否进行了实名认证，如果空没有实名认证
                            // Trace: idcard_status 1 with an empty idcard shows the compulsory
                            // dialog, and 2 with an empty idcard shows the optional one. Status 0,
                            // a non-empty idcard or any other status value shows nothing.
                            if (idcard_status == 0) {
                                LogUtils.e(TAG, "Authentication is off");
                            } else if (idcard_status == 2 && idcardIsEmpty) {
                                LogUtils.e(TAG, "Authentication is Non compulsory");
                                showNonAuthenticationDialog(context);
                            } else if (idcard_status == 1 && idcardIsEmpty) {
                                LogUtils.e(TAG, "Authentication is on");
                                showAuthenticationDialog(context);
                            }
                        } else {
                            // A non-200 code or a JSON error only logs, and a network failure is
                            // ignored. In each case no dialog appears and the game is not told.
                            LogUtils.e(TAG, "getAuthenticationStatus is fail");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "getAuthenticationStatus is Exception");
                    }
                }
            }

            @Override
            public void onFailure(String msg, String method) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String method) {

            }
        }, maps, "getAuthenticationStatus");
    }

    /**
     * 获取当前使用上下文
     *
     * @return Context
     */
    public Context getContext() {
        // Returns the last Context stored by any entry point, or null before the first such call.
        return mContext;
    }


}
