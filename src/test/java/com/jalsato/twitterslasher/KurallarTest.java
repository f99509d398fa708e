/*
 * Checks the app's rules without driving full screens: how text is split into lettered parts with
 * mentions and links, the numbering prefixes, saving accounts keyed by user id, country woeids
 * loaded through a signed-in client, how the followers list is replaced or extended, the
 * no-connection alert, and the drop-down's selected-accounts label.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.jalsato.iskurali.ProgramLoading;
import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.listview.islemleri.DropDownListAdapter;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twetter.islemleri.TweetBilgileri;
import com.jalsato.twetter.islemleri.TweetFormatIslemleri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import twitter4j.Twitter;

public class KurallarTest extends UygulamaTesti {

	/**
	 * Renders each part as its letter tag, a colon and its text, so one assertion shows order and
	 * content together.
	 */
	private static List<String> metinler(List<TweetBilgileri> tweetler) {
		List<String> metinler = new ArrayList<String>();
		for (TweetBilgileri tweet : tweetler) {
			metinler.add(tweet.getSira() + ":" + tweet.getMetin());
		}
		return metinler;
	}

	@Test
	public void tweetBolKisileriIlkParcayaYaDaHerParcayaKoyar() {
		TweetBilgileri ilkte = new TweetBilgileri();
		// Limit 14: when only the first part carries @ali, later parts hold three words such as "
		// uc dort bes"; each part that carries it holds two.
		ilkte.TweetBol("bir iki uc dort bes alti", 14, false, "@ali");
		assertEquals(Arrays.asList("a:@ali bir iki", "b: uc dort bes", "c: alti"),
				metinler(ilkte.getListe()));

		TweetBilgileri hepsinde = new TweetBilgileri();
		hepsinde.TweetBol("bir iki uc dort bes alti", 14, true, "@ali");
		assertEquals(Arrays.asList("a:@ali bir iki", "b:@ali uc dort", "c:@ali bes alti"),
				metinler(hepsinde.getListe()));
	}

	@Test
	public void baglantiBolerkenTekKelimeSayilirVeGeriKonur() {
		String baglanti = "http://example.com/cok/uzun/bir/adres/ki/tek/basina/sinirdan/uzun";
		TweetBilgileri tb = new TweetBilgileri();
		// A link longer than the limit of 40 still stays whole, with its neighbouring words, in
		// one part.
		tb.TweetBol("bak " + baglanti + " simdi", 40, false, "");
		assertEquals(Arrays.asList("a: bak " + baglanti + " simdi"), metinler(tb.getListe()));
		// getUzunluk is 130 minus the length of the part with its link replaced by a fixed
		// placeholder.
		assertEquals(String.valueOf(130 - " bak WEBADRES_VAR_23KARAKTER simdi".length()),
				tb.getListe().get(0).getUzunluk());

		TweetBilgileri sinirda = new TweetBilgileri();
		sinirda.TweetBol("bak simdi " + baglanti + " gel", 30, false, "");
		// At limit 30 the link cannot join "bak simdi", so it starts the next part and takes "gel"
		// with it.
		assertEquals(Arrays.asList("a: bak simdi", "b: " + baglanti + " gel"), metinler(sinirda.getListe()));

		TweetBilgileri iki = new TweetBilgileri();
		// A www address and an http address in one text both come back unchanged in a single part.
		iki.TweetBol("bak www.ornek.example.org ve " + baglanti, 130, false, "");
		assertEquals(Arrays.asList("a: bak www.ornek.example.org ve " + baglanti), metinler(iki.getListe()));
	}

	@Test
	public void parcaIkiyeYaDaSecilenYerdenBolunur() {
		TweetBilgileri tb = new TweetBilgileri();
		// tweeti2yeBol halves the text by words and tags the halves with the given letter plus a
		// and b.
		assertEquals(Arrays.asList("ba: bir iki uc", "bb: dort bes alti"),
				metinler(tb.tweeti2yeBol("bir iki uc dort bes alti", "b")));
		String baglanti = "https://ornek.example.org/a";
		// The link stays whole at the start of the second half.
		assertEquals(Arrays.asList("da: bir iki uc dort bes alti", "db: " + baglanti + " yedi sekiz"),
				metinler(tb.tweeti2yeBol("bir iki uc dort bes alti " + baglanti + " yedi sekiz", "d")));
		// Here no split happens and a single part "ea" comes back.
		assertEquals(Arrays.asList("ea: aa bb cc dd " + baglanti),
				metinler(tb.tweeti2yeBol("aa bb cc dd " + baglanti, "e")));
		// Characters 4 to 7 are "iki": the rest, with both spaces kept, becomes part ca and the
		// selection part cb.
		assertEquals(Arrays.asList("ca:bir  uc", "cb:iki"),
				metinler(tb.secilenTweetiBol("bir iki uc", "iki", 4, 7, "c")));
	}

	@Test
	public void numaralarParcaVeToplamaGoreYazilir() {
		assertEquals("3/12 ", TweetFormatIslemleri.Bir_Bolu_N(3, 12));
		assertEquals("(3/12) ", TweetFormatIslemleri.Bir_Bolu_N_Parantez(3, 12));
		assertEquals("3 of 12 ", TweetFormatIslemleri.Bir_Of_N(3, 12));
		assertEquals("3-) ", TweetFormatIslemleri.Bir_To_N(3));
		// Cases cover the subtractive forms 4, 9, 40 and 99, and several of them at once in 1994.
		String[] romen = { "i", "ii", "iv", "ix", "xiv", "xl", "xcix", "mcmxciv" };
		int[] sayi = { 1, 2, 4, 9, 14, 40, 99, 1994 };
		for (int i = 0; i < sayi.length; i++) {
			assertEquals(romen[i] + "-) ", TweetFormatIslemleri.Romen_Bir_ToN(sayi[i]));
		}
	}

	@Test
	public void ayniHesapGuncellenirBaskasiEklenir() {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		TS_Db_Helper veritabani = new TS_Db_Helper(act);
		// Saving user 42 twice updates its name in place; user 43 adds a second row.
		veritabani.HesapEkle(hesap("42", "Deniz"), veritabani, act);
		veritabani.HesapEkle(hesap("42", "Deniz Yilmaz"), veritabani, act);
		veritabani.HesapEkle(hesap("43", "Ayse"), veritabani, act);
		List<HesapBilgileri> hesaplar = kayitliHesaplar();
		assertEquals(2, hesaplar.size());
		assertEquals("Deniz Yilmaz", hesaplar.get(0).getAdiSoyadi());
	}

	private static HesapBilgileri hesap(String kullaniciAdi, String adiSoyadi) {
		HesapBilgileri hesap = new HesapBilgileri();
		hesap.setHesapTuru("twitter");
		hesap.setKullaniciAdi(kullaniciAdi);
		hesap.setAdiSoyadi(adiSoyadi);
		return hesap;
	}

	@Test
	public void ulkeninWoeidiUlkeSatirindanGelir() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		// erisimVer gives the token and secret for deniz; the static twitter client built from
		// them is then read by reflection.
		String[] erisim = sunucu.erisimVer("deniz");
		new TwitterIslemleri().TwitterveAccesTokenNesneOlustur(erisim[0], erisim[1]);
		Twitter twitter = ReflectionHelpers.getStaticField(TwitterIslemleri.class, "twitter");
		TS_Db_Helper veritabani = new TS_Db_Helper(act);
		// Loading twice still leaves five rows, so a repeat adds no duplicate countries.
		veritabani.TwitterUlkeBilgileriniGetir(twitter, act, veritabani);
		veritabani.TwitterUlkeBilgileriniGetir(twitter, act, veritabani);

		assertEquals(23424977, veritabani.WoeidIdGoster(veritabani.UlkeWoeidGetir("US", veritabani, act)));
		assertEquals(23424969, veritabani.WoeidIdGoster(veritabani.UlkeWoeidGetir("TR", veritabani, act)));
		// A country with no row gives woeid 0.
		assertEquals(0, veritabani.WoeidIdGoster(veritabani.UlkeWoeidGetir("FR", veritabani, act)));
		assertEquals(5, veritabani.getReadableDatabase().query("TWITTERULKELER", null, null, null,
				null, null, null).getCount());
	}

	@Test
	public void takipciListesiBosIkenDegisirDoluykenEklenir() {
		ProgramLoading load = new ProgramLoading();
		List<KisiBilgileri> ilk = new ArrayList<KisiBilgileri>(Arrays.asList(new KisiBilgileri()));
		// The first call adopts ilk itself; the next appends the two new items to it and null
		// changes nothing, leaving ilk with 3.
		load.setListeFollowers(ilk);
		load.setListeFollowers(Arrays.asList(new KisiBilgileri(), new KisiBilgileri()));
		load.setListeFollowers(null);
		assertSame(ilk, load.getListeFollowers());
		assertEquals(3, ilk.size());

		// After reset the list is null; an empty list set then is replaced by ilk, not extended.
		load.resetListe();
		assertNull(load.getListeFollowers());
		List<KisiBilgileri> bos = new ArrayList<KisiBilgileri>();
		load.setListeFollowers(bos);
		load.setListeFollowers(ilk);
		assertSame(ilk, load.getListeFollowers());
	}

	@Test
	public void baglantiYokkenUyariGosterilir() {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		// Clearing the active network makes the connection check fail.
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		new TwitterIslemleri().BaglantiBilgileriniKontrolEt(act);
		assertEquals("Please connect to working Internet connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void secilenHesaplarEtiketiAcilipKapanir() {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		TextView etiket = new TextView(act);
		etiket.setText(R.string.hesapSec);
		DropDownListAdapter adapter = new DropDownListAdapter(act, new ArrayList<HesapBilgileri>(), etiket, act);
		// metniSetEt toggles a handle: a new one is appended after a space, a repeat removes it,
		// and removing the last brings back the hesapSec prompt.
		adapter.metniSetEt("@deniz");
		assertEquals("@deniz", etiket.getText().toString());
		adapter.metniSetEt("@ayse");
		assertEquals("@deniz @ayse", etiket.getText().toString());
		adapter.metniSetEt("@deniz");
		assertEquals("@ayse", etiket.getText().toString());
		adapter.metniSetEt("@ayse");
		assertEquals(act.getString(R.string.hesapSec), etiket.getText().toString());
	}
}
