// Stand-in for the AdMob SDK's AdRequest: carries nothing, since no ad is ever asked for.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
