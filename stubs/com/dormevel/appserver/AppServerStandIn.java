/*
 * Stand-in for the game's app server, which can't be had here. It issues a new access token for a
 * non-empty login code, names the user of a token it issued, and answers an error otherwise.
 */
package com.dormevel.appserver;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServerStandIn {
	private static final String TAG = "AppServerStandIn";
	private final Map<String, String> mUsers = new ConcurrentHashMap<String, String>();
	private final HttpServer mServer;

	/** Starts listening on the host and port of the given address. */
	public AppServerStandIn(String url) throws IOException {
		Uri address = Uri.parse(url);
		mServer = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		mServer.start();
		Log.d(TAG, "listening on " + url);
	}

	public void stop() {
		mServer.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Uri request = Uri.parse(exchange.getRequestURI().toString());
		String code = request.getQueryParameter("code");
		String token = request.getQueryParameter("token");
		int status = 200;
		String body;
		if ("/token".equals(request.getPath()) && !TextUtils.isEmpty(code)) {
			String accessToken = UUID.randomUUID().toString();
			mUsers.put(accessToken, String.valueOf(100000 + mUsers.size()));
			body = "{\"access_token\":\"" + accessToken + "\"}";
		} else if ("/user".equals(request.getPath()) && token != null && mUsers.containsKey(token)) {
			body = "{\"id\":\"" + mUsers.get(token) + "\"}";
		} else {
			status = 400;
			body = "{\"error\":\"bad request\"}";
		}
		Log.d(TAG, request.getPath() + " -> " + status);
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
