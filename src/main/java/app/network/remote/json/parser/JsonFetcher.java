/*
 * Sends a POST with no body to the URL, reads the whole response as UTF-8 text and parses it as
 * one JSON object, using a new DefaultHttpClient for every call.
 */
package app.network.remote.json.parser;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Requests a URL and reads the answer as one JSON object.
 */
public class JsonFetcher {

	/**
	 * Returns null when the request or the parse fails, so callers land in their
	 * NullPointerException catch.
	 */
	public static JSONObject fetchJson(String url) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(new HttpPost(url));
			// A body that holds a JSON array or plain text throws here and ends in the null
			// return.
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
