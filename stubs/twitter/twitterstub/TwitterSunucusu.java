// Stand-in for Twitter's REST API 1.1 and its OAuth sign-in, as far as the app calls them through
// twitter4j: an HTTP server on 127.0.0.1 that works on its own users, follows, places and statuses,
// read from twitter-veri.txt. Sign-in is a plain stand-in with no password: oauth/authenticate
// takes the user by screen_name in place of Twitter's login page. baslat() starts it once and
// points twitter4j at it through the twitter4j.* system properties.
package twitterstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import twitter4j.JSONArray;
import twitter4j.JSONException;
import twitter4j.JSONObject;

public class TwitterSunucusu implements HttpHandler {

	private static TwitterSunucusu calisan;

	private final HttpServer sunucu;
	private final String adres;
	private final Map<Long, String[]> kullanicilar = new LinkedHashMap<Long, String[]>();
	private final Set<String> takipler = new LinkedHashSet<String>();
	private final List<String[]> yerler = new ArrayList<String[]>();
	private final List<Object[]> durumlar = new ArrayList<Object[]>();
	private final Map<String, String> istekCagrilari = new HashMap<String, String>();
	private final Map<String, String> onaylar = new HashMap<String, String>();
	private final Map<String, Long> erisimler = new HashMap<String, Long>();
	private final List<String> yazilanlar = Collections.synchronizedList(new ArrayList<String>());
	private long sonDurumId = 1000;
	private final byte[] resim;

	private static class Hata extends Exception {
		final int kod;
		final int twitterKodu;

		Hata(int kod, int twitterKodu, String mesaj) {
			super(mesaj);
			this.kod = kod;
			this.twitterKodu = twitterKodu;
		}
	}

	public static synchronized TwitterSunucusu baslat() throws IOException {
		if (calisan == null) {
			calisan = new TwitterSunucusu();
			System.setProperty("twitter4j.restBaseURL", calisan.adres + "1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", calisan.adres + "oauth/request_token");
			System.setProperty("twitter4j.oauth.accessTokenURL", calisan.adres + "oauth/access_token");
			System.setProperty("twitter4j.oauth.authenticationURL", calisan.adres + "oauth/authenticate");
			System.setProperty("twitter4j.oauth.authorizationURL", calisan.adres + "oauth/authorize");
		}
		return calisan;
	}

	private TwitterSunucusu() throws IOException {
		ClassLoader yukleyici = TwitterSunucusu.class.getClassLoader();
		BufferedReader veri = new BufferedReader(new InputStreamReader(
				yukleyici.getResourceAsStream("twitter-veri.txt"), StandardCharsets.UTF_8));
		for (String satir; (satir = veri.readLine()) != null;) {
			String[] a = satir.split("\\|", -1);
			if (a[0].equals("user")) {
				kullanicilar.put(Long.parseLong(a[1]), new String[] { a[1], a[2], a[3], a[4] });
			} else if (a[0].equals("follows")) {
				for (String takipci : a[1].split(" ")) {
					for (String takipEdilen : a[2].split(" ")) {
						takipler.add(takipci + ">" + takipEdilen);
					}
				}
			} else if (a[0].equals("place")) {
				yerler.add(a);
			} else if (a[0].equals("status")) {
				durumlar.add(new Object[] { ++sonDurumId, Long.parseLong(a[1]), a[2], null });
			}
		}
		veri.close();
		InputStream resimGirdisi = yukleyici.getResourceAsStream("profil.png");
		resim = resimGirdisi.readAllBytes();
		resimGirdisi.close();

		sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		sunucu.createContext("/", this);
		sunucu.start();
		adres = "http://127.0.0.1:" + sunucu.getAddress().getPort() + "/";
	}

	/**
	 * Issues an access token of the user with this screen name, as a finished sign-in does:
	 * {token, secret}.
	 */
	public synchronized String[] erisimVer(String ekranAdi) throws Exception {
		return erisimYap(kullaniciBul(ekranAdi)[0]);
	}

	/**
	 * The lines printed for the writes taken so far, oldest first.
	 */
	public List<String> yazilanlar() {
		return yazilanlar;
	}

