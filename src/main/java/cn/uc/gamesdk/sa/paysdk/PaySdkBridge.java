/*
 * Connects, by reflection only, to a payment SDK found on the classpath. The constructor looks up
 * the SDK class, its callback interface and its protocol-key constants. initSdk builds an Intent
 * under those keys and calls the SDK's static initSDK. A missing SDK class is logged at debug
 * level and leaves the bridge unavailable; other lookup failures are logged and passed to
 * Assertions.fail.
 */
package cn.uc.gamesdk.sa.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.sa.util.Assertions;
import cn.uc.gamesdk.sa.log.ShellLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public class PaySdkBridge {

    private static final String SDK_CLASS_NAME = "cn.uc.paysdk.SDKCore";
    private static final String INIT_METHOD_NAME = "initSDK";
    private static final String CALLBACK_CLASS_NAME = "cn.uc.paysdk.face.commons.SDKCallbackListener";
    private static final String PROTOCOL_KEYS_CLASS_NAME = "cn.uc.paysdk.face.commons.SDKProtocolKeys";

    /**
     * isAvailable checks only sdkClass and keysClass.
     */
    private Class<?> sdkClass;
    private Class<?> callbackClass;
    private Class<?> keysClass;
    private Method initMethod;


    private String gameIdKey;
    private String channelIdKey;
    private String userIdKey;
    private String gameSdkVerKey;
    private String debugModeKey;
    private String bizIdKey;

    /**
     * Extra entries from the caller, copied into every init Intent after the standard keys.
     */
    private Bundle initData;

    public PaySdkBridge(Bundle cpInitData) {
        // The caller's data must be non-null and hold at least one entry.
        Assertions.check((null != cpInitData) && (cpInitData.size() > 0));
        initData = cpInitData;

        resolveSdk();
    }

    public boolean isAvailable() {
        // A ClassNotFoundException on a later class still leaves the earlier ones set. For
        // example, if sdkClass is found but keysClass is missing, this returns false.
        return (null != sdkClass) && (null != keysClass);
    }

    public void initSdk(Activity activity, Bundle data, Object listener) {

        Assertions.check(isAvailable());
        try {
            Intent intent = buildIntent(data);
            // initSDK is static, so the receiver is null. listener must be an instance of the
            // callback class; otherwise invoke throws and the catch logs it.
            initMethod.invoke(null, activity, intent, listener);
            ShellLogger.debug("", "", "支付初始化执行完成");
        } catch (Exception e) {
            ShellLogger.logError("", "", "调用支付初始化发生异常", "CP API", e, 2);
            Assertions.fail(e);
        }
    }

    //支付平台的协议常量，需要用反射方式得到
    private String readKeyConstant(String keyField) throws NoSuchFieldException, IllegalAccessException {

        // getField finds only public fields; get(null) reads the static value, which must be a
        // String.
        Field field = keysClass.getField(keyField);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    private void resolveSdk() {

        try {
            sdkClass = Class.forName(SDK_CLASS_NAME);
            callbackClass = Class.forName(CALLBACK_CLASS_NAME);
            keysClass = Class.forName(PROTOCOL_KEYS_CLASS_NAME);
            Class<?>[] paramTypes = new Class<?>[3];
            paramTypes[0] = Activity.class;
            paramTypes[1] = Intent.class;
            paramTypes[2] = callbackClass;

            // initSDK must be public and take exactly Activity, Intent and the callback type.
            initMethod = sdkClass.getMethod(INIT_METHOD_NAME, paramTypes);

            // The key names are the SDK's own constants, read at runtime, so the Intent uses
            // whatever names the present SDK defines.
            gameIdKey =readKeyConstant("GAME_ID");
            channelIdKey =readKeyConstant("CHANNEL_ID");
            userIdKey =readKeyConstant("USER_ID");
            gameSdkVerKey =readKeyConstant("GAME_SDK_VER");
            debugModeKey =readKeyConstant("DEBUG_MODE");
            bizIdKey =readKeyConstant("BIZ_ID");
        } catch (ClassNotFoundException e) {
            ShellLogger.debug("", "", "未发现支付环境");
        } catch (NoSuchMethodException e) {
            ShellLogger.logError("", "", "发现支付环境,但未发现支付init方法始化发生异常", "CP API", e, 2);
            Assertions.fail(e);
        } catch (NoSuchFieldException e) {
            ShellLogger.logError("", "", "发现支付环境,但未发现constant field发生异常", "CP API", e, 2);
            Assertions.fail(e);
        } catch (IllegalAccessException e) {
            Assertions.fail(e);
        } catch (IllegalArgumentException e) {
            Assertions.fail(e);
        } catch (NullPointerException e) {
            ShellLogger.logError("", "", "发现支付环境,但发生空指针异常", "CP API", e, 2);
            Assertions.fail(e);
        }

    }

    private Intent buildIntent(Bundle data) {

        Assertions.check(data != null);
        String gameId = data.getString("gameId");
        String channelId = data.getString("channelId");
        String userId = data.getString("userId");
        String gameSdkVer = data.getString("gameSdkVer");
        // A missing debugMode reads as false, and missing strings read as null.
        boolean debugMode = data.getBoolean("debugMode");

        Intent intent = new Intent();
        intent.putExtra(gameIdKey, gameId);
        intent.putExtra(channelIdKey, channelId);
        intent.putExtra(userIdKey, userId);
        intent.putExtra(gameSdkVerKey, gameSdkVer);
        intent.putExtra(debugModeKey, debugMode);

        ShellLogger.debug("", "", gameIdKey + ":" + gameId);
        ShellLogger.debug("", "", channelIdKey + ":" + channelId);
        ShellLogger.debug("", "", userIdKey + ":" + userId);
        ShellLogger.debug("", "", gameSdkVerKey + ":" + gameSdkVer);
        ShellLogger.debug("", "", debugModeKey + ":" + debugMode);

        // The bizId key always carries the literal JY.
        intent.putExtra(bizIdKey,"JY");
        ShellLogger.debug("", "", bizIdKey + ":" + "JY");

        // Copied last, so a caller key equal to a standard key overwrites it. A non-String value
        // reads as null through getString.
        Set<String> keys = initData.keySet();
        for (String key : keys) {
            ShellLogger.debug("", "", key + ":" + initData.getString(key));
            intent.putExtra(key, initData.getString(key));
        }

        return intent;
    }



}
