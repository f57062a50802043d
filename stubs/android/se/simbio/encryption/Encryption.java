/*
 * Every encrypt or decrypt call derives the key through PBKDF2 again and builds a new cipher, so
 * each call pays the full key-derivation cost.
 */
package se.simbio.encryption;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the simbio Encryption library, on javax.crypto: AES/CBC/PKCS5Padding with a key
 * derived from the key and salt by PBKDF2WithHmacSHA1; ciphertexts are Base64 text.
 */
public class Encryption {

    private static final int ITERATIONS = 1000;
    private static final int KEY_BITS = 256;

    private final String key;
    private final String salt;
    private final byte[] iv;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Encryption(String key, String salt, byte[] iv) {
        this.key = key;
        this.salt = salt;
        this.iv = iv;
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption(key, salt, iv);
    }

    private String encrypt(String text) throws GeneralSecurityException {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private String decrypt(String text) throws GeneralSecurityException {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public String encryptOrNull(String text) {
        try {
            return encrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    public String decryptOrNull(String text) {
        try {
            return decrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    public void encryptAsync(String text, Callback callback) {
        runAsync(true, text, callback);
    }

    public void decryptAsync(String text, Callback callback) {
        runAsync(false, text, callback);
    }

    /**
     * Encrypts or decrypts off the main thread; the callback is called on the main thread.
     */
    private void runAsync(final boolean encrypting, final String text, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(encrypting ? encrypt(text) : decrypt(text), null, callback);
                } catch (Exception e) {
                    deliver(null, e, callback);
                }
            }
        }).start();
    }

    private void deliver(final String result, final Exception error, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8),
                ITERATIONS, KEY_BITS);
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public interface Callback {

        void onSuccess(String result);

        void onError(Exception exception);
    }
}
