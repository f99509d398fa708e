/*
 * Sends a two-part text from two accounts through the sending screen and checks the posts the
 * server recorded: with combining off each account posts both numbered parts, with combining on
 * each account's second part replies to its first. gonder drives the shared path, including the
 * toast that refuses sending before any account is picked.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class GondermeEkraniTest extends UygulamaTesti {

	/**
	 * Its second part must end in "parcaya kalir." for the check on the last part to match.
	 */
	private static final String METIN = "Bu metin iki tweete bolunup secilen her hesaptan gonderilecek"
			+ " kadar uzun; ilk parca yuz otuz karakteri gecmeden biter ve geri kalan kisim ikinci"
			+ " parcaya kalir.";

	@Test
	public void secilenHerHesaptanHerParcaNumarasiylaGonderilir() throws Exception {
		List<String> yazilanlar = gonder(false);
		assertEquals(4, yazilanlar.size());
		// Two spaces after 1/2: one ends the numbering prefix and one starts the part's own text.
		assertTrue(yazilanlar.get(0).matches("status \\d+ by @deniz: 1/2  Bu metin.*"));
		assertTrue(yazilanlar.get(1).matches("status \\d+ by @deniz: 2/2  .*parcaya kalir\\."));
		assertTrue(yazilanlar.get(2).matches("status \\d+ by @ayse: 1/2 .*"));
		assertTrue(yazilanlar.get(3).matches("status \\d+ by @ayse: 2/2 .*"));
		// A successful send clears the text field.
		assertEquals("", MetinEkraniActivity.txtTextField.getText().toString());
	}

	@Test
	public void birlestirilinceParcalarHerHesaptaYanitZinciriOlur() throws Exception {
		List<String> yazilanlar = gonder(true);
		assertEquals(4, yazilanlar.size());
		for (int hesap = 0; hesap < 4; hesap += 2) {
			// The second word of a write is the new post's id; for each account it must be the
			// reply target of that account's second part.
			String ilkId = yazilanlar.get(hesap).split(" ")[1];
			assertFalse(yazilanlar.get(hesap).contains("in reply to"));
			assertTrue(yazilanlar.get(hesap + 1).contains(" in reply to " + ilkId + ": 2/2 "));
		}
		// Sending unticks the combine box again.
		assertFalse(MetinEkraniActivity.checkCombine.isChecked());
	}

	/** Writes METIN on the text screen and sends it from deniz and ayse; returns the writes. */
	private List<String> gonder(boolean birlestir) throws Exception {
		hesapKaydet("deniz", "ayse");
		MetinEkraniActivity metin = ac(MetinEkraniActivity.class, null);
		MetinEkraniActivity.txtTextField.setText(METIN);
		MetinEkraniActivity.checkCombine.setChecked(birlestir);
		metin.findViewById(R.id.btnAna).performClick();
		GondermeEkraniActivity gonderme = ac(GondermeEkraniActivity.class, sonrakiEkran());
		View ekran = gonderme.getWindow().getDecorView();

		tikla(ekran, gonderme.getString(R.string.gonder));
		// Sending with no account chosen is refused with a prompt to pick one.
		assertEquals(gonderme.getString(R.string.hesapSec), ShadowToast.getTextOfLatestToast());

		tikla(ekran, gonderme.getString(R.string.hesapSec));
		// pw is private, so the popup is reached by reflection.
		PopupWindow pencere = ReflectionHelpers.getField(gonderme, "pw");
		ListView hesaplar = pencere.getContentView().findViewById(R.id.dropDownList);
		bekle(() -> hesaplar.getChildCount() == 2);
		hesaplar.getChildAt(0).findViewById(R.id.chcboxpeople).performClick();
		hesaplar.getChildAt(1).findViewById(R.id.chcboxpeople).performClick();
		assertEquals("@deniz @ayse", ((TextView) gonderme.findViewById(R.id.SelectBox)).getText().toString());

		// Writes are counted first so only this send's are returned.
		int once = sunucu.yazilanlar().size();
		tikla(ekran, gonderme.getString(R.string.gonder));
		Dialog gonderim = ShadowDialog.getLatestDialog();
		View kapat = gonderim.findViewById(R.id.btnKapat);
		// Waiting for the close button to show waits for the send to finish before its toast is
		// read.
		bekle(() -> kapat.getVisibility() == View.VISIBLE);
		assertEquals(gonderme.getString(R.string.gonderildi), ShadowToast.getTextOfLatestToast());
		kapat.performClick();
		assertTrue(gonderme.isFinishing());
		return sunucu.yazilanlar().subList(once, sunucu.yazilanlar().size());
	}
}
