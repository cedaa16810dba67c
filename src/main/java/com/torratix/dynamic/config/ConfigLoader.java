package com.torratix.dynamic.config;

import android.content.Context;

import com.google.gson.Gson;
import com.torratix.dynamic.asset.AssetReader;

import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled JSON page configuration from the assets (e.g. configHome.json) into a bean.
 */
public class ConfigLoader {
    private final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    /** The parsed bean, or null when the asset is missing or empty. */
    public <T> T load(String assetFile, Class<T> type) {
        byte[] bytes = AssetReader.readBytes(context, assetFile);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), type);
    }
}
