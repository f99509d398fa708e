/*
 * Shows trend topics, each with a checkbox whose state mirrors the static list
 * EklemeEkraniActivity.secilenler. Checking a box adds the topic to that list once. Unchecking
 * removes it and also strips the topic text from MetinEkraniActivity.secilen_deger. When rows are
 * rebuilt, each box is re-checked from the shared list.
 */
package com.jalsato.listview.islemleri;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsato.twetter.islemleri.TopTrendBilgileri;
import com.jalsato.twitterslasher.EklemeEkraniActivity;
import com.jalsato.twitterslasher.MetinEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.util.List;

public class TopTrendCustomList extends ArrayAdapter<TopTrendBilgileri> {
	private final Activity context;
	List<TopTrendBilgileri> topTrend;

	public TopTrendCustomList(Activity context, List<TopTrendBilgileri> topTrend) {
		super(context, R.layout.row_toptrends, topTrend);
		this.context = context;
		this.topTrend = topTrend;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.row_toptrends, null, true);

		TextView tvKonu = (TextView) rowView
				.findViewById(R.id.tv_tt_name);
		tvKonu.setText(topTrend.get(position).getKonu());

		final CheckBox chcboxpeople = (CheckBox) rowView
				.findViewById(R.id.chcboxpeople);
		chcboxpeople.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The contains test keeps the shared list free of duplicate topics when a box is
				// checked again.
				if (chcboxpeople.isChecked()) {
					if (!EklemeEkraniActivity.secilenler.contains(topTrend
							.get(position).getKonu())) {
						EklemeEkraniActivity.secilenler.add(topTrend.get(
								position).getKonu());
					}
				} else {
					if (EklemeEkraniActivity.secilenler.contains(topTrend.get(
							position).getKonu())) {
						EklemeEkraniActivity.secilenler.remove(topTrend.get(
								position).getKonu());
						// replace deletes every occurrence of the topic text, including inside
						// longer words. For example, removing "#ab" from "#abc x" leaves "c x".
						MetinEkraniActivity.secilen_deger = MetinEkraniActivity.secilen_deger
								.replace(topTrend.get(position).getKonu(), "");
					}

				}
			}
		});

		// The box state is restored from the shared list on each bind. setChecked does not fire
		// the click listener, so this does not change the list.
		if (EklemeEkraniActivity.secilenler.contains(topTrend.get(position)
				.getKonu())) {
			chcboxpeople.setChecked(true);
		} else {
			chcboxpeople.setChecked(false);
		}

		return rowView;
	}
}
