/*
 * Narrows Task to RequestParams input and NetworkResponse output for the Volley-backed tasks.
 */
package com.cyvovel.ark.net.base;

import com.cyvovel.ark.request.task.Task;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;

public abstract class VolleyTask<Req extends RequestParams> extends Task<Req, NetworkResponse> {
}
