/*
 * Retrofit interface that makes one GET request to a full URL given by the caller and parses the
 * reply as BUSSIDV4Response.
 */
package com.jaltato.modbussid.truckhinomuatanberat.data.network;

import com.jaltato.modbussid.truckhinomuatanberat.data.BUSSIDV4Response;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MODEndpoint {

    @GET
    Call<BUSSIDV4Response> getFileBBUSSID(@Url String url);

}
