/*
 * Builds one Retrofit instance with a default OkHttp client, Gson conversion and a fixed base URL
 * when the eagerly created singleton is constructed. create(clazz) turns an API interface into its
 * implementation, cast to the type the caller expects.
 */
package com.alrilia.ylx.utils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static String HOST_NAME = "https://api.namingapp.example/";
    /**
     * Built at class initialization, so the Retrofit already exists when getInstance returns; any
     * other new RetrofitClient() builds its own.
     */
    private static final RetrofitClient instance = new RetrofitClient();
    private Retrofit retrofit ;

    public static RetrofitClient getInstance() {
        return instance;
    }

    public RetrofitClient() {
        createRetrofit();
    }

    private void createRetrofit() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        retrofit = new Retrofit.Builder().baseUrl(HOST_NAME)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<?> clazz) {
        // Unchecked cast: if T does not match clazz, a ClassCastException appears at the caller's
        // assignment.
        return (T) retrofit.create(clazz);
    }

}
