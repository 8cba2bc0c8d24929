/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud). There is no
 * microphone or cloud engine: what the user "says" is the system property
 *   iflytek.speech.text
 * startListening reports onBeginOfSpeech; stopListening delivers that text as the one, last
 * result in the SDK's JSON form ({"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}, one ws entry per
 * space-separated word), then onEndOfSpeech. With the property unset or blank it reports a
 * SpeechError (ErrorCode.MSP_ERROR_NO_DATA) through onError instead. All callbacks come through a
 * Handler on the main Looper; cancel() drops the ones not yet delivered.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerListener listener;

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		final SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			recognizer.handler.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return recognizer;
	}

	/** Accepted and ignored: the stand-in has no engine to set up. */
	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startListening(final RecognizerListener listener) {
		this.listener = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBeginOfSpeech();
			}
		});
		return ErrorCode.SUCCESS;
	}

	public void stopListening() {
		final RecognizerListener listener = this.listener;
		if (listener == null) {
			return;
		}
		this.listener = null;
		final String text = System.getProperty("iflytek.speech.text", "").trim();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (text.length() == 0) {
					listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "no speech"));
					return;
				}
				listener.onResult(new RecognizerResult(toJson(text)), true);
				listener.onEndOfSpeech();
			}
		});
	}

	public void cancel() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	public boolean destroy() {
		cancel();
		return true;
	}

	private static String toJson(String text) {
		try {
			JSONArray ws = new JSONArray();
			for (String word : text.split("\\s+")) {
				JSONObject cw = new JSONObject().put("w", word);
				ws.put(new JSONObject().put("cw", new JSONArray().put(cw)));
			}
			return new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
