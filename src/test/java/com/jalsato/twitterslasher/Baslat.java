package com.jalsato.twitterslasher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start, with Robolectric as the host: with the Twitter replacement running, launches
 * the launcher activity, waits for the splash to hand on, and prints the screen that opened with
 * the texts it shows. The README's start command runs it (mvn -q test -Dtest=Baslat).
 */
public class Baslat extends UygulamaTesti {

	@Test
	public void baslat() throws Exception {
		ac(BaslangicEkraniActivity.class, new Intent(Intent.ACTION_MAIN));
		// The splash's started intent names the next screen, and that screen is opened with the
		// same intent.
		Intent sonraki = sonrakiEkran();
		@SuppressWarnings("unchecked")
		Class<Activity> ekran = (Class<Activity>) Class.forName(sonraki.getComponent().getClassName());
		System.out.println("Screen: " + ekran.getSimpleName());
		yaz(ac(ekran, sonraki).getWindow().getDecorView());
	}

	private void yaz(View v) {
		// Only non-empty texts are printed. The walk goes depth-first through every ViewGroup.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			yaz(((ViewGroup) v).getChildAt(i));
		}
	}
}
