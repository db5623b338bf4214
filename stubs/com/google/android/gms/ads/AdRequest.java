// Stand-in for the Google Mobile Ads SDK's AdRequest (ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest{
	public static class Builder{
		public Builder addTestDevice(String deviceId){
			// Ignores the device, unlike the SDK.
			return this;
		}

		public AdRequest build(){
			return new AdRequest();
		}
	}
}
