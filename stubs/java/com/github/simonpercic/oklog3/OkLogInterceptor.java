// Stand-in for OkLog (com.github.simonpercic:oklog3, not served): an OkHttp interceptor that logs
// each call with its status and time.
package com.github.simonpercic.oklog3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkLogInterceptor implements Interceptor {
    private static final String TAG = "OkLog";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Logs method, URL, headers, status and milliseconds as text, while OkLog logs a link to
        // its web viewer.
        Log.d(TAG, request.method() + " " + request.url() + " " + request.headers().toMultimap()
                + " -> " + response.code() + " in " + (System.nanoTime() - start) / 1_000_000 + " ms");
        return response;
    }

    public static class Builder {
        public OkLogInterceptor build() {
            return new OkLogInterceptor();
        }
    }
}
