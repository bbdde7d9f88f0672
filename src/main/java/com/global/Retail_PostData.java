package com.global;

import android.content.Context;

import brarario.parser.Retail_Parser_ChannelPurchase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The older screens' HTTP client. Every call blocks until the reply is read, so callers run it off
 * the UI thread and read the handler's results when it returns. A failed request or an unreadable
 * reply leaves the handler's results as they were.
 */
public class Retail_PostData {

	private static final int TIMEOUT = 30000;

	// Posts an XML envelope and parses the reply with the handler.
	public void GetAndParse_XML(String url, String envelope, DefaultHandler handler, Context context) {
		parse(request(url, "text/xml; charset=utf-8", envelope), handler);
	}

	// Posts form fields and parses the reply with the handler.
	public void GetAndParse_XML(String url, List<NameValuePair> fields, DefaultHandler handler, Context context) {
		parse(request(url, "application/x-www-form-urlencoded", URLEncodedUtils.format(fields, "UTF-8")), handler);
	}

	// The recording calls carry their parameters in the URL: a GET when the envelope is empty.
	public void GetAndParse_XML_ForRecording(String url, String envelope, DefaultHandler handler, Context context) {
		parse(request(url, "text/xml; charset=utf-8", envelope.length() == 0 ? null : envelope), handler);
	}

	public void GetAndParse_XMLForPurchaseHistory(String url, String envelope, DefaultHandler handler, Context context) {
		GetAndParse_XML_ForRecording(url, envelope, handler, context);
	}

	// Posts an XML envelope and returns the raw reply, "" when the request fails.
	public String GetXmlAsString(String url, String envelope, Context context) {
		byte[] reply = request(url, "text/xml; charset=utf-8", envelope);
		return reply == null ? "" : new String(reply, StandardCharsets.UTF_8);
	}

	// Buys the price pId of the content cId; the result lands in Retail_Constant_UserVariables.purchase_details_vect.
	public void postpurchase(String authKey, String cId, String pId, Context context) {
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		fields.add(new BasicNameValuePair("authKey", authKey));
		fields.add(new BasicNameValuePair("cId", cId));
		fields.add(new BasicNameValuePair("pId", pId));
		GetAndParse_XML(Global_URLs.getPurchaseUrl, fields, new Retail_Parser_ChannelPurchase(), context);
	}

	// A POST of body with the content type, or a GET when body is null; the reply's bytes or null.
	static byte[] request(String url, String contentType, String body) {
		HttpURLConnection connection = null;
		try {
			// Spaces in an address go out encoded, as the host's own client sends them.
			connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", contentType);
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	// The handlers match elements by local name, so the parser must be namespace aware.
	private static void parse(byte[] reply, DefaultHandler handler) {
		if (reply == null) {
			return;
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new ByteArrayInputStream(reply), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
