package com.jalsato.twitterslasher;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows in place of Robolectric's own for TabHost, TabSpec, TabActivity and ActivityGroup,
 * so the framework's real code creates each tab's activity, as on a device.
 */
public class SekmeGolgeleri {

	@Implements(TabHost.class)
	public static class Sekmeler extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Sekme {
	}

	@Implements(TabActivity.class)
	public static class SekmeEtkinligi extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class EtkinlikGrubu extends ShadowActivity {
	}

	/**
	 * isInAndroidSdk = false because this class is not in the public SDK, so Robolectric finds it
	 * by name alone.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkKumAlani {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent is treated as an ordinary activity intent, never as one for the SDK
			// sandbox.
			return false;
		}
	}
}
