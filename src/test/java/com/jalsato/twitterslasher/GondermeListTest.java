/*
 * Drives the sending list through each kind of edit and then undoes them all: splitting a part,
 * splitting off a selection, deleting, a split of a whole selection that changes nothing, editing,
 * inserting a part, and splitting at an edit dialog's selection. Before each recorded edit the
 * texts are pushed onto a local stack, and each Undo click must restore the top one until Undo
 * hides.
 */
package com.jalsato.twitterslasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsato.iskurali.SelectableTextViewer;
import com.jalsato.twetter.islemleri.TweetBilgileri;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class GondermeListTest extends UygulamaTesti {

	/**
	 * Screen under test, shared with the helpers.
	 */
	private GondermeEkraniActivity gonderme;

	@Test
	public void bolAyirSilDuzenleEkleVeHerBiriGeriAlinir() throws Exception {
		gonderme = ac(GondermeEkraniActivity.class, new Intent()
				.putExtra("METIN", "Bu uzun metin iki parcaya bolunecek kadar uzun yazildi ve her"
						+ " parcasi ayri bir tweet olarak gonderilecek; sonra parcalar uzerinde"
						+ " bolme silme duzenleme ve ekleme yapilip hepsi geri alinacak")
				.putExtra("KISILER", "").putExtra("TWITTERSABLONU", "1/N"));
		// The 1/N template and this text start with two parts.
		assertEquals(2, gonderme.tweetler.size());
		Stack<List<String>> onceki = new Stack<List<String>>();

		onceki.push(metinler());
		satir(0, R.id.btnArti).performClick();
		assertEquals(3, gonderme.tweetler.size());

		onceki.push(metinler());
		SelectableTextViewer secim = (SelectableTextViewer) satirGorunumu(1).findViewById(R.id.etText);
		// With the first five characters selected, plus splits off just that span as a new part
		// after row 1.
		secim.setSelection(0, 5);
		((View) secim.getParent()).findViewById(R.id.btnArti).performClick();
		assertEquals(4, gonderme.tweetler.size());
		assertEquals(onceki.peek().get(1).substring(0, 5), gonderme.tweetler.get(2).getMetin());
		// The undo record names row 1 as the part that was split.
		assertEquals(1, GondermeEkraniActivity.tarihce.peek().getTweetPosition());

		onceki.push(metinler());
		satir(0, R.id.btnEksi).performClick();
		// Deleting row 0 shifts the rest up.
		assertEquals(onceki.peek().subList(1, 4), metinler());

		// Splitting off the whole text changes nothing and adds no undo step, so no snapshot is
		// pushed; otherwise the undo loop would pair the wrong states.
		SelectableTextViewer butun = (SelectableTextViewer) satirGorunumu(1).findViewById(R.id.etText);
		butun.selectAll();
		((View) butun.getParent()).findViewById(R.id.btnArti).performClick();
		assertEquals(onceki.peek().subList(1, 4), metinler());

		onceki.push(metinler());
		satir(1, R.id.btnDuzenle).performClick();
		diyalogaYaz("duzeltilmis parca");
		assertEquals("duzeltilmis parca", gonderme.tweetler.get(1).getMetin());
		// An edit is recorded as not a split.
		assertFalse(GondermeEkraniActivity.tarihce.peek().isTweetBolunduMu());

		onceki.push(metinler());
		satir(1, R.id.btnYeni).performClick();
		diyalogaYaz("yeni parca");
		assertEquals("yeni parca", gonderme.tweetler.get(2).getMetin());
		// Five undo steps so far: two splits, a delete, an edit and an insert.
		assertEquals("5", GondermeEkraniActivity.txtGeriSayisi.getText().toString());

		onceki.push(metinler());
		satir(0, R.id.btnDuzenle).performClick();
		EditText duzenleme = ShadowDialog.getLatestDialog().findViewById(R.id.etYeniText);
		duzenleme.setText("once sonra ayrilan");
		// Characters 11 to 18 are "ayrilan"; OK with a selection splits the edited text there, and
		// "once sonra " keeps its trailing space.
		duzenleme.setSelection(11, 18);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnTamam).performClick();
		assertEquals(Arrays.asList("once sonra ", "ayrilan"), metinler().subList(0, 2));

		// Six snapshots were pushed; each Undo must bring back the newest remaining one.
		while (!onceki.isEmpty()) {
			GondermeEkraniActivity.bntUndo.performClick();
			assertEquals(onceki.pop(), metinler());
		}
		// With the history empty the Undo button is hidden.
		assertEquals(View.INVISIBLE, GondermeEkraniActivity.bntUndo.getVisibility());
	}

	private List<String> metinler() {
		List<String> metinler = new ArrayList<String>();
		for (TweetBilgileri tweet : gonderme.tweetler) {
			metinler.add(tweet.getMetin());
		}
		return metinler;
	}

	private View satirGorunumu(int sira) {
		ListView liste = gonderme.findViewById(R.id.lv_gonderme);
		// With no recycled view the adapter builds a fresh row, so its buttons can be clicked
		// without waiting for the list's layout.
		return gonderme.adapter.getView(sira, null, liste);
	}

	private View satir(int sira, int dugme) {
		return satirGorunumu(sira).findViewById(dugme);
	}

	private void diyalogaYaz(String metin) {
		// Fills the latest dialog's text box and confirms it with OK.
		Dialog diyalog = ShadowDialog.getLatestDialog();
		((EditText) diyalog.findViewById(R.id.etYeniText)).setText(metin);
		diyalog.findViewById(R.id.btnTamam).performClick();
	}
}
