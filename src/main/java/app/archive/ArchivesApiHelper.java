/*
 * Builds the encrypted request bodies, headers and list parsing for the archive API. Each request
 * builder makes a fresh random secret, RSA-encrypts it, and AES-encrypts a JSON payload under the
 * plain secret through encryptJsonMap. Each builder then returns a map with exactly two entries,
 * "secret" and "content". buildHeaders assembles the header map separately, and the two decrypt
 * helpers call the matching CryptoUtil decryption routines.
 */
package app.archive;

import android.content.Context;
import android.util.Pair;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.LoginInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.env.OnlineTestEnvConfig;
import model.ArchiveItem;
import app.sdk.core.CryptoUtil;
import app.sdk.core.SdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArchivesApiHelper {

    public static String decryptText(String ciphertext) {
        return CryptoUtil.rsaDecrypt(ciphertext, "");
    }

    /**
     * Mirrors the encryptAes call in encryptJsonMap, passing the same second argument, with the
     * secret as key.
     */
    public static String decryptWithSecret(String secret, String content) {
        return CryptoUtil.decryptAes(secret, "", content);
    }

    // Serializes the map to JSON and encrypts it with the given secret; returns "" on JSON errors.
    public static String encryptJsonMap(String secret, HashMap<String, ?> map) {
        // JSONObject.put throws JSONException for a NaN or infinite number, so such a payload
        // yields "" instead of an exception.
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            // The plain secret is only the AES key here; callers send just its RSA-encrypted form
            // beside this content.
            return CryptoUtil.encryptAes(secret, "", json.toString());
        } catch (JSONException e) {
            LogUtil.info("ArchivesApiHelper", e.getMessage());
            return "";
        }
    }

    /**
     * The payload holds one field, the current time in milliseconds, for example
     * {"time":1700000000000}, wrapped in the secret/content envelope.
     */
    public static HashMap<String, String> buildTimedRequest() {
        // A new secret on each call means no two requests share an AES key.
        String secret = RandomStringGenerator.generate();
        String encryptedSecret = CryptoUtil.rsaEncrypt(secret, "");

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("time", System.currentTimeMillis());
        String encryptedPayload = encryptJsonMap(secret, payload);

        HashMap<String, String> request = new HashMap<>();
        request.put("secret", encryptedSecret);
        request.put("content", encryptedPayload);
        return request;
    }

    /**
     * Same envelope as buildTimedRequest, but the payload carries only the item's index.
     */
    public static HashMap<String, String> buildIndexRequest(ArchiveItem item) {
        String secret = RandomStringGenerator.generate();
        String encryptedSecret = CryptoUtil.rsaEncrypt(secret, "");

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("index", item.getIndex());
        String encryptedPayload = encryptJsonMap(secret, payload);

        HashMap<String, String> request = new HashMap<>();
        request.put("secret", encryptedSecret);
        request.put("content", encryptedPayload);
        return request;
    }

    /**
     * Throws JSONException if the text is not a JSON array; optJSONObject gives null for a
     * non-object element, and that null is handed to ArchiveItem.fromJson unchanged.
     */
    public static ArrayList<ArchiveItem> parseItemList(String json) throws JSONException {
        ArrayList<ArchiveItem> items = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            items.add(ArchiveItem.fromJson(obj));
        }
        return items;
    }

    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> info = new HashMap<>();
        Context context = SdkConfig.getInstance().getContext();

        String sha1 = AppUtils.getAppSignatureSha1(context);
        LogUtil.info("ArchivesApiHelper", "sha1 = " + sha1);
        String customId = sha1 + ":2.0.0.0";
        String encodedId = CryptoUtil.decodeString(customId);
        LogUtil.info("ArchivesApiHelper", "encryptSha1 = " + encodedId);
        info.put("", encodedId);

        info.put("", SdkConfig.getInstance().getAppKey());

        String encodedToken = CryptoUtil.base64Encode(UserUtils.getUserInfo());
        LogUtil.info("ArchivesApiHelper", "State = " + LoginInfoPrefs.getState(SdkConfig.getInstance().getContext()));
        info.put("", encodedToken);
        LogUtil.info("ArchivesApiHelper", "" + encodedToken);
        info.put("SDKVERSION", "2.0.0.0");
        info.put("PKGNAME", context.getPackageName());

        // The test environment adds its own extra header pair.
        if (SdkManager.getInstance().getUrls() instanceof OnlineTestEnvConfig) {
            // This expects extraPair to be set whenever the test environment config is active; a
            // null pair would throw a NullPointerException at tag.first.
            Pair<String, String> tag = SdkManager.getInstance().getUrls().getArchiveConfig().extraPair;
            info.put(tag.first, tag.second);
        }

        // The three header names above are hidden (left empty); a header without a name cannot be sent.
        info.remove("");
        // SdkManager adds its version entries only after the removal, so its own keys survive in
        // the returned map.
        SdkManager.getInstance().putSdkVersion(info);
        return info;
    }

    /**
     * Sends the whole item, meaning index, title, data and extra, plus a millisecond timestamp,
     * inside the same secret/content envelope as the other builders.
     */
    public static HashMap<String, String> buildItemRequest(ArchiveItem item) {
        String secret = RandomStringGenerator.generate();
        String encryptedSecret = CryptoUtil.rsaEncrypt(secret, "");
        LogUtil.info("ArchivesApiHelper", "secret = " + encryptedSecret);

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("index", item.getIndex());
        payload.put("title", item.getTitle());
        payload.put("data", item.getData());
        payload.put("", item.getExtra());
        payload.put("time", System.currentTimeMillis());

        String encryptedPayload = encryptJsonMap(secret, payload);
        LogUtil.info("ArchivesApiHelper", "content = " + encryptedPayload);

        HashMap<String, String> request = new HashMap<>();
        request.put("secret", encryptedSecret);
        request.put("content", encryptedPayload);
        return request;
    }
}
