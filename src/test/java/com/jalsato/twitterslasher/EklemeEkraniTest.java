/*
 * Walks the add screen end to end: the account strip, two trend tabs and two paged people tabs,
 * one pick in each trend tab and one in the followings tab, then the too-long check on OK, the
 * text that goes back to the text screen, and Back discarding the choice.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalsato.listview.islemleri.EndlessListView;
import com.jalsato.twetter.islemleri.TopTrendBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class EklemeEkraniTest extends UygulamaTesti {

	@Test
	public void gundemlerVeSayfaSayfaKisilerSecilenlerMetneDoner() throws Exception {
		hesapKaydet("deniz", "ayse");
		MetinEkraniActivity metin = ac(MetinEkraniActivity.class, null);
		tikla(metin.getWindow().getDecorView(), metin.getString(R.string.ekle));
		Intent ekle = sonrakiEkran();
		EklemeEkraniActivity ekleme = ac(EklemeEkraniActivity.class, ekle);

		LinearLayout serit = ekleme.findViewById(R.id.ll_tg_button);
		// The strip holds two views here, and the second must show a decoded picture.
		assertEquals(2, serit.getChildCount());
		assertNotNull(((BitmapDrawable) ((ImageView) serit.getChildAt(1)).getDrawable()).getBitmap());

		// Expected first trend of tab 0 and tab 1; each is ticked as it is checked.
		String[] ilkGundem = { "#winter", "#istanbul" };
		for (int sekme = 0; sekme < 2; sekme++) {
			ekleme.getTabHost().setCurrentTab(sekme);
			final ListView gundem = ekleme.getCurrentActivity().findViewById(R.id.lv_toptrend);
			bekle(() -> gundem.getChildCount() > 0);
			assertEquals(ilkGundem[sekme], ((TopTrendBilgileri) gundem.getAdapter().getItem(0)).getKonu());
			gundem.getChildAt(0).findViewById(R.id.chcboxpeople).performClick();
		}

		for (int sekme = 2; sekme < 4; sekme++) {
			ekleme.getTabHost().setCurrentTab(sekme);
			final EndlessListView kisiler = ekleme.getCurrentActivity().findViewById(R.id.lv_friends);
			bekle(() -> kisiler.getChildCount() > 0);
			// Twenty rows form the first page; scrolling to row 19 later asks for the next one.
			assertEquals(20, kisiler.getAdapter().getCount());
			ImageView resim = kisiler.getChildAt(0).findViewById(R.id.ivfriendimg);
			bekle(() -> ((BitmapDrawable) resim.getDrawable()).getBitmap() != null);
			if (sekme == 2) {
				// a next page that fails adds nothing and ends the loading; the followings tab makes
				// a working client again
				new TwitterIslemleri().TwitterveAccesTokenNesneOlustur("1-gecersiz", "gecersiz");
				// Row 19 is the last of the first page, so selecting it starts a next-page load
				// with the broken client.
				kisiler.setSelection(19);
				// isLoading is private, so it is read by reflection; the count check after it
				// shows the failed page added no rows.
				bekle(() -> kisiler.getFooterViewsCount() == 0
						&& ReflectionHelpers.<Boolean>getField(kisiler, "isLoading"));
				assertEquals(20, kisiler.getAdapter().getCount());
				continue;
			}
			// scrolled to the bottom: the next page in and its loading row gone; how many came
			// depends on whom earlier tests made the account follow on the shared Twitter replacement
			kisiler.setSelection(19);
			bekle(() -> kisiler.getFooterViewsCount() == 0 && kisiler.getAdapter().getCount() > 20);
		}
		// After the loop the current tab is the last one, index 3.
		EndlessListView takipEdilenler = ekleme.getCurrentActivity().findViewById(R.id.lv_friends);
		takipEdilenler.setSelection(0);
		bekle(() -> takipEdilenler.getFirstVisiblePosition() == 0);
		takipEdilenler.getChildAt(0).findViewById(R.id.chcboxpeople).performClick();
		// An over-long tag, a hash and 100 letters, is put straight into the shared selection to
		// trip the length check on OK.
		EklemeEkraniActivity.secilenler.add("#" + "x".repeat(100));

		tikla(ekleme.getWindow().getDecorView(), ekleme.getString(R.string.tamam));
		assertEquals(ekleme.getString(R.string.cokUzun), ShadowToast.getTextOfLatestToast());
		// OK shows the cokUzun toast and leaves the three real picks, the over-long entry gone.
		assertEquals(3, EklemeEkraniActivity.secilenler.size());
		// The result is delivered by hand as cancelled; the text screen still shows the two trends
		// and the first followed account.
		shadowOf(metin).receiveResult(ekle, Activity.RESULT_CANCELED, null);
		assertEquals("#winter #istanbul @ayse", MetinEkraniActivity.txtTrendsPeople.getText().toString());

		// Reopening with the same intent and pressing Back clears secilen_deger and finishes the
		// screen.
		EklemeEkraniActivity tekrar = ac(EklemeEkraniActivity.class, ekle);
		tikla(tekrar.getWindow().getDecorView(), tekrar.getString(R.string.geri));
		assertEquals("", MetinEkraniActivity.secilen_deger);
		assertTrue(tekrar.isFinishing());
	}
}
