/*
 * Six part-numbering formats, each with a sample label, such as 1/N or +++, that getValue returns.
 */
package com.jalsato.iskurali;

public enum Enum_TweetBolumFormati {
	Bir_Bolu_N("1/N"),Bir_Of_N("1 of N"), Bir_Bolu_N_Parantez("(1/x)"), Romen_Bir_ToN(
			"i-),ii-),iii-).."), Bir_To_N("1-),2-),3-).."), Arti_Arti("+++");

	private final String id;

	Enum_TweetBolumFormati(String id) {
		this.id = id;
	}

	public String getValue() {
		return id;
	}

}
