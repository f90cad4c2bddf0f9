/*
 * Holds app-wide static state and picks server settings by language. It keeps shared lists for
 * banners, coupons and per-feed video posts, and resolves URLs through UrlConfig when the class
 * loads. Its region, upload-endpoint and storage-folder lookups read the current language from
 * LocaleUtils on every call and map it through an if-chain, so a language change applies on the
 * next call. Of those three lookups, only the upload endpoint consults a saved value.
 */
package app.config;

import java.util.ArrayList;
import java.util.Locale;

import locale.LocaleUtils;
import com.lanterix.club.mvvm.entity.ThreadList;
import com.lanterix.club.utils.SpUtils;

public abstract class ServerConfig {

    public static ArrayList bannerList = new ArrayList();
    public static ArrayList couponList = new ArrayList();
    /**
     * The video posts of each feed, in list order, handed to the full-screen video pager (the home
     * feed's own list is videocache.VideoListCache).
     */
    public static ArrayList<ThreadList> followingVideo = new ArrayList<>();
    public static ArrayList<ThreadList> allVideo = new ArrayList<>();
    public static ArrayList<ThreadList> postsVideo = new ArrayList<>();
    public static ArrayList<ThreadList> hottestVideo = new ArrayList<>();
    public static ArrayList<ThreadList> latestVideo = new ArrayList<>();
    /**
     * Computed once at class load, so a base URL saved later through UrlConfig.saveBaseUrl does
     * not change this constant.
     */
    public static final String PAGE_INFO_URL = UrlConfig.getBaseUrl() + "page/info?page_id=1&is_html=1";
    /**
     * UrlConfig.getBaseUrl already assigns this field the language default as a side effect. This
     * initializer then replaces it with the returned value, which may be a saved override.
     */
    public static String baseUrl = UrlConfig.getBaseUrl();
    public static String socketUrl = UrlConfig.getSocketUrl();

    public static String getRegionCode() {
        // Unlisted languages keep this default, and "in" and "ms" map to the same value, so only
        // "en" and "fr" change the result.
        String region_code = "sample-sg";
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals("en")) {
            region_code = "sample-gb";
        } else if (locale.getLanguage().equals("in")) {
            region_code = "sample-sg";
        } else if (locale.getLanguage().equals("fr")) {
            region_code = "sample-gb";
        } else if (locale.getLanguage().equals("ms")) {
            region_code = "sample-sg";
        }
        return region_code;
    }
    public static String getServerUrl() {
        String server_url;
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals("en")) {
            server_url = "https://gb-small.sample.example";
        } else if (locale.getLanguage().equals("in")) {
            server_url = "https://sg-small.sample.example";
        } else if (locale.getLanguage().equals("fr")) {
            server_url = "https://gb-small.sample.example";
        } else if (locale.getLanguage().equals("ms")) {
            server_url = "https://sg-small.sample.example";
        } else {
            server_url = "https://oss-ap-southeast-1.aliyuncs.com";
        }
        // A saved upload endpoint takes precedence, like the saved base URL in UrlConfig.
        return SpUtils.decodeString("KEY_SERVER_URL", server_url);
    }
    public static String getOssFolder() {
        String oss_folder;
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals("en")) {
            oss_folder = "sample-club-gb/";
        } else if (locale.getLanguage().equals("in")) {
            oss_folder = "sample-club/";
        } else if (locale.getLanguage().equals("fr")) {
            oss_folder = "sample-club-fr/";
        } else if (locale.getLanguage().equals("ms")) {
            oss_folder = "sample-club-my/";
        } else {
            oss_folder = "sample_club/";
        }
         return oss_folder;
    }
}
