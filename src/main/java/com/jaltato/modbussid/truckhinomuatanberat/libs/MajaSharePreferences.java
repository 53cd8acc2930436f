/*
 * Thin wrapper over one private SharedPreferences file named by MajaConstant.MAJA_PREFERENCES.
 * Each setter writes a single key and commits synchronously, and each getter reads one key with a
 * fixed default. Every method looks the file up again from the stored context, so myPref only
 * holds the result of the latest lookup.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public class MajaSharePreferences {
    private Context context;
    private SharedPreferences myPref;

    public MajaSharePreferences(Context context) {
        this.context = context;
    }

    public void setPrefBoolean(String key, Boolean condition) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putBoolean(key, condition);
        // commit writes on the calling thread and blocks until it is done, and its boolean result
        // is ignored here.
        editor.commit();
    }

    public void setPrefInt(String key, int value) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setPrefString(String key, String value) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setPrefStringSet(String key, Set<String> valueSet) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        // Copying into a new set keeps the caller's set apart from the one the editor stores. A
        // null valueSet throws at addAll.
        Set<String> setValueTemp = new LinkedHashSet<>();
        setValueTemp.addAll(valueSet);
        editor.putStringSet(key, setValueTemp);
        editor.commit();
    }

    public Boolean getPrefBoolean(String key) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        // A missing key reads as false here, while getPrefInt gives 0 and getPrefString gives an
        // empty string.
        return myPref.getBoolean(key, false);
    }

    public int getPrefInt(String key) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        return myPref.getInt(key, 0);
    }

    public String getPrefString(String key) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        return myPref.getString(key, "");
    }

    public Set<String> getPrefStringSet(String key) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        // Returns null when the key was never set.
        return myPref.getStringSet(key, null);
    }

    public LinkedHashSet<String> getPrefStringSet2(String key) {
        myPref = context.getSharedPreferences(MajaConstant.MAJA_PREFERENCES, Context.MODE_PRIVATE);
        // Copies the stored set into a LinkedHashSet. A missing key makes getStringSet return
        // null, and the copy constructor then throws NullPointerException.
        return new LinkedHashSet<String>(myPref.getStringSet(key, null));
    }
}
