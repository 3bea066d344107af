/*
 * Sends a GET with the article id to the share path on the ShareUrl base and returns at once.
 * enqueue receives null, so the caller never sees the outcome.
 */
package com.rendatro.qcy.http;

import android.util.ArrayMap;

import me.elvonor.request.TypedRequest;

public class ShareReporter {
	public static void shareArticle(String articleId) {
		// The single query key is "articleId".
		ArrayMap<String, Object> args = new ArrayMap<>();
		args.put("articleId", articleId);
		// ShareApi.class selects the ShareUrl base address.
		new TypedRequest(
			ShareApi.class,
			"/api/cls/share.do",
			args,
			null,
			null,
			"GET",
			null,
			null
		) {
		}.enqueue(null);
	}
}
