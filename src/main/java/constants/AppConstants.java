package constants;

import java.util.ArrayList;

import item.LiveStream;

/**
 * App-wide values: the app config the launcher loads, the interstitial counters, and the lists and
 * positions that the list screens hand to the player screens.
 */
public final class AppConstants {

    public static Boolean IS_TYPE_TV_BOX = Boolean.FALSE;
    public static Boolean IS_UPDATE_TV = Boolean.FALSE;
    public static String IS_LOAD_TV_24_HOURS = "0";
    public static String IS_LOAD_MOVIES_24_HOURS = "0";
    public static String IS_LOAD_SERIES_24_HOURS = "0";
    public static String status = "";
    // The saved "agent_name" setting, read at start and when the general settings are saved.
    public static String agentName = "";

    public static String appName = "";
    public static String appLogoUrl = "";
    public static String appUrl = "";
    public static String webUrl = "";
    public static String dialogText = "";
    public static String linkType = "";
    public static String linkUrl = "";
    public static String linkTitle = "";

    public static Boolean isInterstitialAd = Boolean.TRUE;
    public static String interstitialAdId = "";
    public static String interstitialAdNetwork = "";
    public static int interstitialAdCount = 0;
    public static int interstitialAdInterval = 5;
    public static String interAdImage = "";
    public static String interAdLinkType = "external";
    public static String interAdLink = "";

    public static ArrayList<LiveStream> liveList = new ArrayList<>();
    public static int playPosition = 0;
    public static ArrayList episodeItems = new ArrayList<>();
    public static int episodePosition = 0;
    public static ArrayList radioList = new ArrayList<>();
    public static int radioPosition = 0;
    public static ArrayList posterItems = new ArrayList<>();
    public static ArrayList sliderItems = new ArrayList<>();
    public static int sliderIndex = 0;
    public static int notificationPosition = 0;
}
