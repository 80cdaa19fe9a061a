/*
 * Tests whether an asset path exists by trying to open it. The stream is closed by
 * try-with-resources, and an IOException such as a missing file yields false.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static boolean isAssetExists(Context context, String assetPath) {
        AssetManager am = context.getAssets();
        try (InputStream inputStream = am.open(assetPath)) {
            if (inputStream != null) {
                return true;
            }
        } catch (IOException ignored) {
        }
        return false;
    }
}
