/*
 * Keeps one shared Encryption object, built from fixed key and salt constants and an IV supplied
 * at startup, and forwards synchronous and callback-based encrypt and decrypt calls to it.
 */
package com.velsavan.viridian_android.core.helpers;

import se.simbio.encryption.Encryption;

public class EncryptionHelper {

    private static EncryptionHelper instance;
    private Encryption encryption;

    private static final String SALT = "YOUR_ENCRYPTION_SALT";
    private static final String KEY = "YOUR_ENCRYPTION_KEY";

    private EncryptionHelper(byte[] IV) {
        encryption = Encryption.getDefault(KEY, SALT, IV);
    }

    /**
     * Returns null until primeInstance runs; each later primeInstance call replaces the shared
     * object.
     */
    public static EncryptionHelper getInstance() {
        return instance;
    }

    public static void primeInstance(byte[] IV) {
        instance = new EncryptionHelper(IV);
    }

    public String encrypt(String plaintext) {
        // A failure yields null rather than an exception.
        return encryption.encryptOrNull(plaintext);
    }

    public String decrypt(String ciphertext) {
        return encryption.decryptOrNull(ciphertext);
    }

    public void encryptAsync(String plaintext, Encryption.Callback callback) {
        encryption.encryptAsync(plaintext, callback);
    }

    public void decryptAsync(String ciphertext, Encryption.Callback callback) {
        encryption.decryptAsync(ciphertext, callback);
    }
}
