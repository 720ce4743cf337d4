/*
 * Adapts VolleyTask to the connection service: execute passes the request and callback to
 * ConnectionService.sendWithCallback, and cancel returns whatever ConnectionService.addTask
 * returns for that request.
 */
package com.cyvovel.ark.net.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.cyvovel.ark.net.base.VolleyTask;
import com.cyvovel.ark.net.model.CacheableRequest;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.wolf.core.connect.ConnectionService;

public class RequestDispatcher extends VolleyTask<CacheableRequest> {

	private final Handler handler;

	public RequestDispatcher() {
		this(null);
	}

	/**
	 * A null looper falls back to the main looper; the no-argument constructor passes null.
	 */
	public RequestDispatcher(Looper looper) {
		if (looper != null) {
			handler = new Handler(looper);
		} else {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	@Override
	public void execute(CacheableRequest request,
			final ResultCallback<NetworkResponse> callback) {
		ConnectionService.getInstance().sendWithCallback(request, callback);
	}

	@Override
	public boolean cancel(CacheableRequest request) {
		return ConnectionService.getInstance().addTask(request);
	}
}
