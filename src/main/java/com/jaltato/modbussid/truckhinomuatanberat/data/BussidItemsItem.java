/*
 * Gson model of one mod entry, mapped field by field from snake_case JSON keys. It has only
 * getters, so its values come from Gson.
 */
package com.jaltato.modbussid.truckhinomuatanberat.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One mod: its title, its picture's link, and its how-to and download entries, each "label,link".
 */
public class BussidItemsItem {
    @SerializedName("bussid_title")
    private String bussidTitle;

    @SerializedName("bussid_image")
    private String bussidImage;

    @SerializedName("bussid_howto")
    private List<String> bussidHowto;

    /**
     * Both lists hold raw strings, and their readers split each "label,link". A missing key leaves
     * the list null.
     */
    @SerializedName("bussid_url")
    private List<String> bussidUrl;

    public String getBussidTitle() {
        return bussidTitle;
    }

    public String getBussidImage() {
        return bussidImage;
    }

    public List<String> getBussidHowto() {
        return bussidHowto;
    }

    public List<String> getBussidUrl() {
        return bussidUrl;
    }
}
