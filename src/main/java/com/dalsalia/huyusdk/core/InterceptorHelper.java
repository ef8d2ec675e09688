package com.dalsalia.huyusdk.core;

import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app, ad SDK and user values and the device's user agent to every request of the SDK's
 * HTTP client.
 */
public class InterceptorHelper
{
    public static Interceptor sInterceptor = new Interceptor()
    {
        @Override
        public Response intercept(Chain chain) throws IOException
        {
            // header replaces any value already set, so each request carries exactly one of each,
            // and this User-Agent overrides OkHttp's default.
            Request request = chain.request().newBuilder()
                    .header("APPINFO", AndroidUtils.getAPPINFO())
                    .header("ADINFO", AndroidUtils.getADINFO())
                    .header("UINFO", AndroidUtils.getUINFO())
                    .header("User-Agent", AndroidUtils.getUserAgent())
                    .build();
            return chain.proceed(request);
        }
    };
}
