/*
 * Handles a response whose "data" field holds base64 text encrypted with AES in CBC mode with
 * PKCS5 padding. The key is the UTF-8 bytes of the remote config string "MORE_APP_URL_ED", and the
 * IV comes from Helpers.IV. The decrypted text is parsed as JSON and passed on. If decryption
 * throws, the undecoded text is parsed instead, and if that or anything else fails, onFailure is
 * called.
 */
package app.slideshow.config;

import android.util.Base64;

import com.google.gson.JsonObject;

import com.vungle.warren.utility.Helpers;

import app.callbacks.BannerDataCallback;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import remoteconfig.RemoteConfigManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EncryptedConfigCallback implements Callback<JsonObject> {
    public final JsonResultCallback resultCallback;

    public EncryptedConfigCallback(BannerDataCallback resultCallbackObj) {
        resultCallback = resultCallbackObj;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        resultCallback.onFailure();
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            JsonObject responseBodyObj = response.body();
            if (response.isSuccessful() && responseBodyObj != null) {
                String str = responseBodyObj.get("data").getAsString();
                String keyText = RemoteConfigManager.getInstance().getString("MORE_APP_URL_ED");
                // AES-decrypt the base64 payload with the remote config key; on failure the raw text is parsed
                try {
                    byte[] keyBytes = keyText.getBytes(StandardCharsets.UTF_8);
                    byte[] ivBytes = Helpers.IV;
                    // Flag value 2 leaves URL_SAFE unset, so the standard base64 alphabet is
                    // decoded.
                    byte[] encryptedBytes = Base64.decode(str.getBytes(StandardCharsets.UTF_8), 2);
                    IvParameterSpec ivParameterSpecObj = new IvParameterSpec(ivBytes);
                    // The key length picks the AES variant: 16, 24 or 32 UTF-8 bytes work, and any
                    // other length makes init throw, which leads to the raw-text fallback.
                    SecretKeySpec secretKeySpecObj = new SecretKeySpec(keyBytes, "AES");
                    Cipher cipherObj = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    cipherObj.init(2, secretKeySpecObj, ivParameterSpecObj);
                    str = new String(cipherObj.doFinal(encryptedBytes), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject json = new JSONObject(str);
                resultCallback.onSuccess(json);
            } else {
                resultCallback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.onFailure();
        }
    }
}
