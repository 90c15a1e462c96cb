package com.midarel.cloud;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 of the platform's broadcast keys.
 */
class AesUtils {

    /**
     * Decrypts base64 AES/ECB/PKCS5Padding text with the SHA-256 digest of key as the 256-bit
     * key. Returns null when the text is not base64, holds nothing to decrypt or does not decrypt.
     */
    static String decrypt_AES_256(String data, String key) {
        try {
            byte[] cipherBytes = Base64.decode(data, Base64.NO_WRAP);
            if (cipherBytes.length == 0) {
                return null;
            }
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
