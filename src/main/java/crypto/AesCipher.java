/*
 * Encrypt and decrypt share one byte layout, so a text made by encrypt decrypts only with the same
 * key. Decrypt takes the first 16 bytes, the AES block size, as the IV and the rest as ciphertext.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES in CBC mode with PKCS7 padding. The text is Base64 of the IV followed by the cipher output.
 */
public final class AesCipher {

    private static Cipher cipher() throws GeneralSecurityException {
        try {
            return Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (GeneralSecurityException e) {
            // Providers that lack the PKCS7 name get PKCS5Padding, which pads AES's 16-byte blocks
            // the same way, so texts stay readable under either.
            return Cipher.getInstance("AES/CBC/PKCS5Padding");
        }
    }

    public String encrypt(String text, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = cipher();
        // No IV is passed, so the provider makes a random one, which getIV then returns for
        // placing before the output.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] output = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + output.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(output, 0, all, iv.length, output.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    /**
     * Returns "" when the text cannot be decrypted with the key.
     */
    public String decrypt(String text, SecretKey key) {
        try {
            byte[] all = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = cipher();
            // A decoded text shorter than 16 bytes makes these offsets invalid; the catch below
            // turns that into the empty string.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
