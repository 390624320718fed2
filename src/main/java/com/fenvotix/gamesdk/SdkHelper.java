/*
 * Connects a Cocos2d-x game to the WA SDK and the Reyun tracking SDK. setContext must run first,
 * since every call uses the static activity, which must be a Cocos2dxActivity because results go
 * back through JniCallback on its GL thread. initWingSDk shows the privacy agreement and only on
 * acceptance initializes tracking, core and payment; login leads to getAuthen and then to the
 * native login callback. gotoGame records the role and fills skuIds, which pay checks before
 * opening the purchase UI; pay leaves the order in static fields that payCallback reads later.
 */
package com.fenvotix.gamesdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.beltavio.dsw.R;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.common.AppHelper;
import utils.common.ApsTool;

public class SdkHelper {

    /**
     * Holds the same object as activity; setContext sets both together.
     */
    private static Context _context ;
    private boolean        bOpenUserCenter                 = false;
    private static String  _channel     = "";
    private static Activity activity  = null;
    private static ProgressDialog mypDialog;
    /**
     * Product ids filled by queryInventory; pay opens the purchase UI only for ids found here.
     * Nothing clears it, so ids stay for the life of the process.
     */
    private static List<String> skuIds = new ArrayList<>();

    /**
     * Game uid from gotoGame, passed to WACoreProxy and shown in the user-center dialog.
     */
    private static String _uid = "";
    /**
     * With _ordId and _cpId below, written by pay just before payUI and read by payCallback, so a
     * second pay overwrites the first one's values.
     */
    private static int _payMoney = 0;
    private static String _ordId ="";
    private static String _cpId = "";
    private static String _productName = "";

    /**
     * Stores the activity in static fields shared by all SdkHelper instances; call this before any
     * other method.
     */
    public static void setContext(Activity activity) {
        SdkHelper.activity = activity ;
        _context = activity ;
    }

    //初始化SDK
    public void initSdk(){
        initWingSDk();
    }
    //初始化相关