	@Override
	public void handle(HttpExchange istek) throws IOException {
		String yol = istek.getRequestURI().getPath();
		byte[] govde;
		int kod = 200;
		try {
			if (yol.startsWith("/profile_images/")) {
				govde = resim;
			} else {
				Map<String, String> p = parametreler(istek);
				String cevap;
				synchronized (this) {
					cevap = cevapla(istek, yol, p);
				}
				if (cevap.startsWith("Location:")) {
					istek.getResponseHeaders().set("Location", cevap.substring(9));
					kod = 302;
					cevap = "";
				}
				govde = cevap.getBytes(StandardCharsets.UTF_8);
			}
		} catch (Hata h) {
			kod = h.kod;
			govde = ("{\"errors\":[{\"code\":" + h.twitterKodu + ",\"message\":\""
					+ h.getMessage() + "\"}]}").getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			kod = 500;
			govde = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		// No x-rate-limit headers are sent, unlike Twitter's REST API, so twitter4j sees no
		// rate-limit status.
		istek.sendResponseHeaders(kod, govde.length == 0 ? -1 : govde.length);
		OutputStream cikti = istek.getResponseBody();
		cikti.write(govde);
		cikti.close();
	}

	private String cevapla(HttpExchange istek, String yol, Map<String, String> p)
			throws Exception {
		String yetki = istek.getRequestHeaders().getFirst("Authorization");
		// Only oauth_token is read from the Authorization header. No OAuth signature, nonce or
		// consumer key is checked, unlike Twitter, which rejects requests that are badly signed.
		Matcher m = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(yetki == null ? "" : yetki);
		String anahtar = m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : null;

		// A request token is issued to any caller without checking the consumer key, unlike
		// Twitter.
		if (yol.equals("/oauth/request_token")) {
			String istekAnahtari = rastgele();
			istekCagrilari.put(istekAnahtari, p.get("oauth_callback"));
			return "oauth_token=" + istekAnahtari + "&oauth_token_secret=" + rastgele()
					+ "&oauth_callback_confirmed=true";
		}
		if (yol.equals("/oauth/authenticate")) {
			String geriCagri = istekCagrilari.get(p.get("oauth_token"));
			if (geriCagri == null) {
				throw new Hata(401, 89, "Invalid or expired token.");
			}
			String dogrulayici = rastgele();
			onaylar.put(p.get("oauth_token"), kullaniciBul(p.get("screen_name"))[0] + " " + dogrulayici);
			return "Location:" + geriCagri + "?oauth_token=" + p.get("oauth_token") + "&oauth_verifier=" + dogrulayici;
		}
		if (yol.equals("/oauth/access_token")) {
			String onayMetni = anahtar == null ? null : onaylar.remove(anahtar);
			String[] onay = onayMetni == null ? null : onayMetni.split(" ");
			if (onay == null || !onay[1].equals(p.get("oauth_verifier"))) {
				throw new Hata(401, 89, "Invalid or expired token.");
			}
			String[] erisim = erisimYap(onay[0]);
			return "oauth_token=" + erisim[0] + "&oauth_token_secret=" + erisim[1] + "&user_id="
					+ onay[0] + "&screen_name=" + kullanicilar.get(Long.parseLong(onay[0]))[1];
		}

		Long kim = anahtar == null ? null : erisimler.get(anahtar);
		if (kim == null) {
			throw new Hata(401, 89, "Invalid or expired token.");
		}
		if (yol.equals("/1.1/users/show.json")) {
			String[] k = p.containsKey("user_id") ? kullanicilar.get(Long.parseLong(p.get("user_id")))
					: kullaniciBul(p.get("screen_name"));
			if (k == null) {
				throw new Hata(404, 50, "User not found.");
			}
			return kullaniciJson(k).toString();
		}
		// Any text is accepted. There is no length limit and no duplicate-status rejection, unlike
		// Twitter, which refuses over-length and repeated statuses.
		if (yol.equals("/1.1/statuses/update.json")) {
			Long yanit = p.containsKey("in_reply_to_status_id")
					? Long.valueOf(p.get("in_reply_to_status_id")) : null;
			Object[] durum = { ++sonDurumId, kim, p.get("status"), yanit };
			durumlar.add(durum);
			yaz("status " + durum[0] + " by @" + kullanicilar.get(kim)[1]
					+ (yanit == null ? "" : " in reply to " + yanit) + ": " + durum[2]);
			return new JSONObject().put("id", durum[0]).put("text", durum[2])
					.put("in_reply_to_status_id", yanit == null ? JSONObject.NULL : yanit)
					.put("created_at", tarih()).put("user", kullaniciJson(kullanicilar.get(kim)))
					.toString();
		}
		if (yol.equals("/1.1/friendships/create.json")) {
			String[] k = kullaniciBul(p.get("screen_name"));
			takipler.add(kim + ">" + k[0]);
			yaz("follow @" + kullanicilar.get(kim)[1] + " -> @" + k[1]);
			return kullaniciJson(k).toString();
		}
		if (yol.equals("/1.1/followers/list.json") || yol.equals("/1.1/friends/list.json")) {
			boolean takipciler = yol.startsWith("/1.1/followers");
			String kisi = p.get("user_id");
			List<String[]> hepsi = new ArrayList<String[]>();
			for (String takip : takipler) {
				String[] iki = takip.split(">");
				if (iki[takipciler ? 1 : 0].equals(kisi)) {
					hepsi.add(kullanicilar.get(Long.parseLong(iki[takipciler ? 0 : 1])));
				}
			}
			// Cursors here are plain list offsets, unlike Twitter's opaque cursor values. For
			// example, with 45 followers and count 20: cursor -1 gives entries 0–19 with
			// next_cursor 20, cursor 20 gives entries 20–39 with previous_cursor -20, and cursor
			// 40 gives entries 40–44 with next_cursor 0.
			long imlec = Long.parseLong(p.getOrDefault("cursor", "-1"));
			int sayi = Integer.parseInt(p.getOrDefault("count", "20"));
			int bas = imlec == -1 ? 0 : imlec == 0 ? hepsi.size() : (int) Math.abs(imlec);
			if (imlec < -1) {
				bas = Math.max(bas - sayi, 0);
			}
			int son = Math.min(bas + sayi, hepsi.size());
			JSONArray sayfa = new JSONArray();
			for (String[] k : hepsi.subList(bas, son)) {
				sayfa.put(kullaniciJson(k));
			}
			return new JSONObject().put("users", sayfa)
					.put("next_cursor", son < hepsi.size() ? son : 0)
					.put("previous_cursor", bas > 0 ? -bas : 0).toString();
		}
		if (yol.equals("/1.1/trends/available.json")) {
			JSONArray liste = new JSONArray();
			for (String[] y : yerler) {
				liste.put(yerJson(y).put("country", y[3])
						.put("countryCode", y[4].isEmpty() ? JSONObject.NULL : y[4])
						.put("placeType", new JSONObject().put("code", Integer.parseInt(y[5]))
								.put("name", y[6]))
						.put("url", adres + "1.1/trends/place.json?id=" + y[1]));
			}
			return liste.toString();
		}
		if (yol.equals("/1.1/trends/place.json")) {
			for (String[] y : yerler) {
				if (y[1].equals(p.get("id"))) {
					return new JSONArray().put(new JSONObject()
							.put("as_of", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
							.put("trends", gundem(y[4]))
							.put("locations", new JSONArray().put(yerJson(y)))).toString();
				}
			}
			throw new Hata(404, 34, "Sorry, that page does not exist.");
		}
		throw new Hata(404, 34, "Sorry, that page does not exist.");
	}

	/**
	 * The most used hashtags of the statuses held, of all of them when ulkeKodu is empty, else of
	 * those by users of that country; at most ten, the most used first.
	 */
	private JSONArray gundem(String ulkeKodu) throws JSONException {
		final Map<String, Integer> sayilar = new HashMap<String, Integer>();
		for (Object[] durum : durumlar) {
			if (ulkeKodu.isEmpty() || kullanicilar.get(durum[1])[3].equals(ulkeKodu)) {
				Matcher etiket = Pattern.compile("#\\w+").matcher((String) durum[2]);
				while (etiket.find()) {
					sayilar.merge(etiket.group(), 1, Integer::sum);
				}
			}
		}
		List<String> etiketler = new ArrayList<String>(sayilar.keySet());
		etiketler.sort((a, b) -> sayilar.get(b) - sayilar.get(a) != 0
				? sayilar.get(b) - sayilar.get(a) : a.compareTo(b));
		JSONArray trendler = new JSONArray();
		for (String e : etiketler.subList(0, Math.min(10, etiketler.size()))) {
			String sorgu = URLEncoder.encode(e, StandardCharsets.UTF_8);
			trendler.put(new JSONObject().put("name", e).put("query", sorgu)
					.put("url", "http://twitter.com/search?q=" + sorgu));
		}
		return trendler;
	}

	private String[] kullaniciBul(String ekranAdi) throws Hata {
		for (String[] k : kullanicilar.values()) {
			if (k[1].equalsIgnoreCase(ekranAdi)) {
				return k;
			}
		}
		throw new Hata(404, 108, "Cannot find specified user.");
	}

	private String[] erisimYap(String kullaniciId) {
		String erisim = kullaniciId + "-" + rastgele();
		erisimler.put(erisim, Long.parseLong(kullaniciId));
		return new String[] { erisim, rastgele() };
	}

	private JSONObject kullaniciJson(String[] k) throws JSONException {
		return new JSONObject().put("id", Long.parseLong(k[0])).put("screen_name", k[1])
				.put("name", k[2]).put("profile_image_url", adres + "profile_images/" + k[0] + "_normal.png");
	}

	private JSONObject yerJson(String[] y) throws JSONException {
		return new JSONObject().put("woeid", Integer.parseInt(y[1])).put("name", y[2]);
	}

	private void yaz(String satir) {
		yazilanlar.add(satir);
		System.out.println("twitter: " + satir);
	}

	private static String rastgele() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String tarih() {
		SimpleDateFormat bicim = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
		bicim.setTimeZone(TimeZone.getTimeZone("UTC"));
		return bicim.format(new Date());
	}

	private static Map<String, String> parametreler(HttpExchange istek) throws IOException {
		String metin = istek.getRequestURI().getRawQuery() + "&"
				+ new String(istek.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> p = new HashMap<String, String>();
		for (String cift : metin.split("&")) {
			int esit = cift.indexOf('=');
			if (esit > 0) {
				p.put(URLDecoder.decode(cift.substring(0, esit), "UTF-8"),
						URLDecoder.decode(cift.substring(esit + 1), "UTF-8"));
			}
		}
		return p;
	}
}
