/*
 * Maps the numeric operator code that TelephonyManager.getSimOperator reports to one of five
 * labels, which the launch and application classes branch on. The two public methods differ only
 * in where the Context comes from: one takes it from the caller, the other uses
 * UnityPlayer.currentActivity. Neither method returns null.
 */
package com.lanvofen.saierhao;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

public class SIMOperator {  
	  
    /**
     * Returned when getSimOperator gives null or an empty string.
     */
    private final static String OPERATOR_NO_SIM = "NO_SIM";  
    /**
     * Returned for any non-empty code that is not listed below, for example "12345".
     */
    private final static String OPERATOR_UNKNOWN = "UNKNOWN";  
    private final static String OPERATOR_CMCC = "CMCC";  
    /**
     * CMCC1 and CMCC2 both map to the single CMCC label.
     */
    private final static String OPERATOR_CMCC1 = "46000"; // 中国移动 卡1  
    private final static String OPERATOR_CMCC2 = "46002"; // 中国移动 卡2  
    private final static String OPERATOR_UNICOM = "UNICOM";  
    private final static String OPERATOR_UNICOM1 = "46001"; // 中国联通 卡1  
    private final static String OPERATOR_CHINANET = "CHINANET";  
    private final static String OPERATOR_CHINANET1 = "46003"; // 中国电信 卡1  
    /** 
     * 获取当前手机SIM卡运营商 
     */  
    public static String getSIMOperator(Context context) {  
        TelephonyManager tm = (TelephonyManager) context  
                .getSystemService(Context.TELEPHONY_SERVICE);  
        String simOperator = tm.getSimOperator(); // 获取当前手机SIM卡运营商  
        String mobileOperatorName;  
        // The null check comes before equals so a null code cannot throw; for example, "46002"
        // passes this check and reaches the CMCC branch below.
        if (simOperator == null || simOperator.equals("")) {  
            mobileOperatorName = OPERATOR_NO_SIM;  
        } else {  
            if (simOperator.equals(OPERATOR_UNICOM1)) {  
                mobileOperatorName = OPERATOR_UNICOM;  
            } else if (simOperator.equals(OPERATOR_CMCC1)  
                    || simOperator.equals(OPERATOR_CMCC2)) {  
                mobileOperatorName = OPERATOR_CMCC;  
            } else if (simOperator.equals(OPERATOR_CHINANET1)) {  
                mobileOperatorName = OPERATOR_CHINANET;  
            } else {  
                mobileOperatorName = OPERATOR_UNKNOWN;  
            }  
        }  
        return mobileOperatorName;  
    }
    
    public static String getSIMOperatorUnity() {  
        // Reads from the activity Unity is running in and throws NullPointerException if
        // UnityPlayer.currentActivity is null.
        TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity  
                .getSystemService(Context.TELEPHONY_SERVICE);  
        String simOperator = tm.getSimOperator(); // 获取当前手机SIM卡运营商  
        String mobileOperatorName;  
        if (simOperator == null || simOperator.equals("")) {  
            mobileOperatorName = OPERATOR_NO_SIM;  
        } else {  
            if (simOperator.equals(OPERATOR_UNICOM1)) {  
                mobileOperatorName = OPERATOR_UNICOM;  
            } else if (simOperator.equals(OPERATOR_CMCC1)  
                    || simOperator.equals(OPERATOR_CMCC2)) {  
                mobileOperatorName = OPERATOR_CMCC;  
            } else if (simOperator.equals(OPERATOR_CHINANET1)) {  
                mobileOperatorName = OPERATOR_CHINANET;  
            } else {  
                mobileOperatorName = OPERATOR_UNKNOWN;  
            }  
        }  
        return mobileOperatorName;  
    }
}
