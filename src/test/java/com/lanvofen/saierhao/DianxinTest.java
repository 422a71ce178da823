/*
 * Checks the Telecom-only launcher and application: the launcher moves on to
 * MyUnityPlayerNativeActivity and finishes only for operator 46003, and the application, with a
 * 46000 SIM, writes the cmcc megjb line without calling Utils.initSDK.
 */
package com.lanvofen.saierhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The root build's Telecom-only pair. */
@RunWith(RobolectricTestRunner.class)
public class DianxinTest {

	@Test
	public void launcherStartsTheGameOnlyForChinanet() throws Exception {
		// One environment serves every pass, so each pass inserts its SIM before starting a fresh
		// launcher.
		for (String sim : new String[] {"46003", "46001", "46000", ""}) {
			Phone.insertSim(sim);
			Activity launcher = Phone.start(TestDianxinMainActivtyForRonghe.class.getName());
			Intent next = shadowOf(launcher).getNextStartedActivity();
			if (sim.equals("46003")) {
				assertEquals(MyUnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
				assertTrue(launcher.isFinishing());
			} else {
				// For any other operator, none included, the launcher starts nothing and
				// getNextStartedActivity gives null.
				assertNull(sim, next);
			}
		}
	}

	@Test
	public void applicationLeavesUtilsAlone() throws Exception {
		Phone.insertSim("46000");
		// Clearing the log stops earlier Utils lines from satisfying the assertFalse below.
		ShadowLog.clear();
		assertSame(Phone.createApplication(TestDianXinMyApplication.class.getName()), TestDianXinMyApplication.getInstance());
		assertFalse(Phone.logged("Utils", "initSDK"));
		assertTrue(Phone.logged("cmcc", "out  ..  megjb"));
	}
}
