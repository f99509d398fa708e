/*
 * Tests the text-entry screen under Robolectric by driving its widgets and checking what the
 * screen shows and what it passes on. The text field and the combine checkbox are static fields of
 * MetinEkraniActivity and are used directly. The base class resets the screen's static state
 * before each test, so values from one test do not carry over to the next.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MetinEkraniTest extends UygulamaTesti {

	@Test
	public void sayacYaziyiIzlerBosMetinUyarilirGitGondermeEkraniniAcar() throws Exception {
		MetinEkraniActivity metin = ac(MetinEkraniActivity.class, null);
		TextView sayac = metin.findViewById(R.id.tvIslemSayisi);
		metin.findViewById(R.id.btnAna).performClick();
		// Clicking the main button while the text is empty shows the tweetYaz string as a toast
		// instead of moving on.
		assertEquals(metin.getString(R.string.tweetYaz), ShadowToast.getTextOfLatestToast());

		MetinEkraniActivity.txtTextField.setText("Merhaba dunya");
		// The counter shows the text's length: "Merhaba dunya" is 7 + 1 + 5 = 13 characters.
		assertEquals("13", sayac.getText().toString());
		assertEquals(View.VISIBLE, sayac.getVisibility());
		MetinEkraniActivity.txtTextField.setText("");
		// Empty text hides the counter with INVISIBLE, not GONE, so it still takes up its space in
		// the layout.
		assertEquals(View.INVISIBLE, sayac.getVisibility());

		MetinEkraniActivity.txtTextField.setText("Uzun bir metin");
		MetinEkraniActivity.txtTrendsPeople.setText("@ali");
		((CheckBox) metin.findViewById(R.id.checkBox)).setChecked(true);
		((Spinner) metin.findViewById(R.id.comboFormat)).setSelection(2);
		metin.findViewById(R.id.btnAna).performClick();
		// The extras are read from the intent that the click started, so each key below is what
		// the sending screen receives.
		Bundle ekler = sonrakiEkran().getExtras();
		assertEquals("Uzun bir metin", ekler.getString("METIN"));
		assertEquals("@ali", ekler.getString("KISILER"));
		// Checking checkBox sets HEPSINDEMI to true.
		assertTrue(ekler.getBoolean("HEPSINDEMI"));
		// Spinner position 2 arrives as the template "(1/x)".
		assertEquals("(1/x)", ekler.getString("TWITTERSABLONU"));
		// COMBINE stays false because checkCombine is never touched in this test.
		assertFalse(ekler.getBoolean("COMBINE"));
	}

	@Test
	public void birlestirmeOnceSorarIptalIsaretiKaldirir() {
		ac(MetinEkraniActivity.class, null);
		MetinEkraniActivity.checkCombine.performClick();
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(soru.isShowing());
		soru.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The looper is idled so the negative button's handler has run before the checkbox is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MetinEkraniActivity.checkCombine.isChecked());
	}
}
