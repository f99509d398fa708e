package com.jalsato.iskurali;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps account pictures in the app's own storage and reads them back scaled down.
 */
public class ResimIslemleri {

	/**
	 * Side of the account strip's avatar in pixels; the picture is sampled down to about this.
	 */
	private static final int AVATAR_BOYUTU = 90;

	/**
	 * Downloads the image at url into a file named after ad and returns the file's path. A failed
	 * download is printed and the path is still returned, so the account keeps its picture name.
	 */
	public String resmiURLdenKaydet(String url, String ad, Context context) {
		// The same ad always maps to the same file, so a later download overwrites the earlier
		// picture.
		File dosya = new File(context.getFilesDir(), ad + ".png");
		try {
			InputStream girdi = new URL(url).openStream();
			OutputStream cikti = new FileOutputStream(dosya);
			byte[] tampon = new byte[4096];
			int okunan;
			while ((okunan = girdi.read(tampon)) != -1) {
				cikti.write(tampon, 0, okunan);
			}
			cikti.close();
			girdi.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dosya.getAbsolutePath();
	}

	public Bitmap decodeSampledBitmapFromPath(String path) {
		BitmapFactory.Options secenekler = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and allocates no pixels.
		secenekler.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, secenekler);

		// oran doubles while both sides stay at least AVATAR_BOYUTU after the next halving. A
		// 400x300 picture gets 2 and decodes at 200x150. An unreadable file leaves oran at 1.
		int oran = 1;
		while (secenekler.outWidth / (oran * 2) >= AVATAR_BOYUTU
				&& secenekler.outHeight / (oran * 2) >= AVATAR_BOYUTU) {
			oran *= 2;
		}
		secenekler.inSampleSize = oran;
		secenekler.inJustDecodeBounds = false;
		// The second pass decodes the pixels at the chosen sample size. It returns null if the
		// file cannot be decoded.
		return BitmapFactory.decodeFile(path, secenekler);
	}
}
