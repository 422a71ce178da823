/*
 * Inherits all behaviour from UnityPlayerNativeActivity unchanged.
 */
package com.lanvofen.saierhao.uc;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
