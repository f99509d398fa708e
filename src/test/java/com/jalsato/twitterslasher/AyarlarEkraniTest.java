/*
 * Checks the settings screen's five rows with two saved accounts: the first two open the accounts
 * and sign-in screens, the next two make every account follow and post the app's message, and the
 * last starts nothing.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class AyarlarEkraniTest extends UygulamaTesti {

	@Test
	public void satirlarEkranAcarTakipVeBahsetHerHesaptanYapilir() throws Exception {
		hesapKaydet("deniz", "ayse");
		AyarlarEkraniActivity ayarlar = ac(AyarlarEkraniActivity.class, null);
		ListView liste = ayarlar.findViewById(R.id.lvAyarlar);
		// Clicks wait until all five rows are laid out.
		bekle(() -> liste.getChildCount() == 5);

		liste.performItemClick(liste.getChildAt(0), 0, 0);
		assertEquals(HesaplarEkraniActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
		liste.performItemClick(liste.getChildAt(1), 1, 1);
		assertEquals(GirisEkraniActivity.class.getName(), sonrakiEkran().getComponent().getClassName());

		// Counting the writes first keeps this test's four apart from whatever earlier tests left
		// on the shared server.
		int once = sunucu.yazilanlar().size();
		liste.performItemClick(liste.getChildAt(2), 2, 2);
		liste.performItemClick(liste.getChildAt(3), 3, 3);
		List<String> yazilanlar = sunucu.yazilanlar().subList(once, once + 4);
		assertEquals(Arrays.asList("follow @deniz -> @tweet_slasher", "follow @ayse -> @tweet_slasher"),
				yazilanlar.subList(0, 2));
		String mesaj = ayarlar.getString(R.string.mesaj);
		// The message is used inside a regex, so it has to contain no pattern characters for these
		// matches to hold.
		assertTrue(yazilanlar.get(2).matches("status \\d+ by @deniz: " + mesaj));
		assertTrue(yazilanlar.get(3).matches("status \\d+ by @ayse: " + mesaj));

		liste.performItemClick(liste.getChildAt(4), 4, 4);
		// The fifth row must start no activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
