/*
 * Shows each tweet as a list row that offers four actions: split, delete, edit and insert a new
 * tweet after it. Each action changes the backing list and fills the pending-record fields below.
 * It then calls tarihceyiSetle, which pushes an IslemTarihce onto the static stack
 * GondermeEkraniActivity.tarihce, clears those fields, and shows or hides the undo button and its
 * counter. The pending fields belong to the adapter, not to a row, so all rows share them and each
 * handler fills them right before its own tarihceyiSetle call. Before any action an ad may be
 * shown, depending on the history size.
 */
package com.jalsato.listview.islemleri;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.jalsato.iskurali.IslemTarihce;
import com.jalsato.iskurali.SelectableTextViewer;
import com.jalsato.twetter.islemleri.TweetBilgileri;
import com.jalsato.twitterslasher.GondermeEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.util.List;

public class GondermeList extends ArrayAdapter<TweetBilgileri> {

	private final Activity context;
	private final List<TweetBilgileri> tweetler;

	/**
	 * This field and the six after it describe the action in progress. Handlers set them and
	 * tarihceyiSetle copies them into one history record and then resets them to false, null or 0.
	 */
	private boolean tweetBolunduMu;
	private TweetBilgileri orginalTweet;
	private TweetBilgileri degisenTweet;
	private TweetBilgileri yeniTweet;
	private boolean tweetSilindiMi;
	private boolean yeniTweetMi;
	private int tweetPosition;

	/**
	 * Created in the constructor and reused by ReklamiAc for every later ad.
	 */
	private StartAppAd startAppAd = null;

	public GondermeList(Activity context, List<TweetBilgileri> tweetler) {

		super(context, R.layout.row_gonderme, tweetler);

		this.context = context;

		this.tweetler = tweetler;

		// showAd then loadAd run as soon as the adapter is built, the same pair of calls ReklamiAc
		// makes.
		startAppAd = new StartAppAd(context);

		startAppAd.showAd();
		startAppAd.loadAd();

	}

	/**
	 * True when the history size is a positive multiple of five. For example 5 and 10 pass, 0
	 * fails the >= 5 test and 7 fails the modulo. The check runs before the action is recorded, so
	 * repeated clicks that add no record while the size stays at 5 show an ad each time.
	 */
	private boolean ReklamAcilsiniMi() {
		if (GondermeEkraniActivity.tarihce.size() >= 5
				&& GondermeEkraniActivity.tarihce.size() % 5 == 0)
			return true;
		else
			return false;
	}

	private void ReklamiAc() {
		startAppAd.showAd();
		startAppAd.loadAd();
		// Reopens the gate that every button handler checks before acting.
		islemYapilsinMi = true;
	}

	/**
	 * Pushes a record only when degisenTweet is set, so an action that changed nothing leaves no
	 * history entry. The pending fields, the undo button and the counter are reset either way.
	 */
	private void tarihceyiSetle() {

		if (degisenTweet != null) {
			IslemTarihce islem = new IslemTarihce();

			islem.setTweetBolunduMu(tweetBolunduMu);
			islem.setOrginalTweet(orginalTweet);
			islem.setDegisenTweet(degisenTweet);
			islem.setYeniTweet(yeniTweet);
			islem.setTweetSilindiMi(tweetSilindiMi);
			islem.setYeniTweetMi(yeniTweetMi);
			islem.setTweetPosition(tweetPosition);

			GondermeEkraniActivity.tarihce.push(islem);
		}

		tweetBolunduMu = false;
		orginalTweet = null;
		degisenTweet = null;
		yeniTweet = null;
		tweetSilindiMi = false;
		yeniTweetMi = false;
		tweetPosition = 0;

		// With an empty stack the undo button and counter are hidden. Otherwise the counter shows
		// the stack size, so after a third push it reads "3".
		if (GondermeEkraniActivity.tarihce.size() == 0) {
			GondermeEkraniActivity.bntUndo.setVisibility(View.INVISIBLE);
			GondermeEkraniActivity.txtGeriSayisi.setVisibility(View.INVISIBLE);
		} else {
			GondermeEkraniActivity.bntUndo.setVisibility(View.VISIBLE);
			GondermeEkraniActivity.txtGeriSayisi.setVisibility(View.VISIBLE);
			GondermeEkraniActivity.txtGeriSayisi.setText(String
					.valueOf(GondermeEkraniActivity.tarihce.size()));
		}
	}

