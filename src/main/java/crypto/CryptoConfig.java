package crypto;

/**
 * Version of the stored cipher text format: Base64 of the 16-byte IV followed by the AES output.
 */
public final class CryptoConfig {

    public static final int version = 1;
}
