/*
 * Follows sign-in through the browser round trip: the sign-in button opens a VIEW intent, the
 * authorisation page's redirect for deniz gives the callback, which must resolve back to the
 * sign-in screen, and handling it saves one account with its name, handle, id and a non-empty
 * picture before the text screen opens.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.jalsato.twetter.islemleri.HesapBilgileri;

import org.junit.Test;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class GirisEkraniTest extends UygulamaTesti {

	@Test
	public void tarayicidanDonusHesabiKaydederVeMetinEkraniniAcar() throws Exception {
		ac(GirisEkraniActivity.class, null).findViewById(R.id.btnsignin).performClick();
		Intent tarayici = sonrakiEkran();
		assertEquals(Intent.ACTION_VIEW, tarayici.getAction());

		HttpURLConnection sayfa = (HttpURLConnection) new URL(tarayici.getDataString()
				+ "&screen_name=deniz").openConnection();
		// Redirects are not followed so the Location header, the callback address, can be read.
		sayfa.setInstanceFollowRedirects(false);
		Intent geriCagri = new Intent(Intent.ACTION_VIEW, Uri.parse(sayfa.getHeaderField("Location")));
		// The callback must be matched by the sign-in screen's intent filter, or returning from
		// the browser would reach no screen.
		assertEquals(GirisEkraniActivity.class.getName(),
				app.getPackageManager().resolveActivity(geriCagri, 0).activityInfo.name);
		ac(GirisEkraniActivity.class, geriCagri);

		assertEquals(MetinEkraniActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
		List<HesapBilgileri> hesaplar = kayitliHesaplar();
		assertEquals(1, hesaplar.size());
		assertEquals("Deniz Yilmaz", hesaplar.get(0).getAdiSoyadi());
		assertEquals("deniz", hesaplar.get(0).getKullanici_adi_Idsiz());
		assertEquals("42", hesaplar.get(0).getKullaniciAdi());
		// The picture is stored as a file, so a non-zero size shows it was downloaded.
		assertTrue(new File(hesaplar.get(0).getResimYolu()).length() > 0);
	}
}
