/*
 * Lists stored accounts, each row showing a name, an @-prefixed user name and a picture loaded
 * from a local file path. The delete button asks for confirmation. On "Yes" the account is removed
 * from the database by its id, then from the list, the view is refreshed and a short toast
 * confirms it.
 */
package com.jalsato.listview.islemleri;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twitterslasher.R;

import java.io.File;
import java.util.List;

public class HesaplarList extends ArrayAdapter<HesapBilgileri> {

	private Activity context;
	private List<HesapBilgileri> hesaplar;
	private TS_Db_Helper veritabani;

	public HesaplarList(Activity context, List<HesapBilgileri> hesaplar,
			TS_Db_Helper veritabani) {
		super(context, R.layout.row_gonderme, hesaplar);

		this.context = context;
		this.hesaplar = hesaplar;
		this.veritabani = veritabani;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// getView inflates row_hesaplar for every row itself, so each row is built from that
		// layout.
		View rowView = inflater.inflate(R.layout.row_hesaplar, null, true);

		TextView tv_friend_name = (TextView) rowView
				.findViewById(R.id.tv_friend_name);
		tv_friend_name.setText(hesaplar.get(position).getAdiSoyadi());

		TextView tv_friend_uname = (TextView) rowView
				.findViewById(R.id.tv_friend_uname);
		tv_friend_uname.setText("@"
				+ hesaplar.get(position).getKullanici_adi_Idsiz());

		ImageView ivfriendimg = (ImageView) rowView
				.findViewById(R.id.ivfriendimg);
		// The picture is read through a file Uri built from the stored path.
		ivfriendimg.setImageURI(Uri.fromFile(new File(hesaplar.get(position)
				.getResimYolu())));

		ImageButton btnSil = (ImageButton) rowView.findViewById(R.id.btnSil);
		btnSil.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.s_warn);
				builder.setMessage("Do You Want To Delete "
						+ hesaplar.get(position).getAdiSoyadi() + " Account?");
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The database row is deleted first, using the id read at
								// position. Removing the list entry afterwards matters, because
								// after the removal that position refers to a different account.
								veritabani.HesapSil(veritabani, hesaplar
										.get(position).getId());
								hesaplar.remove(position);
								notifyDataSetChanged();
								Toast.makeText(
										context.getApplicationContext(), "OK",
										Toast.LENGTH_LONG).show();
							}
						});
				// "No" has an empty handler, so the dialog just closes and nothing changes.
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		return rowView;
	}
}
