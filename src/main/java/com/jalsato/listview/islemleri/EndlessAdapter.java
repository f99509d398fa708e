/*
 * Adapter for KisiBilgileri rows with a name, a handle, a downloaded image and a checkbox.
 * Checking a row stores "@" plus getAdi in the static EklemeEkraniActivity.secilenler list, and
 * the checkbox is set back from that list each time the row is bound. filter narrows itemList,
 * which is also the list the ArrayAdapter holds, from a snapshot taken in the constructor.
 */
package com.jalsato.listview.islemleri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsato.lazydownload.ImageLoader;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twitterslasher.EklemeEkraniActivity;
import com.jalsato.twitterslasher.MetinEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.util.ArrayList;
import java.util.List;

public class EndlessAdapter extends ArrayAdapter<KisiBilgileri> implements
		Filterable {
	private Context ctx;
	private int layoutId;
	public List<KisiBilgileri> itemList;
	/**
	 * This snapshot is taken once, in the constructor. filter searches only this snapshot and
	 * rebuilds itemList from it.
	 */
	private List<KisiBilgileri> arraylist;
	public Context context;

	public EndlessAdapter(Context ctx, List<KisiBilgileri> itemList, int layoutId) {
		super(ctx, layoutId, itemList);
		// itemList is the same list object passed to super, so changing it in filter changes what
		// the ArrayAdapter shows.
		this.itemList = itemList;
		this.ctx = ctx;
		this.layoutId = layoutId;
		this.arraylist = new ArrayList<KisiBilgileri>();
		this.arraylist.addAll(itemList);
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public KisiBilgileri getItem(int position) {

		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id comes from the item's hashCode, so equal items report the same id.
		return itemList.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View result = convertView;
		final ViewHolder holder;

		// A row is inflated only when there is no recycled view, and otherwise its cached
		// ViewHolder is reused.
		if (result == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			result = inflater.inflate(layoutId, parent, false);
			holder.tvw_account_name = (TextView) result
					.findViewById(R.id.tv_friend_name);
			holder.ivfriendimg = (ImageView) result
					.findViewById(R.id.ivfriendimg);
			holder.tvw_account_username = (TextView) result
					.findViewById(R.id.tv_friend_uname);
			holder.chcboxpeople = (CheckBox) result
					.findViewById(R.id.chcboxpeople);

			result.setTag(holder);
		} else {
			holder = (ViewHolder) result.getTag();
		}

		holder.tvw_account_name.setText(itemList.get(position).getKullaniciAdi());
		holder.tvw_account_username.setText("@"
				+ itemList.get(position).getAdi());
		ImageLoader imageLoader = new ImageLoader(context);
		// The bitmap returned by DisplayImage is set on the row's image view directly.
		holder.ivfriendimg.setImageBitmap(imageLoader.DisplayImage(itemList
				.get(position).getResimUrl(), holder.ivfriendimg));

		// Checkbox
		holder.chcboxpeople.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.chcboxpeople.isChecked()) {
					// Selections are kept as "@"+getAdi strings, and the contains check keeps the
					// same handle from being added twice.
					if (!EklemeEkraniActivity.secilenler.contains("@"
							+ itemList.get(position).getAdi()))
						EklemeEkraniActivity.secilenler.add("@"
								+ itemList.get(position).getAdi());
				} else {
					if (EklemeEkraniActivity.secilenler.contains("@"
							+ itemList.get(position).getAdi())) {
						EklemeEkraniActivity.secilenler.remove("@"
								+ itemList.get(position).getAdi());

						// Unticking also removes the handle from
						// MetinEkraniActivity.secilen_deger, so text built from earlier selections
						// drops it as well.
						MetinEkraniActivity.secilen_deger = MetinEkraniActivity.secilen_deger
								.replace(
										"@"
												+ itemList.get(position).getAdi(), "");
					}
				}
			}
		});

		// The checkbox is set from secilenler on every bind, so a recycled row shows the selection
		// of its current item.
		if (EklemeEkraniActivity.secilenler.contains("@"
				+ itemList.get(position).getAdi())) {
			holder.chcboxpeople.setChecked(true);
		} else
			holder.chcboxpeople.setChecked(false);

		// Check box son

		return result;
	}

	/**
	 * The match is a case-insensitive substring test on getKullaniciAdi. Example: "ali" matches
	 * "Ali Veli". An empty string restores every item in the snapshot.
	 */
	public void filter(String charText) {
		itemList.clear();
		if (charText.length() == 0) {
			itemList.addAll(arraylist);
		} else {
			for (KisiBilgileri kisi : arraylist) {
				if (kisi.getKullaniciAdi().toUpperCase()
						.contains(charText.toUpperCase())) {
					itemList.add(kisi);
				}
			}
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView tvw_account_name;
		public TextView tvw_account_username;
		public ImageView ivfriendimg;
		public CheckBox chcboxpeople;
	}
}
