/*
 * Static helpers that load a file from the app's assets, either as a parsed JSONObject or as raw
 * bytes. Both print the exception and return null when the asset cannot be opened or read, and
 * readJson also returns null when the text cannot be parsed.
 */
package com.torratix.dynamic.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetReader {

    /**
     * 读json配置文件
     */
    public static JSONObject readJson(Context context, String fileName) {
        JSONObject jsonObject = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            StringBuilder builder = new StringBuilder();
            // Lines are joined without their line breaks, which JSON tolerates because a newline
            // there is only whitespace between tokens.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            jsonObject = new JSONObject(builder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 读字节流
     */
    public static byte[] readBytes(Context context, String fileName) {
        AssetManager manager = context.getAssets();
        BufferedInputStream bis = null;
        byte[] bytes = null;
        try {
            InputStream is = manager.open(fileName);
            bis = new BufferedInputStream(is);
            // The array is sized by available() and filled by one read call, so its length is
            // whatever the stream reported as readable without blocking.
            int length = bis.available();
            bytes = new byte[length];
            bis.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            bytes = null;
        } finally {
            // The stream is closed in finally, on both the success and the failure path.
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
}
