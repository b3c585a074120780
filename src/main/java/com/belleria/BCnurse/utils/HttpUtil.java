package com.belleria.BCnurse.utils;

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
                    .build();
        }
        return retrofit;
    }
}
