/*
 * Checks the launcher screen's routing: with no saved account it opens sign-in, hands shared plain
 * text on to the text screen, and sends the home-screen shortcut broadcast only once over two
 * launches; with an account it goes straight to the text screen.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class BaslangicEkraniTest extends UygulamaTesti {

	@Test
	public void hesapYokkenGirisAcilirPaylasilanMetinGelirKisayolBirKezEklenir() throws Exception {
		Intent paylas = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, " uzun bir metin ");
		Robolectric.buildActivity(BaslangicEkraniActivity.class, paylas).setup();
		assertEquals(GirisEkraniActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
		ac(MetinEkraniActivity.class, null);
		// The shared text arrives with its surrounding spaces trimmed.
		assertEquals("uzun bir metin", MetinEkraniActivity.txtTextField.getText().toString());

		// Second launch: the count below staying one shows the shortcut is added only on the
		// first.
		Robolectric.buildActivity(BaslangicEkraniActivity.class).setup();
		// The started screen is consumed but not checked.
		sonrakiEkran();
		assertEquals(1, Shadows.shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
	}

	@Test
	public void hesapVarkenMetinEkraniAcilir() throws Exception {
		hesapKaydet("deniz");
		Robolectric.buildActivity(BaslangicEkraniActivity.class).setup();
		assertEquals(MetinEkraniActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
	}
}
