/*
 * Checks the UC build's purchase path: StartActivity0 makes the host start TESTuc, which calls
 * SDKCore.pay with product 9, gets the stub's error answer, sends Unity SharedUCSDK.Fail and
 * finishes.
 */
package com.lanvofen.saierhao.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvofen.saierhao.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcPurchaseTest {

	@Test
	public void purchaseAnswersUnityAndCloses() throws Exception {
		Activity host = Phone.start(MyUnityPlayerNativeActivity.class.getName());
		MyUnityPlayerNativeActivity.StartActivity0("9");
		Activity payment = Phone.follow(host);
		assertEquals(TESTuc.class, payment.getClass());
		assertTrue(Phone.logged("SDKCore", "pay 9"));
		assertTrue(Phone.logged("Unity", "Default SharedUCSDK.Fail(Fail)"));
		assertTrue(payment.isFinishing());
	}
}
