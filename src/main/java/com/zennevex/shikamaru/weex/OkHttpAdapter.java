/*
 * Turns each WXRequest into an OkHttp Request, sends it on a lazily built client, and reports back
 * through the OnHttpListener. sendRequest drives the flow. It builds the request with buildRequest
 * and copies the client when the request asks for its own timeout. It routes build errors and
 * transport failures through finishWithError. Every HTTP response, good or bad, becomes a
 * WXResponse carrying status, body bytes and any error text. The only shared state is mClient,
 * guarded by the synchronized getter.
 */
package com.zennevex.shikamaru.weex;

import android.content.Context;
import android.text.TextUtils;

import com.zennevex.shikamaru.data.util.OkHttpUtils;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Weex's network over the app's OkHttp client, so bundles and the page's requests carry the same
 * signed headers (User-Agent, X-Device-Info, Timestamp, Nonce, Signature, Authorization) as the
 * app's own calls. One client (and one cache) serves every request of this adapter.
 */
public class OkHttpAdapter implements IWXHttpAdapter {

    /**
     * Used for a request that carries a body when its own headers name no Content-Type.
     */
    private static final String DEFAULT_BODY_TYPE = "application/x-www-form-urlencoded;charset=UTF-8";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private final Context mContext;
    private OkHttpClient mClient;

    public OkHttpAdapter(Context context) {
        // The application context is kept when there is one, so the adapter does not hold on to an
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Built on first use: OkHttpUtils gives every client a cache of its own over the cache dir.
     * No Content-Type / Accept is forced on the client; each request sets its own.
     */
    private synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = OkHttpUtils.getOkHttpClient(mContext, null, null);
        }
        return mClient;
    }

    /**
     * Sends the request asynchronously. The listener hears onHttpStart at once, then from
     * OkHttp's thread onHeadersReceived, onHttpResponseProgress and onHttpFinish; a request that
     * cannot be built or sent finishes with status "-1" and the error.
     */
    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        Request okRequest;
        try {
            // A null request or an address OkHttp cannot parse throws an unchecked exception here.
            // It is turned into a "-1" finish instead of reaching Weex.
            okRequest = buildRequest(request);
        } catch (RuntimeException e) {
            finishWithError(listener, "-1", "bad request " + (request == null ? null : request.url) + ": " + e.getMessage());
            return;
        }
        OkHttpClient client = getClient();
        // newBuilder() keeps the base client's pool, dispatcher and cache, so only the two
        // timeouts change. For example, timeoutMs 5000 gives a 5 s connect limit and a 5 s read
        // limit. Zero or less keeps the base timeouts.
        if (request.timeoutMs > 0) {
            client = client.newBuilder()
                    .connectTimeout(request.timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(request.timeoutMs, TimeUnit.MILLISECONDS)
                    .build();
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishWithError(listener, "-1", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WXResponse wxResponse = new WXResponse();
                try {
                    if (listener != null) {
                        listener.onHeadersReceived(response.code(), response.headers().toMultimap());
                    }
                    ResponseBody body = response.body();
                    // The whole body is read into memory, and progress is reported once with its
                    // total size. A missing body counts as zero bytes.
                    byte[] data = body != null ? body.bytes() : new byte[0];
                    if (listener != null) {
                        listener.onHttpResponseProgress(data.length);
                    }
                    wxResponse.statusCode = String.valueOf(response.code());
                    wxResponse.originalData = data;
                    // Statuses outside 2xx still carry their body in originalData. For example, a
                    // 404 gives statusCode and errorCode "404" and errorMsg "HTTP 404 Not Found
                    // for <url>".
                    if (!response.isSuccessful()) {
                        wxResponse.errorCode = wxResponse.statusCode;
                        wxResponse.errorMsg = "HTTP " + response.code() + " " + response.message()
                                + " for " + call.request().url();
                    }
                } catch (IOException e) {
                    // A read failure after the headers have already been reported replaces the
                    // result with "-1" and drops the body.
                    wxResponse.statusCode = "-1";
                    wxResponse.errorCode = "-1";
                    wxResponse.errorMsg = e.getMessage();
                } finally {
                    // Closing in finally releases the connection whether or not the body was read.
                    response.close();
                }
                if (listener != null) {
                    listener.onHttpFinish(wxResponse);
                }
            }
        });
    }

    private Request buildRequest(WXRequest request) {
        Request.Builder builder = new Request.Builder().url(request.url);
        String contentType = null;
        if (request.paramMap != null) {
            // Weex passes headers in paramMap. Entries with a null key or value are skipped, and
            // the last Content-Type seen, in any letter case, decides the body type.
            for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                if (header.getKey() == null || header.getValue() == null) {
                    continue;
                }
                if (HEADER_CONTENT_TYPE.equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue();
                }
                builder.header(header.getKey(), header.getValue());
            }
        }
        // For example, "post" becomes "POST", and an empty method means GET.
        String method = TextUtils.isEmpty(request.method) ? "GET" : request.method.toUpperCase(Locale.US);
        // OkHttp rejects a body for GET and HEAD, and it requires one for POST or PUT. So every
        // other method gets a body, an empty string when the request has none.
        if ("GET".equals(method) || "HEAD".equals(method)) {
            builder.method(method, null);
        } else {
            MediaType mediaType = MediaType.parse(TextUtils.isEmpty(contentType) ? DEFAULT_BODY_TYPE : contentType);
            builder.method(method, RequestBody.create(mediaType, request.body == null ? "" : request.body));
        }
        return builder.build();
    }

    /**
     * statusCode and errorCode both carry the code, so Weex sees the call as failed. With no
     * listener, the result is simply dropped.
     */
    private static void finishWithError(OnHttpListener listener, String code, String msg) {
        if (listener == null) {
            return;
        }
        WXResponse response = new WXResponse();
        response.statusCode = code;
        response.errorCode = code;
        response.errorMsg = msg;
        listener.onHttpFinish(response);
    }
}
