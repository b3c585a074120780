package com.belleria.BCnurse.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpUtil {
    private static Retrofit retrofit;

    /**
     * One Retrofit for the app, against ServerKey.SERVER; it is made again when the server
     * setting has changed.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = ServerKey.SERVER + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach the callbacks on the main thread, as Retrofit does by itself
                    // on a device; on the Robolectric host it would call them on OkHttp's thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
