/*
 * Centre popup that switches the server environment. onCreate shows the current API and socket
 * URLs, checks the radio button whose stored URL matches ServerConfig.baseUrl, and only then
 * attaches the change listener. A new selection goes to onEnvironmentChecked, which rewrites both
 * static URLs in ServerConfig, saves them through UrlConfig and refreshes the text view. The
 * cancel button just dismisses the popup.
 */
package com.lanterix.club.mvvm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.ServerConfig;
import app.config.UrlConfig;

import com.lxj.xpopup.core.CenterPopupView;
import com.lanterix.club.R;
import com.lanterix.club.utils.SpUtils;

import locale.LocaleUtils;

public class EnvironmentDialog extends CenterPopupView {
    public EnvironmentDialog(@NonNull Context context) {
        super(context);
    }

    public RadioButton radioIdn;
    public RadioButton radioGray;
    public RadioButton radioLocal;
    public RadioButton radioLanguage;

    public RadioGroup radioGroup;

    @Override
    public void onCreate() {
        super.onCreate();
        radioIdn = findViewById(R.id.radio_idn);
        radioGray = findViewById(R.id.radio_gray);
        radioLocal = findViewById(R.id.radio_local);
        radioLanguage = findViewById(R.id.radio_language);
        radioGroup = findViewById(R.id.radioGroup);
        TextView textView = findViewById(R.id.tv_env);
        textView.setText(String.format("接口环境：%s\nsocket环境：%s", ServerConfig.baseUrl, ServerConfig.socketUrl));
        // The lambda only forwards to onCloseClick, which ignores the view and dismisses the
        // popup.
        findViewById(R.id.base_dialog_cancel).setOnClickListener(view -> onCloseClick(view));

        // decodeString returns the stored override or the given default, so the gray check also
        // matches when nothing was saved. ServerConfig.baseUrl must be non-null here, since equals
        // is called on it.
        if (ServerConfig.baseUrl.equals(SpUtils.decodeString("KEY_GRAY_BASE_URL", "https://api-id.service.example/club-gray/"))) {
            radioGray.setChecked(true);
        } else if (ServerConfig.baseUrl.equals(SpUtils.decodeString("KEY_LOCAL_BASE_URL", "http://192.168.3.163:9502/"))) {
            radioLocal.setChecked(true);
        } else {
            radioLanguage.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so opening the dialog does not
        // fire onEnvironmentChecked or save anything.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onEnvironmentChecked(textView, group, checkedId));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getMaxWidth() {
        // Width cap comes from the shared PopupDimens value rather than a per-dialog number.
        return PopupDimens.maxWidth;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.base_environment;
    }


    /**
     * Static, so the text view to refresh is passed in; checkedId is the id the RadioGroup
     * reports. An id matching no case leaves the URLs unchanged but still reaches the save and
     * text refresh below.
     */
    public static void onEnvironmentChecked(TextView textView, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_idn:
                ServerConfig.baseUrl = "https://api-idn.service.example/club/";
                ServerConfig.socketUrl = "wss://api-idn.service.example/club";
                break;
            case R.id.radio_gray:
                // Gray and local read stored overrides for both URLs, falling back to the defaults
                // when a key is absent.
                ServerConfig.baseUrl = SpUtils.decodeString("KEY_GRAY_BASE_URL", "https://api-id.service.example/club-gray/");
                ServerConfig.socketUrl = SpUtils.decodeString("KEY_GRAY_SOCKET_URL", "wss://api-id.service.example/club-gray");
                break;
            case R.id.radio_local:
                ServerConfig.baseUrl = SpUtils.decodeString("KEY_LOCAL_BASE_URL", "http://192.168.3.163:9502/");
                ServerConfig.socketUrl = SpUtils.decodeString("KEY_LOCAL_SOCKET_URL", "ws://192.168.3.163:9507");
                break;
            // Each language branch, default included, assigns the same fixed pair, saves it and
            // updates the text itself, then returns before the shared save below.
            case R.id.radio_language:
                // Server chosen by the current app language
                String language = LocaleUtils.getLocale().getLanguage();
                switch (language) {
                    case "ms":
                        ServerConfig.baseUrl = "https://api-idn.service.example/club/";
                        ServerConfig.socketUrl = "wss://api-idn.service.example/club";
                        UrlConfig.saveBaseUrl(ServerConfig.baseUrl);
                        UrlConfig.saveSocketUrl(ServerConfig.socketUrl);
                        textView.setText(String.format("当前环境：%s\nsocket环境：%s", ServerConfig.baseUrl, ServerConfig.socketUrl));
                        return;
                    case "fr":
                        ServerConfig.baseUrl = "https://api-idn.service.example/club/";
                        ServerConfig.socketUrl = "wss://api-idn.service.example/club";
                        UrlConfig.saveBaseUrl(ServerConfig.baseUrl);
                        UrlConfig.saveSocketUrl(ServerConfig.socketUrl);
                        textView.setText(String.format("当前环境：%s\nsocket环境：%s", ServerConfig.baseUrl, ServerConfig.socketUrl));
                        return;
                    case "in":
                        ServerConfig.baseUrl = "https://api-idn.service.example/club/";
                        ServerConfig.socketUrl = "wss://api-idn.service.example/club";
                        UrlConfig.saveBaseUrl(ServerConfig.baseUrl);
                        UrlConfig.saveSocketUrl(ServerConfig.socketUrl);
                        textView.setText(String.format("当前环境：%s\nsocket环境：%s", ServerConfig.baseUrl, ServerConfig.socketUrl));
                        return;
                    default:
                        ServerConfig.baseUrl = "https://api-idn.service.example/club/";
                        ServerConfig.socketUrl = "wss://api-idn.service.example/club";
                        UrlConfig.saveBaseUrl(ServerConfig.baseUrl);
                        UrlConfig.saveSocketUrl(ServerConfig.socketUrl);

                        textView.setText(String.format("当前环境：%s\nsocket环境：%s", ServerConfig.baseUrl, ServerConfig.socketUrl));
                        return;
                }

        }
        // Reached only by the idn, gray and local cases and by unknown ids; the language case has
        // already saved and returned.
        UrlConfig.saveBaseUrl(ServerConfig.baseUrl);
        UrlConfig.saveSocketUrl(ServerConfig.socketUrl);

        textView.setText(String.format("当前环境：%s\nsocket环境：%s", ServerConfig.baseUrl, ServerConfig.socketUrl));
    }


}
