/*
 * Retrofit service whose endpoints each take their full address as a @Url argument, so the base
 * URL serves Retrofit's builder and only matters for relative addresses. GET calls fetch ad,
 * switch and cloud configuration, and POST calls send a caller-built RequestBody. RetrofitHolder
 * builds one shared client and service on first use and hands it out through getApiManager.
 */
package com.dalsalia.huyusdk.core;

import com.dalsalia.huyusdk.bean.ADConfigResult;
import com.dalsalia.huyusdk.bean.CloudControllerConfigResult;
import com.dalsalia.huyusdk.bean.GameServiceResult;
import com.dalsalia.huyusdk.bean.RewardVideoIdResult;
import com.dalsalia.huyusdk.bean.StatResult;
import com.dalsalia.huyusdk.bean.Switch;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpRetrofit
{
    /**
     * Sends mid as a query parameter on the given URL.
     */
    @GET
    Call<ADConfigResult> getADConfig(@Url String url,
            @Query("mid") String mid);

    @GET
    Call<Switch> getSwitch(@Url String url);

    /**
     * Sends v as a query parameter on the given URL.
     */
    @GET
    Call<CloudControllerConfigResult> getCloudConfig(@Url String url,
            @Query("v") String v);

    /**
     * Only statistics declares JSON headers; the other two POSTs send whatever content type the
     * caller's RequestBody carries.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST
    Call<StatResult> statistics(@Url String url, @Body RequestBody body);

    @POST
    Call<RewardVideoIdResult> rewardVideoId(@Url String url,
            @Body RequestBody body);

    @POST
    Call<GameServiceResult> gameService(@Url String url,
            @Body RequestBody body);

    class RetrofitHolder
    {
        public static final String BASE_URL = "https://api.adserver.example/";
        private HttpRetrofit      api;

        /**
         * Holder idiom: the holder is created once, on first getInstance call, under JVM
         * class-initialization locking, so no explicit synchronization is needed.
         */
        private static final class InstanceHolder
        {
            private static final RetrofitHolder retrofitHolder = new RetrofitHolder();
        }

        private static RetrofitHolder getInstance()
        {
            return InstanceHolder.retrofitHolder;
        }

        private RetrofitHolder()
        {
            try
            {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                        new HttpLoggingInterceptor.Logger()
                        {
                            @Override
                            public void log(String message)
                            {}
                        });
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                // Connect times out after 30 s and reads or writes after 2 min; every request
                // passes through InterceptorHelper.sInterceptor, and host names resolve through
                // HttpDns.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(2, TimeUnit.MINUTES)
                        .readTimeout(2, TimeUnit.MINUTES)
                        .addInterceptor(InterceptorHelper.sInterceptor)
                        .dns(new HttpDns())
                        .build();

                // Raises OkHttp's per-host concurrency from its default of 5 to 20, leaving the
                // overall dispatcher limit unchanged.
                okHttpClient.dispatcher().setMaxRequestsPerHost(20);

                // The Gson converter maps JSON bodies onto the result beans named in each Call
                // type.
                api = new Retrofit.Builder().baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())//转换器
                        .client(okHttpClient)
                        .build()
                        .create(HttpRetrofit.class);
            }
            catch (Exception e)
            {
                // If building fails, api stays null and getApiManager returns null for the rest of
                // the process, because the holder is never rebuilt.
                e.printStackTrace();

            }
        }

        /**
         * Single access point; every caller shares the same client, connection pool and
         * dispatcher.
         */
        public static HttpRetrofit getApiManager()
        {
            return getInstance().getApi();
        }

        private HttpRetrofit getApi()
        {
            return api;
        }
    }

}
