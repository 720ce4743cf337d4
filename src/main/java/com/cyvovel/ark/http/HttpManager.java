/*
 * Holds process-wide static HTTP state built on Volley. init creates a RequestQueue over a
 * HurlStack, an Executor that runs commands synchronously, and a listener list seeded with a
 * DefaultListener. execute passes a request through the filter list and then adds it to the queue,
 * while getCache and putCache read and write that queue's Cache directly. A HandlerThread is
 * started as soon as the class loads, before init is called.
 */
package com.cyvovel.ark.http;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.cyvovel.ark.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class HttpManager {
	private static HashMap<String, byte[]> responseCache = new HashMap<String, byte[]>();

	/**
	 * 过滤器
	 */
	private static List<Filter> filters = new ArrayList<Filter>();

	private static List<Object> pendingRequests = new ArrayList<Object>();

	private static HandlerThread workerThread = new HandlerThread("HttpFunction");

	static {
		// The thread must be started first, because getLooper returns null for a thread that is
		// not alive.
		workerThread.start();
		handler = new Handler(workerThread.getLooper());
	}

	private static Handler handler;

	static boolean isDebug;

	private static RequestQueue client;

	private static HurlStack cache;

	/**
	 * 监听器
	 */
	static List<Listener> listeners;

	static Executor executor;

	public static interface Filter {
		/**
		 * 返回True表示需要继续分发此请求，否则不进行分发
		 */
		public boolean intercept(Request request);
	}

	public static interface Listener {
	}

	/**
	 * 必须首先init，否则后续所有操作均不可进行
	 */
	@SuppressWarnings("deprecation")
	public static void init(Context context, boolean debug) {
		// Sets client and listeners, which addListener, execute and putCache dereference. Call
		// this first.
		isDebug = debug;
		cache = new HurlStack();
		// Volley.newRequestQueue builds the queue with a disk cache over the given stack and
		// starts it.
		client = Volley.newRequestQueue(context, cache);
		listeners = new ArrayList<Listener>();

		// Commands run immediately on the calling thread, with no hand-off to another thread.
		executor = new Executor() {

			@Override
			public void execute(Runnable command) {
				command.run();
			}
		};

		addListener(new DefaultListener());
	}

	@Deprecated
	public static void addListener(Listener l) {
		listeners.add(l);
	}

	public static <T> void execute(Request<T> request) {

		// Filters are asked in list order. The first one to return false drops the request
		// unqueued, and later filters are not asked. An empty list queues every request.
		for (Filter filter : filters) {
			if (!filter.intercept(request)) {
				return;
			}
		}

		client.add(request);
	}

	public static Cache.Entry getCache(String key) {
		Cache.Entry cache = null;
		// Any exception is caught and logged, including one from a null client before init, so the
		// caller gets null just as for a cache miss.
		try {
			cache = client.getCache().get(key);
		} catch (Exception e) {
			Logger.debug("error when getCache for key %s", key);
			Logger.debug("stack when getCache ", android.util.Log.getStackTraceString(e));
		}
		return cache;
	}

	public static void putCache(String key, Cache.Entry entry) {
		Cache cache = client.getCache();
		// A null entry evicts the key instead of storing anything.
		if (entry != null) {
			cache.put(key, entry);
		} else {
			cache.remove(key);
		}
	}

	public static class DefaultListener implements Listener {

	}

}
