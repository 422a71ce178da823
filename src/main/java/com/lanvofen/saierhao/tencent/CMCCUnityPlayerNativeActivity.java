package com.lanvofen.saierhao.tencent;

/**
 * Unity host for the "CMCC" route. CMCC payments go through the same Utils SDK as the "UNICOM"
 * route, so it is that host under this name.
 */
public class CMCCUnityPlayerNativeActivity extends ChildOfUnityPlayerNativeActivity
{
}
