package config;

/**
 * This app's own product id and package name, which the licence check compares with the server's
 * answer.
 */
public final class AppConfig {

    public static final String productId = "welmetro";
    public static final String packageName = "lantevik.welmetro";
}
