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
     * setting has changed. Replies are handed to the main thread, as Retrofit does on a device
     * (off a device it would call back on the network thread).
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = ServerKey.SERVER + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        private final Handler main = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
