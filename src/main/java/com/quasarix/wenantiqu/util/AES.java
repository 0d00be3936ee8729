package com.quasarix.wenantiqu.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES encryption of request fields: AES/ECB/PKCS5Padding with the key's UTF-8 bytes, as Base64.
 */
public class AES {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** plain encrypted with key (16, 24 or 32 bytes), Base64 without line breaks; null if it cannot be done. */
    public static String encryptToBase64(String plain, String key) {
        if (plain == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 bytes are used as given, so a key whose byte length is not 16, 24 or
            // 32 makes init throw, and null is returned.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the text on one line for a request field.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
