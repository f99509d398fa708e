package com.jalsato.twitterslasher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitterstub.TwitterSunucusu;

/**
 * The app's start, with Robolectric as the host: starts the Twitter replacement, launches the
 * launcher activity, waits for the splash to hand on, and prints the screen that opened with the
 * texts it shows. Run by the README's start command (mvn test -Dtest=Baslat).
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

	@Test
	public void baslat() throws Exception {
		TwitterSunucusu.baslat();
		Robolectric.buildActivity(BaslangicEkraniActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup();
		Application app = RuntimeEnvironment.getApplication();
		Intent sonraki = null;
		for (int i = 0; i < 100 && sonraki == null; i++) {
			Thread.sleep(100);
			sonraki = shadowOf(app).getNextStartedActivity();
		}
		@SuppressWarnings("unchecked")
		Class<Activity> ekran = (Class<Activity>) Class.forName(sonraki.getComponent().getClassName());
		Activity acilan = Robolectric.buildActivity(ekran, sonraki).setup().get();
		System.out.println("Screen: " + ekran.getSimpleName());
		yaz(acilan.getWindow().getDecorView());
	}

	private void yaz(View v) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			yaz(((ViewGroup) v).getChildAt(i));
		}
	}
}
