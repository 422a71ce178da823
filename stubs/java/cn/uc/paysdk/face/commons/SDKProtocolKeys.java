/* Stand-in for the UC payment SDK's intent key names, read by reflection in PaySdkBridge. */
package cn.uc.paysdk.face.commons;

public class SDKProtocolKeys {
	public static String GAME_ID = "game_id";
	public static String CHANNEL_ID = "channel_id";
	public static String USER_ID = "user_id";
	public static String GAME_SDK_VER = "game_sdk_ver";
	public static String DEBUG_MODE = "debug_mode";
	public static String BIZ_ID = "biz_id";
}
