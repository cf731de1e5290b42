/*
 * Builds OkHttp clients whose interceptor stamps every request with device info, a timestamp, a
 * four-character nonce and an RSA signature. The signature covers the method, the encoded base
 * URL, the sorted query and those two values. All clients share static state: the user agent, the
 * bearer token and one lazily created Cache. The interceptor reads the user agent and token when
 * each request is sent, so calling a setter later also changes clients that were already built.
 */
package com.zennevex.shikamaru.data.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zennevex.shikamaru.data.BuildConfig;
import com.zennevex.shikamaru.data.net.ChannelInfo;
import com.zennevex.shikamaru.data.net.ClientInfo;
import com.zennevex.shikamaru.data.net.DeviceInfo;
import com.zennevex.shikamaru.data.net.RSASignatureUtils;
import com.zennevex.shikamaru.data.net.ScreenUtils;
import com.zennevex.shikamaru.data.net.SystemUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtils {
    public static String CONTENT_TYPE_VALUE = "application/x-protobuf;charset=UTF-8";
    public static String ACCEPT_VALUE = "application/x-protobuf";
    public static String JSON_CONTENT_TYPE_VALUE = "application/json;charset=UTF-8";
    public static String JSON_ACCEPT_VALUE = "application/json";

    private static String userAgent = "";

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        OkHttpUtils.userAgent = userAgent;
    }

    /**
     * An empty token still produces an Authorization header, with an empty value.
     */
    private static String AUTHORIZATION_VALUE = "";

    private static long CONNECT_TIME_OUT = 10000;
    private static long READ_TIME_OUT = 10000;
    private static long CACHE_SIZE = 10 * 1024 * 1024;

    private static Cache sCache;

    /**
     * Synchronized so that concurrent first calls create only one Cache. The first caller's
     * context fixes the cache directory, and contexts passed later are ignored.
     */
    private static synchronized Cache getCache(Context context) {
        if (sCache == null) {
            sCache = new Cache(context.getCacheDir(), CACHE_SIZE);
        }
        return sCache;
    }

    /**
     * Each call builds a new client sharing one 10 MB Cache over the app cache directory. A
     * timeout of zero or less falls back to 10000 ms, used for both connect and read.
     */
    public static OkHttpClient getOkHttpClient(final Context context, final String contentType, final String receiveType, long timeout) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        //打印日志
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // This interceptor is added before the header interceptor. As an application
            // interceptor it therefore logs each request before the signing headers are attached.
            okHttpBuilder.addInterceptor(httpLoggingInterceptor);
        }

        //设置超时时间
        if (timeout <= 0) {
            timeout = CONNECT_TIME_OUT;
        }
        okHttpBuilder
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS);

        // 设置缓存
        Cache cache = getCache(context);
        okHttpBuilder.cache(cache);

        //设置headers
        addHeader(context, okHttpBuilder, contentType, receiveType);

        OkHttpClient okHttpClient = okHttpBuilder.build();
        return okHttpClient;
    }

    public static OkHttpClient getOkHttpClient(final Context context, final String contentType, final String receiveType) {
        // Passes 10000 ms, the same value the four-argument overload falls back to.
        return getOkHttpClient(context, contentType, receiveType, CONNECT_TIME_OUT);
    }

    public static void addHeader(final Context context, OkHttpClient.Builder okHttpBuilder, final String contentType, final String receiveType) {
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Rebuilt on every request, so screen metrics and the device ID are read again
                // each time.
                String clientInfoJson = generateClientInfo(context);

                Request req = chain.request();
                String method = req.method();
                String querys = "";
                HttpUrl url = req.url();
                String urlStr = url.toString();
                String hosts = "";
                if (urlStr.contains("?")) {
                    int index = urlStr.indexOf("?");

                    // Builds "key=value" pairs from OkHttp's parsed parameters and sorts them as
                    // strings, so parameter order in the URL does not change the signature; for
                    // example ?b=2&a=1 becomes "a=1&b=2".
                    int size = url.querySize();
                    StringBuilder sb = new StringBuilder();
                    if (size > 0) {
                        List<String> ky = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            String key = url.queryParameterName(i);
                            String value = url.queryParameterValue(i);
                            ky.add(key + "=" + value);
                        }
                        Collections.sort(ky);
                        for (int i = 0; i < ky.size(); i++) {
                            sb.append(ky.get(i));
                            if (i != ky.size() - 1) {
                                sb.append("&");
                            }
                        }
                    }
                    // Everything before the first '?', which is the scheme, host and path. When no
                    // '?' is present, the whole URL is used.
                    hosts = urlStr.substring(0, index);
                    String kyStr = sb.toString();
                    // When no pairs were produced, the raw text after the first '?' is signed
                    // instead.
                    if (!TextUtils.isEmpty(kyStr)) {
                        querys = kyStr;
                    } else {
                        querys = urlStr.substring(index + 1, urlStr.length());
                    }
                } else {
                    hosts = urlStr;
                }

                String timeStamp = String.valueOf(System.currentTimeMillis());
                String random = generateRandom();

                String signature = RSASignatureUtils.sign(method + Uri.encode(hosts) + querys + timeStamp + random);

                // addHeader appends rather than replaces, so a request that already carries one of
                // these headers ends up with two values for it.
                Request.Builder requestBuilder = chain.request()
                        .newBuilder()
                        .addHeader("User-Agent", getUserAgent())
                        .addHeader("X-Device-Info", clientInfoJson)
                        .addHeader("Timestamp", timeStamp)
                        .addHeader("Nonce", random)
                        .addHeader("Signature", signature);

                // Sends "Bearer " plus the token when a token is set, otherwise an empty value.
                requestBuilder.addHeader("Authorization", !TextUtils.isEmpty(AUTHORIZATION_VALUE) ? "Bearer " + AUTHORIZATION_VALUE : "");
                // The Content-Type and Accept headers are skipped when the matching argument is
                // null or empty.
                if (!TextUtils.isEmpty(contentType)) {
                    requestBuilder.addHeader("Content-Type", contentType);
                }
                if (!TextUtils.isEmpty(receiveType)) {
                    requestBuilder.addHeader("Accept", receiveType);
                }
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
    }

    /**
     * Draws four characters from 36 symbols, giving 36^4 = 1,679,616 possible nonces, and creates
     * a new Random for each character.
     */
    public static String generateRandom() {
        final String ALL_SAMPLES_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(4);
        char ch;
        for (int i = 0; i < 4; i++) {
            ch = ALL_SAMPLES_STRING.charAt(new Random().nextInt(ALL_SAMPLES_STRING.length()));
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * The version is set only when it is non-empty. Model and OS version are concatenated with "",
     * so a null value becomes the text "null". The channel type is always "dev". The object is
     * serialized with Gson into the X-Device-Info header value.
     */
    public static String generateClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();

        //version
        String appVersion = SystemUtils.getAppVersionName(context);
        if (!TextUtils.isEmpty(appVersion)) {
            clientInfo.setVersion(appVersion);
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setModelName("" + Build.MODEL);
        deviceInfo.setOsName("android");
        deviceInfo.setOsVersion("" + Build.VERSION.RELEASE);
        deviceInfo.setScreenHeight(ScreenUtils.getScreenHeight(context));
        deviceInfo.setScreenWidth(ScreenUtils.getScreenWidth(context));
        deviceInfo.setScreenScale(ScreenUtils.getDensity(context));
        deviceInfo.setDeviceID(Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        clientInfo.setDeviceInfo(deviceInfo);

        ChannelInfo channelInfo = new ChannelInfo();
        String appChannel = SystemUtils.getAPPChannel(context);
        channelInfo.setName(appChannel);
        channelInfo.setType("dev");
        clientInfo.setChannelInfo(channelInfo);

        Gson gson = new Gson();
        String clientInfoJson = gson.toJson(clientInfo, ClientInfo.class);
        return clientInfoJson;
    }

    /**
     * Takes effect on the next request of every client, because the interceptor reads this field
     * each time.
     */
    public static void setAUTHORIZATION_VALUE(String AUTHORIZATION_VALUE) {
        OkHttpUtils.AUTHORIZATION_VALUE = AUTHORIZATION_VALUE;
    }
}
