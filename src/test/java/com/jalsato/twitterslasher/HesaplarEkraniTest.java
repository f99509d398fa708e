/*
 * Deletes both saved accounts from the accounts screen, confirming each with the positive button,
 * and checks after each that the list and the stored accounts shrink together; with none left,
 * Back opens sign-in.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HesaplarEkraniTest extends UygulamaTesti {

	@Test
	public void evetleSilmeSatiriVeKaydiKaldirirHesapKalmayincaGeriGirisiAcar() throws Exception {
		hesapKaydet("deniz", "ayse");
		HesaplarEkraniActivity hesaplar = ac(HesaplarEkraniActivity.class, null);
		ListView liste = hesaplar.findViewById(R.id.lvHesaplar);
		bekle(() -> liste.getChildCount() == 2);
		assertEquals("@ayse", ((TextView) liste.getChildAt(1).findViewById(R.id.tv_friend_uname))
				.getText().toString());

		for (int kalan = 1; kalan >= 0; kalan--) {
			// Row 0 is deleted on each pass; kalan is the count expected afterwards, 1 then 0.
			liste.getChildAt(0).findViewById(R.id.btnSil).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Running the queued main-thread work lets the deletion finish before counting.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(kalan, liste.getAdapter().getCount());
			assertEquals(kalan, kayitliHesaplar().size());
			final int satir = kalan;
			bekle(() -> liste.getChildCount() == satir);
		}
		hesaplar.onBackPressed();
		assertEquals(GirisEkraniActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
	}
}
