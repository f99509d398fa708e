/*
 * Splash screen that starts a frame animation and stores text shared into the app through
 * ACTION_SEND in MetinEkraniActivity.seciliText. On first launch it also adds a home-screen
 * shortcut. A background thread then waits three seconds and counts the stored account rows. With
 * no rows it opens GirisEkraniActivity, otherwise MetinEkraniActivity, and the finally block
 * finishes the splash whatever happened.
 */
package com.jalsato.twitterslasher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsato.iskurali.TS_Db_Helper;

public class BaslangicEkraniActivity extends Activity {

    TextView tvLoadind;
    private TS_Db_Helper veritabani;
    /**
     * Row count filled by KayitSay. It stays 0 when the account query throws, which sends the user
     * to the login screen.
     */
    private int say = 0;
    private ImageButton ibloading;
    private AnimationDrawable animButon;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baslangic_ekrani);

        ibloading = (ImageButton) findViewById(R.id.ibloading);
        ibloading.setBackgroundResource(R.drawable.animasyongiris);

        animButon = (AnimationDrawable) ibloading.getBackground();
        animButon.start();

        // Read on the UI thread before the worker starts, because seciliMetniYaz also clears this
        // activity's intent.
        MetinEkraniActivity.seciliText = seciliMetniYaz();

        kisayolEkle();

        Thread thrSplasher = new Thread() {

            @Override
            public void run() {

                try {

                    super.run();
                    // Fixed 3000 ms pause so the animation shows before the next screen is chosen.
                    Thread.sleep(3000);

                    veritabani = new TS_Db_Helper(BaslangicEkraniActivity.this);

                    try {

                        // If reading the accounts throws, the helper is closed and say keeps its
                        // earlier value, normally 0.
                        KayitSay(veritabani.HesapBilgileriniGetir(veritabani, BaslangicEkraniActivity.this));

                    } catch (Exception e) {

                        veritabani.close();
                    }

                    // say only ever increases from 0, so exactly one of these branches starts a
                    // screen.
                    if (say == 0) {
                        Intent intnt = new Intent(getApplicationContext(), GirisEkraniActivity.class);
                        intnt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intnt);
                    } else if (say > 0) {

                        Intent intnt = new Intent(getApplicationContext(), MetinEkraniActivity.class);
                        intnt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intnt);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or any exception, so the splash is always removed from
                    // the back stack.
                    finish();
                }
            }
        };

        thrSplasher.start();
    }

    /**
     * The "isAppInstalled" preference makes the shortcut broadcast happen only once. The flag is
     * set right after sending, without checking whether a launcher handled it.
     */
    private void kisayolEkle() {

        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(BaslangicEkraniActivity.this);

        boolean isAppInstalled = app_preferences.getBoolean("isAppInstalled", false);

        if (!isAppInstalled) {

            Intent shortcutIntent = new Intent(getApplicationContext(), BaslangicEkraniActivity.class);

            shortcutIntent.setAction(Intent.ACTION_MAIN);

            Intent intent = new Intent();

            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tweet Slasher");

            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
                            getApplicationContext(),
                            R.drawable.ic_launcher));

            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

            getApplicationContext().sendBroadcast(intent);

            SharedPreferences.Editor editor = app_preferences.edit();

            editor.putBoolean("isAppInstalled", true);

            editor.commit();
        }
    }

    /**
     * Counts by stepping moveToNext from the cursor's current position. Each call adds to say
     * rather than resetting it, and the cursor is left open.
     */
    public void KayitSay(Cursor cursor) {
        while (cursor.moveToNext()) {
            say++;
        }
    }

    /**
     * Returns the trimmed EXTRA_TEXT only for an ACTION_SEND intent. Any other action, or a null
     * text, yields an empty string, e.g. "  hello " comes back as "hello".
     */
    public String seciliMetniYaz() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        String gelenDeger = "";

        if (Intent.ACTION_SEND.equals(action)) {
            if (extras.containsKey(Intent.EXTRA_TEXT)) {
                gelenDeger = extras.getString(Intent.EXTRA_TEXT);
            }
        }

        if (gelenDeger == null)
            gelenDeger = "";

        this.setIntent(null);
        return gelenDeger.trim();
    }
}
