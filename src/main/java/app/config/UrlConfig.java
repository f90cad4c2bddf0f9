/*
 * Resolves the REST and WebSocket base addresses from the current language, and lets a value
 * persisted with saveBaseUrl or saveSocketUrl override the computed default; each save writes the
 * same key its getter reads.
 */
package app.config;

import com.lanterix.club.utils.LogPt;
import com.lanterix.club.utils.SpUtils;

import locale.LocaleUtils;

public abstract class UrlConfig {

    public static String getBaseUrl() {
        String nowLanguage = LocaleUtils.getLocale().getLanguage();
        LogPt.e("语言类型", nowLanguage);
        // All four branches assign the same address, so the language only decides which branch
        // runs. Each call also overwrites ServerConfig.baseUrl with that default, even when a
        // saved value is what gets returned.
        switch (nowLanguage) {
            case "in":
                ServerConfig.baseUrl = "https://api-idn.sample.example/club/";
                break;
            case "ms":
                ServerConfig.baseUrl = "https://api-idn.sample.example/club/";
                break;
            case "fr":
                ServerConfig.baseUrl = "https://api-idn.sample.example/club/";
                break;
            default:
                ServerConfig.baseUrl = "https://api-idn.sample.example/club/";
                break;
        }
        return SpUtils.decodeString("KEY_BASE_URL", ServerConfig.baseUrl);
    }

    public static String getSocketUrl() {
        String nowLanguage = LocaleUtils.getLocale().getLanguage();
        switch (nowLanguage) {
            case "in":
                ServerConfig.socketUrl = "wss://api-idn.sample.example/club";
                break;
            case "ms":
                ServerConfig.socketUrl = "wss://api-idn.sample.example/club";
                break;
            case "fr":
                ServerConfig.socketUrl = "wss://api-idn.sample.example/club";
                break;
            default:
                ServerConfig.socketUrl = "wss://api-idn.sample.example/club";
                break;
        }
        // Reads key SOCKET_URL, matching saveSocketUrl, and falls back to the default just
        // assigned.
        return SpUtils.decodeString("SOCKET_URL", ServerConfig.socketUrl);
    }

    public static void saveBaseUrl(String base_url){
        SpUtils.encode("KEY_BASE_URL",base_url);
    }
    public static void saveSocketUrl(String socket_url){
        SpUtils.encode("SOCKET_URL",socket_url);
    }
}
