/*
 * Builds the numbering prefix for part i of n in several styles, each ending in a space so the
 * part text can follow directly; the Roman style converts i greedily from a value table.
 */
package com.jalsato.twetter.islemleri;

/**
 * Numbering put in front of part i of n, one method for each Enum_TweetBolumFormati label.
 */
public class TweetFormatIslemleri {

	/**
	 * Paired index by index with ROMEN_HARF, largest first, including the subtractive pairs such
	 * as 900 and 4.
	 */
	private static final int[] ROMEN_DEGER = { 1000, 900, 500, 400, 100, 90, 50,
			40, 10, 9, 5, 4, 1 };
	private static final String[] ROMEN_HARF = { "m", "cm", "d", "cd", "c",
			"xc", "l", "xl", "x", "ix", "v", "iv", "i" };

	public static String Bir_Bolu_N(int i, int n) {
		return i + "/" + n + " ";
	}

	public static String Bir_Bolu_N_Parantez(int i, int n) {
		return "(" + i + "/" + n + ") ";
	}

	public static String Bir_Of_N(int i, int n) {
		return i + " of " + n + " ";
	}

	public static String Bir_To_N(int i) {
		return i + "-) ";
	}

	public static String Romen_Bir_ToN(int i) {
		StringBuilder romen = new StringBuilder();
		// Greedy: 1994 takes m (994 left), cm (94), xc (4), iv (0), giving mcmxciv; an i of zero
		// or less gives just "-) ".
		for (int j = 0; j < ROMEN_DEGER.length; j++) {
			while (i >= ROMEN_DEGER[j]) {
				romen.append(ROMEN_HARF[j]);
				i -= ROMEN_DEGER[j];
			}
		}
		return romen + "-) ";
	}
}
