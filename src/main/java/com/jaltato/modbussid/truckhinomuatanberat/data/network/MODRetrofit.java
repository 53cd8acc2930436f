/*
 * Lazily builds one shared Retrofit client with a Gson converter and hands out endpoint proxies
 * from it.
 */
package com.jaltato.modbussid.truckhinomuatanberat.data.network;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with Gson on the storage host; a full download URL on another host replaces it.
 */
public class MODRetrofit {
    public static final String BASE_URL = "https://firebasestorage.googleapis.com/";
    private static MODRetrofit instance;
    private final Retrofit retrofit;

    private MODRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * It is synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized MODRetrofit getRetrofit(Context context) {
        if (instance == null) {
            instance = new MODRetrofit();
        }
        return instance;
    }

    /**
     * Each call makes a new MODEndpoint proxy over the same Retrofit.
     */
    public MODEndpoint createService() {
        return retrofit.create(MODEndpoint.class);
    }
}
