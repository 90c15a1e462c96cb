package com.fourplay.aes;

// Stand-in for com.fourplay.aes.CryptoManager, the request/response encryption library that
// APIManager calls (a private library, not served by the registries here). The stand-in
// conference server uses the same class, so both ends share this algorithm:
// AES-128/CBC/PKCS5Padding, where SHA-256 of the key string (UTF-8) gives the AES key (bytes 0-15)
// and the IV (bytes 16-31); the cipher text travels as Base64 without line breaks, so it never
// holds the comma of the "<cipher>,<key>" wire format.

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoManager {

    public static final CryptoManager INSTANCE = new CryptoManager();

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CryptoManager() {
    }

    /**
     * Encrypts plain (UTF-8) with the key and IV derived from key, and returns it as Base64.
     */
    public String encryptData(String plain, String key) throws NoSuchAlgorithmException {
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            // a 16-byte key, a 16-byte IV and PKCS5 padding always fit AES/CBC
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts Base64 cipher text made by encryptData with the same key. Returns null when data
     * is not Base64, not a whole number of blocks or not encrypted with this key.
     */
    public String decryptData(String data, String key) throws NoSuchAlgorithmException {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    private Cipher getCipher(int mode, String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }
}
