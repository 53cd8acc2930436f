/*
 * Gson model of one fetched mod file. Gson fills bussidItems by reflection, so the getter returns
 * null when the key is missing.
 */
package com.jaltato.modbussid.truckhinomuatanberat.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One stored mod file: {"bussid_items": [...]}.
 */
public class BUSSIDV4Response {
    @SerializedName("bussid_items")
    private List<BussidItemsItem> bussidItems;

    public List<BussidItemsItem> getBussidItems() {
        return bussidItems;
    }
}
