package com.jalsato.lazydownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from the web in image views. What is downloaded is kept in one memory cache that
 * every loader shares, so a new loader per row still finds it.
 */
public class ImageLoader {

	/**
	 * The map is static and synchronized because pool threads write to it while the UI thread
	 * reads it.
	 */
	private static Map<String, Bitmap> onbellek = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * At most three downloads run at once, shared by every loader.
	 */
	private static ExecutorService indirici = Executors.newFixedThreadPool(3);
	private Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	/**
	 * Returns the cached picture of url, or null while it is fetched off the UI thread; it is put
	 * into imageView when it arrives, unless the view has been given another url meanwhile.
	 */
	public Bitmap DisplayImage(final String url, final ImageView imageView) {
		// The tag is set before the lookup, so a download for an earlier url finds a different tag
		// and is not shown.
		imageView.setTag(url);
		Bitmap resim = onbellek.get(url);
		if (resim == null) {
			// Every miss submits a download, so the same url asked for twice before it lands is
			// fetched twice.
			indirici.submit(new Runnable() {
				@Override
				public void run() {
					try {
						InputStream girdi = new URL(url).openStream();
						final Bitmap inen = BitmapFactory.decodeStream(girdi);
						girdi.close();
						// A picture that fails to decode is stored as null, and the next call
						// treats it as a miss.
						onbellek.put(url, inen);
						// Views may only be touched on the main thread, so the result is posted
						// there.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (url.equals(imageView.getTag())) {
									imageView.setImageBitmap(inen);
								}
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
		}
		return resim;
	}
}
