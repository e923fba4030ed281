/*
 * Talks to the high-score server over HTTP. submitScore and fetchScores build form fields, and
 * post sends them to a page under serverUrl. The result is the response body, or null on any
 * failure or on a status of 300 or above. Submissions also carry an uppercase hex MD5 of the score
 * joined with fixed salt text.
 */
package com.wellelia.GrowFree.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class ScoreClient {

	/** Base of the high-score server's pages; the property or tests point it at a stand-in on this machine. */
	public static String serverUrl = System.getProperty("grow.scoreServer", "http://studio.example/Grow/HighScore/");

	/**
	 * The hash covers only the score and the salt, not the player or the world. The method returns
	 * the raw body text or null.
	 */
	public static String submitScore(String playerID, String name, int world, int score) {
		String hashSrc = score + ";YOUR_SCORE_SALT";
		String hash = ScoreClient.md5(hashSrc);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("playerID", playerID));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		nameValuePairs.add(new BasicNameValuePair("world", Integer.toString(world)));
		nameValuePairs.add(new BasicNameValuePair("score", Integer.toString(score)));
		nameValuePairs.add(new BasicNameValuePair("hash", hash));
		String jsonStr = post(nameValuePairs, serverUrl + "submitScore.php");
		return jsonStr;
	}

	public static String fetchScores(String playerID, int world) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("playerID", playerID));
		nameValuePairs.add(new BasicNameValuePair("world", Integer.toString(world)));
		String jsonStr = post(nameValuePairs, serverUrl + "viewScores.php");
		return jsonStr;
	}
	
	/**
	 * Each call builds its own client and shuts it down. Status codes below 300 count as success;
	 * other statuses and protocol or I/O errors all return null.
	 */
	private static String post(List<NameValuePair> nameValuePairs, String url) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response;
			response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() < HttpStatus.SC_MULTIPLE_CHOICES) {
				return readBody(response);
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Every line gets the platform line separator appended, so a two-line body comes back ending
	 * with a separator. A read error partway through returns the text read so far. The result is
	 * null only if the stream cannot be opened.
	 */
	private static String readBody(HttpResponse entity) {
		String result = "";
		BufferedReader bufferedReader = null;

		try {
			bufferedReader = new BufferedReader(new InputStreamReader(entity.getEntity().getContent()));

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (bufferedReader == null) {
			return null;
		}

		StringBuffer stringBuffer = new StringBuffer("");
		String line = "";

		String LineSeparator = System.getProperty("line.separator");
		try {
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line + LineSeparator);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		result = stringBuffer.toString();

		return result;
	}

	/**
	 * %1$032X left-pads with zeros to 32 uppercase hex digits, so a digest that starts with a zero
	 * byte still gives the full length. Bytes come from the platform default charset.
	 */
	private static String md5(String s) {
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes(), 0, s.getBytes().length);
			BigInteger bi = new BigInteger(1, digest.digest());
			return String.format("%1$032X", bi);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