	/**
	 * Replaces the tweet at position with metin less the selection and inserts the selection right
	 * after it. The split result must hold at least two items, or get(1) throws.
	 */
	public void secilenMetniBol(int position, TweetBilgileri yeniTb, String metin,
			int baslangic, int bitis, String secilen) {
		// Holds the row's tweet as captured when the row was built, before the list entry at
		// position is replaced.
		orginalTweet = yeniTb;
		tweetPosition = position;

		List<TweetBilgileri> yeniTweetler = yeniTb.secilenTweetiBol(metin, secilen,
				baslangic, bitis, yeniTb.getSira());

		tweetler.set(position, yeniTweetler.get(0));

		degisenTweet = yeniTweetler.get(0);

		yeniTweet = yeniTweetler.get(1);

		// Inserting at position + 1 shifts every later tweet down by one. Rows already on screen
		// keep their old positions until notifyDataSetChanged rebuilds them.
		tweetler.add(position + 1, yeniTweet);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call and the recycled view is ignored, so each listener
		// closes over the position it was bound with.
		View rowView = inflater.inflate(R.layout.row_gonderme, null, true);

		// Any exception while building or wiring the row is swallowed, and the row is still
		// returned.
		try {
			final SelectableTextViewer etText = (SelectableTextViewer) rowView
					.findViewById(R.id.etText);

			SpannableStringBuilder builder = new SpannableStringBuilder(
					tweetler.get(position).getMetin());
			etText.setText(builder);

			final ImageButton btnYeni = (ImageButton) rowView
					.findViewById(R.id.btnYeni);
			final ImageButton btnArti = (ImageButton) rowView
					.findViewById(R.id.btnArti);

			// Captured at bind time and recorded as the original tweet by the split and edit
			// paths.
			final TweetBilgileri yeniTb = tweetler.get(position);

			btnArti.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The ad check comes first, so an ad can appear just before the action runs.
					if (ReklamAcilsiniMi()) {
						ReklamiAc();
					}

					if (islemYapilsinMi) {

						// Hide KeyBord
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);

						// The selection bounds come from SelectableTextViewer's own fields, not
						// from an EditText selection.
						int baslangic = etText.mStartSelect;
						int bitis = etText.mEndSelect;

						String secilen = etText.getSelectedText();

						// A blank selection splits the whole text in two. A selection shorter than
						// the trimmed text is cut out by secilenMetniBol. A selection as long as
						// the text changes nothing, and tarihceyiSetle then pushes no record
						// because degisenTweet is still null.
						if (secilen.trim().length() == 0) {
							orginalTweet = yeniTb;
							tweetPosition = position;

							TweetBilgileri tw = new TweetBilgileri();

							List<TweetBilgileri> yeniTweetler = tw.tweeti2yeBol(
									tweetler.get(position).getMetin(),
									tweetler.get(position).getSira());

							// The row shows the first half at once, even if that half is blank.
							etText.setText(new SpannableStringBuilder(
									yeniTweetler.get(0).getMetin()));

							// The replacement and the insert happen only when the first half has
							// non-blank text. An exception here, such as a result with fewer than
							// two items, is caught, and any change already applied stays in place.
							try {
								if (yeniTweetler.get(0).getMetin().trim()
										.length() > 0) {
									tweetler.set(position, yeniTweetler.get(0));
									degisenTweet = yeniTweetler.get(0);
								}
								tw.setMetin(yeniTweetler.get(1).getMetin());
								tw.setSira(yeniTweetler.get(1).getSira());
								tw.setUzunluk(yeniTweetler.get(1).getUzunluk());
								if (yeniTweetler.get(0).getMetin().trim()
										.length() > 0) {
									tweetler.add(position + 1,
											yeniTweetler.get(1));
									yeniTweet = yeniTweetler.get(1);
								}
							} catch (Exception e) {

							}

						} else if (secilen.trim().length() < tweetler.get(
								position).getMetin().trim().length()) {
							secilenMetniBol(position, yeniTb, yeniTb.getMetin(),
									baslangic, bitis, secilen);
						}

						notifyDataSetChanged();
						// Set after the list changes but before tarihceyiSetle, which reads this
						// flag and then clears it.
						tweetBolunduMu = true;

						tarihceyiSetle();

						etText.clearFocus();

					}

				}
			});

			final ImageButton btnEksi = (ImageButton) rowView
					.findViewById(R.id.btnEksi);

			btnEksi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (ReklamAcilsiniMi()) {
						ReklamiAc();
					}

					if (islemYapilsinMi) {

						// Hide KeyBord
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);

						// For a delete, the original and the changed tweet are the same object,
						// and the record keeps the index it was removed from.
						tweetSilindiMi = true;

						orginalTweet = tweetler.get(position);
						degisenTweet = tweetler.get(position);
						tweetPosition = position;

						// The tweet and its index are read before the removal, because afterwards
						// position points at the next tweet.
						tweetler.remove(position);

						notifyDataSetChanged();

						tarihceyiSetle();

					}

				}
			});

			final ImageButton btnDuzenle = (ImageButton) rowView
					.findViewById(R.id.btnDuzenle);
			btnDuzenle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (ReklamAcilsiniMi()) {
						ReklamiAc();
					}

					if (islemYapilsinMi) {

						final Dialog dgDuzenle = new Dialog(context);
						dgDuzenle.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dgDuzenle.setContentView(R.layout.edit_dialog);

						final EditText etYeniText = (EditText) dgDuzenle
								.findViewById(R.id.etYeniText);

						final TextView tvYeniSayi = (TextView) dgDuzenle
								.findViewById(R.id.tvSayi);

						// The counter starts from the stored length value, and the watcher below
						// replaces it with the live character count.
						tvYeniSayi
								.setText(tweetler.get(position).getUzunluk());

						etYeniText.setText(tweetler.get(position).getMetin());

						// Input is capped at 130 characters, and each change rewrites the counter
						// with the current length.
						etYeniText
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										130) });
						etYeniText.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
								tvYeniSayi.setText(String.valueOf(s.length()));
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {

							}
						});

						ImageButton btnVacgec = (ImageButton) dgDuzenle
								.findViewById(R.id.btnVacgec);
						ImageButton btnTamam = (ImageButton) dgDuzenle
								.findViewById(R.id.btnTamam);
						dgDuzenle.show();

						btnVacgec.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dgDuzenle.dismiss();
							}
						});

						btnTamam.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								// Blank text skips every change. notifyDataSetChanged and
								// tarihceyiSetle still run, but no record is pushed because
								// degisenTweet was not set.
								if (etYeniText.getText().toString().trim()
										.length() > 0) {

									int baslangicDuzenleme = etYeniText
											.getSelectionStart();
									int bitisDuzenleme = etYeniText
											.getSelectionEnd();

									// With no selection, start equals end, so the substring is
									// empty and the whole-text path below is taken.
									String secilenDuzenleme = etYeniText
											.getText().toString()
											.substring(baslangicDuzenleme,
													bitisDuzenleme);

									// With no selection, the edited text goes through
									// editlenenTweetiBol and only its first result replaces the
									// tweet. A selection shorter than the trimmed text is split
									// out with secilenMetniBol and marked as a split.
									if (secilenDuzenleme.trim().length() == 0) {
										orginalTweet = yeniTb;
										tweetPosition = position;

										TweetBilgileri tb = tweetler.get(position);

										List<TweetBilgileri> tw = tb.editlenenTweetiBol(
												etYeniText.getText()
														.toString(),
												tb.getSira());

										degisenTweet = tw.get(0);

										tweetler.set(position, tw.get(0));

									} else {
										if (secilenDuzenleme.trim().length() < etYeniText
												.getText().toString().trim()
												.length()) {

											secilenMetniBol(position, yeniTb,
													etYeniText.getText().toString(),
													baslangicDuzenleme,
													bitisDuzenleme,
													secilenDuzenleme);

											tweetBolunduMu = true;

										}
									}
								}
								notifyDataSetChanged();

								tarihceyiSetle();
								dgDuzenle.dismiss();
							}
						});
					}

				}
			});

			btnYeni.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (ReklamAcilsiniMi()) {
						ReklamiAc();
					}

					if (islemYapilsinMi) {

						// This builds the same dialog as the edit button, but with no starting
						// text, and its OK button inserts a new tweet instead of changing one.
						final Dialog dgDuzenle = new Dialog(context);
						dgDuzenle.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dgDuzenle.setContentView(R.layout.edit_dialog);

						final EditText etYeniText = (EditText) dgDuzenle
								.findViewById(R.id.etYeniText);

						final TextView tvSayi = (TextView) dgDuzenle
								.findViewById(R.id.tvSayi);

						etYeniText
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										130) });
						etYeniText.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
								tvSayi.setText(String.valueOf(s.length()));
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {

							}
						});

						ImageButton btnVacgec = (ImageButton) dgDuzenle
								.findViewById(R.id.btnVacgec);
						ImageButton btnTamam = (ImageButton) dgDuzenle
								.findViewById(R.id.btnTamam);
						dgDuzenle.show();

						btnVacgec.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dgDuzenle.dismiss();
							}
						});

						btnTamam.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								if (etYeniText.getText().toString().trim()
										.length() > 0) {

									tweetPosition = position;
									TweetBilgileri tb = new TweetBilgileri();
									// The new tweet's order key is its neighbour's key plus "a",
									// so a tweet after "3" gets "3a".
									String yeniTweetSira = tweetler.get(
											position).getSira()
											+ "a";
									tb.setSira(yeniTweetSira);
									tb.setMetin(etYeniText.getText().toString());

									// The stored length is the raw character count of the typed
									// text, untrimmed.
									tb.setUzunluk(String.valueOf(etYeniText
											.getText().toString().length()));
									// All three tweet fields point to the inserted tweet, and
									// yeniTweetMi marks the record as an insertion.
									orginalTweet = tb;
									degisenTweet = tb;
									yeniTweet = tb;
									tweetBolunduMu = false;
									tweetSilindiMi = false;
									yeniTweetMi = true;
									tweetler.add(position + 1, tb);

									notifyDataSetChanged();

									tarihceyiSetle();
								}

								// The dialog closes whether or not anything was added.
								dgDuzenle.dismiss();
							}
						});
					}

				}
			});
		} catch (Exception e) {
		}

		return rowView;
	}

	/**
	 * Every button handler acts only while this is true. It starts true and ReklamiAc sets it true
	 * again.
	 */
	private boolean islemYapilsinMi = true;
}
