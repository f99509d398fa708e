package com.jalsato.twitterslasher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsato.iskurali.IslemTarihce;
import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import twitterstub.TwitterSunucusu;

/**
 * Runs the app under Robolectric against the Twitter replacement, with the app-wide static state
 * that one screen hands to the next set back as at a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

	protected TwitterSunucusu sunucu;
	protected Application app;

	@Before
	public void hazirla() throws Exception {
		// The server is started once per JVM and shared, so follows and statuses written by
		// earlier tests remain.
		sunucu = TwitterSunucusu.baslat();
		app = RuntimeEnvironment.getApplication();
		// Screens hand data to each other through these statics, which would otherwise keep what
		// an earlier test left in them.
		KisiBilgileri.tekHesap = null;
		EklemeEkraniActivity.secilenler = null;
		EklemeEkraniActivity.hesapDegistiMi = false;
		MetinEkraniActivity.secilen_deger = "";
		MetinEkraniActivity.sonuc = 0;
		MetinEkraniActivity.seciliText = null;
		GondermeEkraniActivity.tarihce = new Stack<IslemTarihce>();
	}

	/** Stores the accounts of these screen names the way the app's sign-in does. */
	protected void hesapKaydet(String... ekranAdlari) throws Exception {
		for (String ekranAdi : ekranAdlari) {
			// erisim[0] is the token and erisim[1] the secret.
			String[] erisim = sunucu.erisimVer(ekranAdi);
			TwitterIslemleri twIslem = new TwitterIslemleri();
			twIslem.TwitterveAccesTokenNesneOlustur(erisim[0], erisim[1]);
			// A throwaway created activity serves only as the Context the save needs.
			twIslem.HesapBilgileriniKaydet(Robolectric.buildActivity(Activity.class).create().get());
		}
	}

	protected List<HesapBilgileri> kayitliHesaplar() {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		TS_Db_Helper veritabani = new TS_Db_Helper(act);
		List<HesapBilgileri> hesaplar = new ArrayList<HesapBilgileri>();
		veritabani.HesapBilgileriniGoster(veritabani.HesapBilgileriniGetir(veritabani, act), hesaplar);
		return hesaplar;
	}

	protected <T extends Activity> T ac(Class<T> ekran, Intent intent) {
		return Robolectric.buildActivity(ekran, intent).setup().get();
	}

	/** Runs the main looper while the app's own threads work, until kosul holds (10 s at most). */
	protected void bekle(BooleanSupplier kosul) throws InterruptedException {
		boolean oldu = kosul.getAsBoolean();
		// 500 rounds of 20 ms give the 10 s limit. The sleep lets the app's own threads run in
		// real time, while idleFor advances the looper clock so delayed posts run too.
		for (int i = 0; i < 500 && !oldu; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			oldu = kosul.getAsBoolean();
		}
		assertTrue(oldu);
	}

	/** The next screen that the app starts, waited for. */
	protected Intent sonrakiEkran() throws InterruptedException {
		final Intent[] sonraki = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so it is kept here once found.
		bekle(() -> (sonraki[0] = shadowOf(app).getNextStartedActivity()) != null);
		return sonraki[0];
	}

	/** Clicks the control that shows this text, as a user would. */
	protected void tikla(View kok, String metin) {
		bul(kok, metin).performClick();
		// Idling runs whatever the click posted before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View bul(View v, String metin) {
		// contentEquals compares any CharSequence, spanned text included. The search is
		// depth-first and returns the first match; it returns null if nothing matches, so tikla
		// then fails with a NullPointerException.
		if (v instanceof TextView && metin.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View bulunan = bul(((ViewGroup) v).getChildAt(i), metin);
			if (bulunan != null) {
				return bulunan;
			}
		}
		return null;
	}
}
