/*
 * Opens the two key stores that can hold the app key. getFileKeyStore reads or starts a
 * default-type store in the app's files folder, locked with the package name. getAndroidKeyStore
 * first makes sure a provider named AndroidKeyStore is registered. The software provider pairs a
 * key generator with a store; both go through the static SOFTWARE_KEYS map, so a key generated
 * under an alias is later found by the store under that alias.
 */
package crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key stores of the app key: a password-protected file below API 23, the Android Keystore
 * from API 23. Where the device offers no Android Keystore, a software one under the same name
 * keeps the keys in memory for the life of the process.
 */
public final class KeyStoreHelper {

    /**
     * Shared by every SoftwareKeyGenerator and SoftwareKeyStore instance; each access locks on the
     * map itself because HashMap is not thread-safe.
     */
    private static final HashMap<String, Key> SOFTWARE_KEYS = new HashMap<>();

    public final String storePath;
    public final char[] password;

    public KeyStoreHelper(Context context) {
        // When this file is missing, getFileKeyStore returns an empty store, and writing it back
        // is left to the caller.
        this.storePath = new File(context.getFilesDir(), "welmetro.keystore").getAbsolutePath();
        // The package name serves as the file store's password, so it must stay the same for an
        // existing file to load.
        this.password = context.getPackageName().toCharArray();
    }

    public KeyStore getFileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        // Uses the platform's default store type; an existing file must have been written in that
        // type to load.
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        File file = new File(storePath);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                keyStore.load(in, password);
            }
        } else {
            // Loading with a null stream starts an empty store; a KeyStore must be loaded before
            // any entry can be read or set.
            keyStore.load(null, password);
        }
        return keyStore;
    }

    public KeyStore getAndroidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        // Runs before getInstance so the lookup finds an AndroidKeyStore type even on devices
        // without the platform one.
        installSoftwareProvider();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore takes no stream or password; for the software store, engineLoad
        // does nothing.
        keyStore.load(null);
        return keyStore;
    }

    /**
     * Installs the software store when no Android Keystore is there, or replaces one that an
     * earlier class loader of this class installed.
     */
    public static synchronized void installSoftwareProvider() {
        Provider existing = Security.getProvider("AndroidKeyStore");
        // Replaces the provider only when none is present, or when the present one carries
        // SoftwareProvider's class name but is a different class object. The platform's own
        // provider has another class name and is left alone.
        if (existing == null || (existing.getClass() != SoftwareProvider.class
                && existing.getClass().getName().equals(SoftwareProvider.class.getName()))) {
            // removeProvider does nothing when no provider of that name is installed, so these two
            // calls cover both the absent and the stale case.
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new SoftwareProvider());
        }
    }

    public static final class SoftwareProvider extends Provider {
        public SoftwareProvider() {
            // The provider name is AndroidKeyStore; the two entries map the KeyStore type of that
            // name and the KeyGenerator algorithm AES to the nested classes by class name.
            super("AndroidKeyStore", 1.0, "software key store");
            put("KeyStore.AndroidKeyStore", SoftwareKeyStore.class.getName());
            put("KeyGenerator.AES", SoftwareKeyGenerator.class.getName());
        }
    }

    /**
     * Generates an AES key of the requested size and keeps it under the requested alias.
     */
    public static final class SoftwareKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Default of 256 bits; an init with a spec keeps it unless the spec gives a positive size.
         */
        private int keySize = 256;

        /**
         * Changes nothing, so alias and keySize stay as they were; with no earlier spec init,
         * alias is null and generated keys are not stored.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only a KeyGenParameterSpec carries the alias the key is saved under, so any other
            // spec is refused.
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            if (((KeyGenParameterSpec) params).getKeySize() > 0) {
                keySize = ((KeyGenParameterSpec) params).getKeySize();
            }
        }

        @Override
        protected void engineInit(int size, SecureRandom random) {
            // Sets only the size; the alias from any earlier spec init stays in place.
            keySize = size;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Bits over 8 give the byte count: 256 makes 32 bytes and 128 makes 16.
            byte[] bytes = new byte[keySize / 8];
            // The SecureRandom passed to engineInit is not used; each key draws from a fresh
            // instance.
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without an alias the key is only returned, so SoftwareKeyStore cannot find it later.
            if (alias != null) {
                synchronized (SOFTWARE_KEYS) {
                    // A second key under the same alias replaces the first.
                    SOFTWARE_KEYS.put(alias, key);
                }
            }
            return key;
        }
    }

    /**
     * The in-memory store of the generated keys; it holds no certificates.
     */
    public static final class SoftwareKeyStore extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (SOFTWARE_KEYS) {
                return SOFTWARE_KEYS.get(alias);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Only keys are kept, so this and the other certificate and date lookups return null.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (SOFTWARE_KEYS) {
                SOFTWARE_KEYS.put(alias, key);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            // Only Key objects are kept, so encoded key bytes and certificate entries both fail
            // with KeyStoreException.
            throw new KeyStoreException("encoded keys are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("certificates are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (SOFTWARE_KEYS) {
                SOFTWARE_KEYS.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (SOFTWARE_KEYS) {
                // Enumerates a copy of the aliases, so later changes to the map do not disturb a
                // caller still walking them.
                return Collections.enumeration(new HashMap<>(SOFTWARE_KEYS).keySet());
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (SOFTWARE_KEYS) {
                return SOFTWARE_KEYS.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (SOFTWARE_KEYS) {
                return SOFTWARE_KEYS.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this matches containsAlias.
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Does nothing, so storing this store writes no data to the stream.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Does nothing, which lets getAndroidKeyStore call load(null) without clearing the map.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
