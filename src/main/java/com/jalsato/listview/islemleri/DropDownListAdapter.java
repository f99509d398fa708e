/*
 * Shows HesapBilgileri items as rows, each with a checkbox. Ticking or unticking a row sets the
 * item's selection flag, adds it to or removes it from the static
 * GondermeEkraniActivity.tweetGonderilecekHesaplar list, and toggles its "@" handle in the shared
 * TextView through metniSetEt.
 */
package com.jalsato.listview.islemleri;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twitterslasher.GondermeEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.io.File;
import java.util.ArrayList;

public class DropDownListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The constructor copies the given items into this list, so later additions to the caller's
	 * list do not appear here.
	 */
	private ArrayList<HesapBilgileri> hesaplar = new ArrayList<HesapBilgileri>();
	private TextView secilenHesaplar;
	Activity act;

	public DropDownListAdapter(Context context,
			ArrayList<HesapBilgileri> items, TextView tv, Activity act) {
		this.hesaplar.addAll(items);
		this.mInflater = LayoutInflater.from(context);
		this.secilenHesaplar = tv;
		this.act = act;

	}

	@Override
	public int getCount() {
		return hesaplar.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// Rows are recycled: a new row is inflated only when convertView is null, and otherwise
		// its cached ViewHolder is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.drop_down_list_row, null);
			holder = new ViewHolder();
			holder.tvKullaniciAdi = (TextView) convertView
					.findViewById(R.id.tv_friend_name);
			holder.tvKullaniciId = (TextView) convertView
					.findViewById(R.id.tv_friend_uname);
			holder.ivfriendimg = (ImageView) convertView
					.findViewById(R.id.ivfriendimg);
			holder.chkbox = (CheckBox) convertView
					.findViewById(R.id.chcboxpeople);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvKullaniciAdi.setText(hesaplar.get(position).getAdiSoyadi());
		holder.tvKullaniciId.setText("@"
				+ hesaplar.get(position).getKullanici_adi_Idsiz());
		// getResimYolu is treated as a local file path for the image.
		holder.ivfriendimg.setImageURI(Uri.fromFile(new File(hesaplar
				.get(position).getResimYolu())));

		// A new listener is set on every bind because a recycled checkbox must act on the position
		// it now shows.
		holder.chkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.chkbox.isChecked()) {
					hesaplar.get(position).setHesapSecildiMi(true);

					if (!GondermeEkraniActivity.tweetGonderilecekHesaplar
							.contains(hesaplar.get(position))) {
						GondermeEkraniActivity.tweetGonderilecekHesaplar
								.add(hesaplar.get(position));
						// The handle is toggled only when the shared list actually changed, so the
						// text stays in step with the list.
						metniSetEt(holder.tvKullaniciId.getText().toString());

					}
				} else {
					hesaplar.get(position).setHesapSecildiMi(false);

					if (GondermeEkraniActivity.tweetGonderilecekHesaplar
							.contains(hesaplar.get(position))) {
						GondermeEkraniActivity.tweetGonderilecekHesaplar
								.remove(hesaplar.get(position));
						metniSetEt(holder.tvKullaniciId.getText().toString());
					}
				}
			}
		});

		// The checkbox state is restored from the item's flag. setChecked does not fire the
		// OnClickListener, so the shared list is not touched here.
		holder.chkbox.setChecked(hesaplar.get(position).isHesapSecildiMi());

		return convertView;
	}

	class ViewHolder {
		TextView tvKullaniciAdi;
		TextView tvKullaniciId;
		ImageView ivfriendimg;
		CheckBox chkbox;
	}

	public void metniSetEt(String metin) {
		secilenHesaplar.setText(secilenHesaplar.getText()
				.toString()
				.replace(
						act.getApplication().getResources()
								.getText(R.string.hesapSec), "").trim());
		if (!secilenHesaplar.getText().toString().contains(metin)) {
			secilenHesaplar.setText((secilenHesaplar.getText().toString() + " " + metin).trim());
		} else {
			secilenHesaplar.setText(secilenHesaplar.getText().toString()
					.replace(metin, "").trim());
		}

		if(secilenHesaplar.getText().toString().trim().length()==0)
		{
			secilenHesaplar.setText(act.getApplication().getResources()
				.getText(R.string.hesapSec));
		}
	}
}
