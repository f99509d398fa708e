/*
 * Shows a list of AyarlarEkrani items, one row per item, with the row's text from getAyarAdi and
 * its image from getResim in the row_ayarlar layout.
 */
package com.jalsato.listview.islemleri;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsato.iskurali.AyarlarEkrani;
import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.twitterslasher.R;

import java.util.List;

public class AyarlarList extends ArrayAdapter<AyarlarEkrani> {
	private Activity context;
	private List<AyarlarEkrani> ayarlar;
	private TS_Db_Helper veritabani;

	public AyarlarList(Activity context, List<AyarlarEkrani> ayarlar) {
		super(context, R.layout.row_ayarlar, ayarlar);
		this.context = context;
		this.ayarlar = ayarlar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row view is inflated on every call and convertView is ignored, so rows are never
		// recycled. The true attach flag has no effect because the parent is null.
		View rowView = inflater.inflate(R.layout.row_ayarlar, null, true);

		TextView tvAyarAdi = (TextView) rowView.findViewById(R.id.tvAyarAdi);
		tvAyarAdi.setText(ayarlar.get(position).getAyarAdi());

		ImageView ivAyarResim = (ImageView) rowView
				.findViewById(R.id.ivAyarResim);

		ivAyarResim.setImageResource(ayarlar.get(position).getResim());

		return rowView;
	}
}
