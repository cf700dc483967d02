package security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import crypto.KeyStoreHelper;

/**
 * The parameters of the Android Keystore key: an alias for encrypting and decrypting.
 */
public final class KeySpecs {

    /**
     * Makes sure a key generator of the Android Keystore is there, a software one where the device
     * has none.
     */
    public static void prepare() {
        KeyStoreHelper.installSoftwareProvider();
    }

    public static KeyGenParameterSpec.Builder builder(String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }
}