    public void initWingSDk(){
        try {
            Log.i("WingSDk:","openPrivacyAgreementWindow");
            WACallback waCallback = new WACallback() {
                @Override
                public void onSuccess(int code, String s, Object o) {
                    // Initialization order inside the acceptance callback: tracking first, then
                    // the WA core with its SDK type and debug flag, then payment. The payment
                    // result is only logged, so pay checks isPayServiceAvailable itself.
                    Log.i("WINGSDK:", "WINGSDK初始化开始");
                    //初始化热云埋点SDk
                    initTracking();

                    /***
                     * wasdk初始化
                     */
                    WACoreProxy.initialize(activity);
                    WACoreProxy.setSDKType(1);
                    WACoreProxy.setDebugMode(Constants.DEBUG_MODE);

                    /***
                     * 支付初始化
                     */
                    WAPayProxy.initialize(_context, new WACallback<WAResult>() {
                        @Override
                        public void onSuccess(int i, String s, WAResult waResult) {
                            Log.i("WINGSDK:","WINGSDK初始化成功");
                        }

                        @Override
                        public void onError(int i, String s, WAResult waResult, Throwable throwable) {
                            Log.i("WINGSDK:","WINGSDK初始化失败");
                        }

                        @Override
                        public void onCancel() {
                            Log.i("WINGSDK:","WINGSDK初始化取消");
                        }
                    });
                }

                @Override
                public void onError(int i, String s, Object o, Throwable throwable) {
                    System.out.println("用户拒绝协议!code = " + i);
                    activity.finish();
                }

                @Override
                public void onCancel() {

                }
            };
            WAUserProxy.openPrivacyAgreementWindow(activity, waCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void initTracking(){

        // Debug flags are only switched on here, never off; initWingSDk sets the core flag from
        // DEBUG_MODE again right after this returns.
        if (Constants.DEBUG_MODE) {
            WACoreProxy.setDebugMode(true);
            Tracking.setDebugMode(true);
        }

        InitParameters parameters = new InitParameters();
        parameters.appKey          = Constants.APP_KEY;
        parameters.channelId       = Constants.CHANNEL;
        parameters.assetFileName   = "com.beltavio.dsw.cert.pem";
        parameters.oaidLibraryString = "msaoaidsec";
        // Needs activity already set, since the tracking SDK is given its Application.
        Tracking.initWithKeyAndChannelId(activity.getApplication(), parameters);
    }

    public boolean isDebug(){
        return Constants.DEBUG_MODE;
    }


    public void login(){
        log("login");

        try {
            // The JSON string goes to WAUserProxy.login as its last argument; if building it
            // throws, the catch below prints it and no login starts.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("enableCache",true);
            jsonObject.put("extInfo","extInfo String");
            log("ExtInfo = " +jsonObject.toString());
            WAUserProxy.login(activity, "WINGA", new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int i, String s, WALoginResult waLoginResult) {
                    log("code = "+i+", string arg1 = "+s+", reCode = "+waLoginResult.getCode());
                    // Only result code 200 continues to the real-name query; any other code in
                    // onSuccess is just logged and the game gets no login callback.
                    if (waLoginResult.getCode() ==  200){
                        String userId =  waLoginResult.getUserId();
                        String token =  waLoginResult.getToken();
                        getAuthen(userId, token);
                    }
                }

                @Override
                public void onError(int i, String s, WALoginResult waLoginResult, Throwable throwable) {
                    log("Login Error　code = "+i +", msg = "+s);
                    // Errors show the SDK message as a toast; no native callback follows.
                    Toast.makeText(activity,  s,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    log("Login onCancel　!!!");
                }
            },jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void logout(){
        try {
            WAUserProxy.clearLoginCache();
            WAUserProxy.logout(activity);
            //游戏退出的回调方法 退出/切换
            ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                // Runs on the game's GL thread; true is sent whatever WAUserProxy.logout did, as
                // no logout result is awaited.
                public void run() {
                    try {
                        //退出游戏
                        JniCallback.nativeLogoutCallback(true);
                    } catch (Exception e ) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * cpId must be a JSON string holding productId and orderId; a missing key throws, is caught
     * below, and nothing is bought or called back. A purchase starts only when the pay service is
     * available and productId is in skuIds; otherwise the call logs and returns.
     */
    public void pay( int money,  String cpId,  String productName){

        log("cpId = "+cpId+", productName ="+productName+", money = "+money);

        try {

            if (!WAPayProxy.isPayServiceAvailable(activity)){
                log("can pay !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                _payMoney = 0;
                return;
            }
            JSONObject jsonObject = new JSONObject(cpId);
            String productId  = jsonObject.getString("productId");
            String orderId  = jsonObject.getString("orderId");



            JSONObject extra = new JSONObject();
            // The game's orderId travels to the SDK as otherInfo in the extra JSON.
            extra.put("otherInfo",orderId);
            boolean find = false;
            // Linear search; skuIds is empty until queryInventory has succeeded, so a pay before
            // then only logs that the item is not defined.
            for (String s : skuIds){
                log("s = "+s);
                if (s.equals(productId)){
                    find = true;
                    break;
                }
            }
            if (find){
                // Integer division: money 650 gives _payMoney 6, and money below 100 gives 0.
                _payMoney = money/100;
                _ordId = orderId;
                _cpId = cpId;
                _productName = productName;
                // The order fields above are stored before payUI so payCallback can read them when
                // the result arrives.
                WAPayProxy.payUI(activity, productId, extra.toString(), new WACallback<WAPurchaseResult>() {
                    @Override
                    public void onSuccess(int i, String s, WAPurchaseResult waPurchaseResult) {
                        Log.i("pay", "Pay success !");
                        payCallback(true,  waPurchaseResult, 1);
                    }

                    @Override
                    public void onError(int i, String s, WAPurchaseResult waPurchaseResult, Throwable throwable) {
                        Log.i("pay", "Pay error ! code = " + i + ", msg = " + s);
                        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                        // Type 0 skips the tracking record; the game is still called back, as unpaid.
                        payCallback(true,  waPurchaseResult, 0);
                    }

                    @Override
                    public void onCancel() {
                        // A cancel is only logged; the game gets no pay callback.
                        Log.i("pay", "Pay onCancel !");
                    }
                });
            }
            else {
                log(productId + " Item not defined ");
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Does nothing unless bSuc is true. It builds the JSON with channel, cpId and payAmountCent
     * for nativePayCallback, whose flag is true only for a paid purchase (callbackType 1).
     */
    private void payCallback(final boolean bSuc,final  WAPurchaseResult result, final int callbackType) {

        // Posts to the game's GL thread; exceptions inside run are caught there, since the outer
        // catch only covers the posting itself.
        try {
            ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                public void run() {
                    try {
                        if (bSuc) {
                            JSONObject json = new JSONObject();

                            String platform = result.getPlatform();

                            // Tracked amount is _payMoney times Constants.decode: money 600 gives
                            // _payMoney 6 and, with decode 3, paymentAmount 18. Only paid
                            // purchases are tracked, in CNY; TrackPlatform 0 and 1 make the same
                            // call, other values track nothing.
                            int paymentAmount = _payMoney * Constants.decode;
                            if (callbackType == 1) {
                                if (Constants.TrackPlatform == 0) {
                                    Tracking.setPayment(_ordId, platform, "CNY", paymentAmount);
                                } else if (Constants.TrackPlatform == 1) {
                                    Tracking.setPayment(_ordId, platform, "CNY", paymentAmount);
                                }
                            }
                            // Channel falls back to wingsdk when the SDK gives no platform.
                            if (platform == null || platform.isEmpty()) {
                                json.put("channel","wingsdk");
                            } else {
                                json.put("channel", platform);
                            }

                            String orderId = result.getOrderId();
                            // cpId carries the SDK's order id when present, otherwise the whole
                            // cpId JSON string that pay received.
                            if (orderId == null || orderId.isEmpty()) {
                                json.put("cpId",SdkHelper._cpId);
                            }else{
                                json.put("cpId", orderId);
                            }
                            // payAmountCent is omitted when _payMoney is 0, as for money below
                            // 100; its value is the amount after division, e.g. 6 for money 650.
                            if (SdkHelper._payMoney != 0){
                                json.put("payAmountCent", SdkHelper._payMoney);
                            }
                            JniCallback.nativePayCallback(callbackType == 1, json.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * jsonString must hold roleId, roleLevel, serverId and uid. A missing key throws before any
     * WACoreProxy setter; a non-numeric roleLevel fails after the user, server and role ids are
     * set and skips the inventory query.
     */
    public void gotoGame(String jsonString){

        try {
            JSONObject json = new JSONObject(jsonString);
            String roleId = json.getString("roleId");
            String roleLevel = json.getString("roleLevel");
            String serverId = json.getString("serverId");
            String uid = json.getString("uid");
            _uid = uid;

            WACoreProxy.setUserId(_uid);
            WACoreProxy.setServerId(serverId);
            WACoreProxy.setGameUserId(roleId);
            WACoreProxy.setLevel(Integer.parseInt(roleLevel));

            // Inventory is fetched only while skuIds is empty, i.e. on first entry or after a
            // failed query; the query is asynchronous, so a pay right after may still find the
            // list empty.
            if (skuIds.size()==0){
                queryInventory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These hooks have empty bodies, and webViewCanGoback always returns false.
     */
    public void createFloatButton(){
    }

    public void  showFloatButton(){}

    public void  destoryFloatButton () {}

    public void  openPlatformVip(){}

    public void onPause() {}
    public void  onResume () {}

    public boolean webViewCanGoback(){
        return false;
    }


    public void webViewGoback() {}

    public void enterUserCenter() {
        // The guard changes only through setEnterUserCenter; this method does not set it, so the
        // caller decides when the dialog counts as open.
        if (this.bOpenUserCenter) {
            return;
        }

        UserCenterDialogV2 dlg = new UserCenterDialogV2(activity, R.style.CustomDialog1);
        // Before gotoGame has run, _uid is empty and the dialog shows no id.
        dlg.setUserId(_uid);
        dlg.show();
    }

    public void setEnterUserCenter(boolean bOpen) {
        this.bOpenUserCenter = bOpen;
    }

    /**
     * Appends every non-null SKU with a non-empty id; duplicates from repeated queries do not
     * affect the lookup in pay. Errors and cancels only log and leave the list as it was, so a
     * later gotoGame retries while it stays empty.
     */
    public void queryInventory() {
        try {
            WAPayProxy.queryInventory(new WACallback<WASkuResult>() {
                @Override
                public void onSuccess(int i, String s, WASkuResult waSkuResult) {
                    List<WASkuDetails> skuList = waSkuResult.getSkuList();
                    for (WASkuDetails details : skuList) {
                        if (details == null || StringUtil.isEmpty(details.getSku())) {
                            continue;
                        }
                        skuIds.add(details.getSku());
                    }
                }

                @Override
                public void onError(int i, String s, WASkuResult waSkuResult, Throwable throwable) {
                    log("Pay queryInventory init Error , erroCode = " + i+", msg = "+s);
                }

                @Override
                public void onCancel() {
                    log("Pay queryInventory init onCancel");
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void restoreInventoryOrder() {
        log("restoreInventoryOrder");
    }


    public void onDestroy() {

        WAPayProxy.onDestroy();
    }

    /**
     * Returns whether the WA SDK handled the activity result.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
       return  WACommonProxy.onActivityResult(requestCode, resultCode, data);
    }

    public  void doLoading () {
        // Shows the AppHelper loading view titled with the app name and the loading string;
        // doLoadedComplete hides it.
        AppHelper.getInstance().showLoading(activity, R.string.app_name, activity.getResources().getString(R.string.loading));
    }

    public  void doLoadedComplete() {

        AppHelper.getInstance().hideLoading();
    }

    public void log(String str) {
        // All log() output, including the login and pay traces, is dropped unless DEBUG_MODE is
        // true.
        if (Constants.DEBUG_MODE) {
            Log.d("SDKHelper", str);
        }
    }

    public static void setRegisterWithAccountID (String uid) {
        // TrackPlatform 0 and 1 both register the account, 1 with a log line as well; other values
        // do nothing.
        if (Constants.TrackPlatform == 0) {
            Tracking.setRegisterWithAccountID(uid);

        } else if (Constants.TrackPlatform == 1) {
            Log.i("EventUtils+Tracking", "setRegisterWithAccountID");
            Tracking.setRegisterWithAccountID(uid);
        }
    }

    public static void setLoginSuccessBusiness (String uid) {

        // Any TrackPlatform other than 2 reports the login.
        if (Constants.TrackPlatform != 2) {
            Log.i("Tracking", "setLoginSuccessBusiness");
            Tracking.setLoginSuccessBusiness(uid);
        }
    }

    public static void setTeaAgentUpdateLevel (int level) {
        // Only writes a log line, when TrackPlatform is 1; no tracking call is made.
        if (Constants.TrackPlatform == 1) {
            Log.i("EventUtils", "setTeaAgentUpdateLevel");
        }

    }

    /***
     * 获取实名信息
     * @param userId
     * @param token
     */
    public void getAuthen(final String userId, final String token) {
        // On success the real-name status and age are saved as JSON in ApsTool.APS_INFO before the
        // login callback is posted, so the data is in place when the game receives it. If building
        // that JSON fails, APS_INFO keeps its old value but the login is still reported as
        // successful. A cancel reports nothing.
        WAUserProxy.queryUserCertificationInfo(activity, "WINGA", new WACallback<WACertificationInfo>() {
            @Override
            public void onSuccess(int code, String s, WACertificationInfo info) {
                Log.i("Authen:","请求实名信息："+info.toString());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("verify_status",info.getUserRealNameStatus());
                    jsonObject.put("age",info.getAge());
                    ApsTool.APS_INFO = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    public void run() {
                        try {
                            JniCallback.nativeLoginResultCallback(true, userId, token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s, WACertificationInfo info, Throwable throwable) {
                // Without the real-name info the login is reported as failed, so the game does not wait.
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    public void run() {
                        try {
                            JniCallback.nativeLoginResultCallback(false, userId, token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /***
     * AI是否打开
     * @return
     */
    public static String isOpenAiHelp(){
        // Returns the state as the text open or close rather than a boolean.
        if (WACscProxy.isOpenAiHelp()){
            Log.i("AiHelper:","open");
            return "open";
        }else {
            Log.i("AiHelper:","close");
            return "close";
        }
    }

    /***
     * 显示AIhelp
     */
    public static void showAIHelp(){
        WACscProxy.openAiHelp();
    }

}
