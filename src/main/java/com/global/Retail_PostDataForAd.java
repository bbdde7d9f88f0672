package com.global;

import android.content.Context;

import java.nio.charset.StandardCharsets;

// The house-ad request: a GET of the URL when there is no body, else a POST of it; "" on failure.
public class Retail_PostDataForAd {

	public String GetXmlAsStringByPostGet(String url, String body, Context context) {
		byte[] reply = Retail_PostData.request(url, "application/x-www-form-urlencoded",
				body == null || body.length() == 0 ? null : body);
		return reply == null ? "" : new String(reply, StandardCharsets.UTF_8);
	}
}
