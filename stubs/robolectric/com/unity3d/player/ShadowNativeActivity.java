/*
 * Stand-in for Unity's native side under Robolectric. NativeActivity.onCreate looks for the
 * engine's libmain through the app's class loader, which Robolectric cannot give; this shadow
 * creates the activity as a plain Activity does. NativeActivity's other native calls are already
 * no-ops under Robolectric.
 */
package com.unity3d.player;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity nativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
