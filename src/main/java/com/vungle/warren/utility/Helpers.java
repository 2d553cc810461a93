package com.vungle.warren.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import remoteconfig.RemoteConfigManager;

/**
 * Small static helpers. Chief among them the app's encoding of the "data" field it exchanges with
 * its web API: AES/CBC/PKCS5Padding with the remote config key MORE_APP_URL_ED and the IV, then
 * Base64 without line wraps.
 */
public final class Helpers {
    /** The 16-byte AES-CBC IV. */
    public static final byte[] IV = "pito.slideshow16".getBytes(StandardCharsets.UTF_8);

    /** Encodes a plain text. */
    public static String encode(String text) {
        try {
            // NO_WRAP keeps the whole result on one line, with no line breaks inside the field.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes what encode encoded. */
    public static String decode(String data) {
        try {
            // A wrong key, altered data or bad Base64 fails here, mostly as a padding error, and
            // surfaces as IllegalStateException.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The filter list of the editor and the slideshow: FilterEngine ids 0..67, 0 = no filter. */
    public static java.util.ArrayList<app.media2.ThumbnailItem> filterList() {
        java.util.ArrayList<app.media2.ThumbnailItem> filters = new java.util.ArrayList<>();
        filters.add(new app.media2.ThumbnailItem(0, "Original"));
        // Ids 1..67 follow Original at position 0, so a filter's list position equals its id and
        // the list holds 68 entries.
        for (int id = 1; id <= 67; id++) {
            filters.add(new app.media2.ThumbnailItem(id, "Filter " + id));
        }
        return filters;
    }

    /** Fails with message when obj is null. */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Calls an OM SDK bridge method in the ad's web view. */
    public static void callBridgeMethod(android.webkit.WebView view, String method, Object... args) {
        app.util.NativeViewBridge.invoke(view, method, args);
    }

    /** DataMatrix encodation to use from pos on: ASCII (0), which every message allows. */
    public static int lookAheadTest(String msg, int pos, int currentMode) {
        return 0;
    }

    /** A character that the current DataMatrix encodation cannot take. */
    public static void illegalCharacter(char c) {
        throw new IllegalArgumentException("Illegal character: " + c);
    }

    private static Cipher cipher(int mode) throws Exception {
        // The key is the UTF-8 bytes of the remote config value. AES accepts only 16, 24 or 32
        // bytes, so any other length makes init throw, and encode and decode rethrow that as
        // IllegalStateException.
        byte[] key = RemoteConfigManager.getInstance().getString("MORE_APP_URL_ED").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
