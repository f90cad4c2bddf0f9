/*
 * Turns Android permission strings into readable labels taken from string resources and joins them
 * into one text. getPermissionString chains the two steps. First, permissionsToNames maps each
 * permission through a switch and picks a label that can depend on the running SDK level and on
 * which other permissions are in the same list; it skips labels already collected. Then
 * listToString joins the result with "、". Permissions with no case, or whose case requires a newer
 * SDK than the device runs, contribute nothing. All methods are static and keep no state between
 * calls.
 */
package com.lanterix.club.utils;

import static android.os.Build.VERSION.SDK_INT;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.lanterix.club.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionNameConvert {

    /**
     * 将权限列表转换成权限文字字符串，用"、"分隔
     */
    public static String getPermissionString(Context context, List<String> permissionList) {
        // A null context, a null list or a list with no matching permission all end up as the
        // empty string. Example: [CAMERA, RECORD_AUDIO] gives the camera label, then "、", then the
        // microphone label.
        List<String> permissionNameList = permissionsToNames(context, permissionList);
        return listToString(permissionNameList);
    }

    /**
     * 将列表转换成字符串，用"、"分隔
     */
    public static String listToString(List<String> permissionNameList) {
        // Returns early so an empty input never produces a stray separator; the method is public
        // and works on any list of strings, not just labels from permissionsToNames.
        if (permissionNameList == null || permissionNameList.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String permissionName : permissionNameList) {
                // Whether to write a separator depends on what is already in the builder, so "、"
                // goes only between items: [A, B, C] becomes A、B、C.
                if (builder.length() == 0) {
                    builder.append(permissionName);
                } else {
                    builder.append("、").append(permissionName);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Returns labels in the order each first appears in permissions, one entry per distinct label
     * even when several permissions share it. Never null: a new list is built on every call and
     * belongs to the caller.
     */
    @NonNull
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        List<String> permissionNameList = new ArrayList<>();
        // Both null checks return the empty list before the loop, since getString needs the
        // context and the loop needs the list; callers of getPermissionString then get "".
        if (context == null) {
            return permissionNameList;
        }
        if (permissions == null) {
            return permissionNameList;
        }
        // Duplicate permission strings do no harm: the second one resolves to a label already
        // present and is skipped.
        for (String permission : permissions) {
            String permissionName;
            // 通过 switch 将 permission 转换成对应的文字描述，并将重复的文字描述过滤
            switch (permission) {
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    // On Q and later, if the list holds neither COARSE nor FINE, every location
                    // entry gets the all_the_time label; otherwise all of them get location.
                    // Example on Q: [BACKGROUND] gives all_the_time, [FINE, BACKGROUND] gives one
                    // location label.
                    if (SDK_INT >= Build.VERSION_CODES.Q
                            && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                            && !permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Android 10 上如果只申请后台权限，文案应该是始终允许
                        permissionName = context.getString(R.string.all_the_time);
                    } else {
                        // 其他版本，文案应该是“位置信息”
                        permissionName = context.getString(R.string.location);
                    }
                    // This contains check, repeated in every case, is what collapses duplicates:
                    // [READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS] yields a single contacts
                    // label.
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    // Without this break, control would fall into the call-log case that follows.
                    break;
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    // From P on, call-log permissions get their own name. Below P they share the
                    // phone name and merge with the phone group further down.
                    if (SDK_INT >= Build.VERSION_CODES.P) {
                        // Example: [READ_CALL_LOG, CALL_PHONE] yields two labels on P and later,
                        // but one phone label below P.
                        permissionName = context.getString(R.string.call_logs);
                    } else {
                        permissionName = context.getString(R.string.phone);
                    }
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    permissionName = context.getString(R.string.calendar);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    // CAMERA has a case of its own; the contains check matters only if CAMERA
                    // appears twice.
                    permissionName = context.getString(R.string.camera);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                    // 底层权限，只需要保留 Contacts 一个名字
                    permissionName = context.getString(R.string.contacts);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // READ and WRITE share one storage label; MANAGE_EXTERNAL_STORAGE below has
                    // its own, so on R and later requesting it with WRITE_EXTERNAL_STORAGE shows
                    // two labels.
                    permissionName = context.getString(R.string.storage);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    // Below R the case adds nothing, so MANAGE_EXTERNAL_STORAGE simply disappears
                    // from the output.
                    if (SDK_INT >= Build.VERSION_CODES.R) {
                        permissionName = context.getString(R.string.manage_external_storage);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.BODY_SENSORS_BACKGROUND:
                case Manifest.permission.BODY_SENSORS:
                    // 高版本申请后台之前得先申请 BODY_SENSORS
                    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && !permissions.contains(Manifest.permission.BODY_SENSORS)) {
                        permissionName = context.getString(R.string.always_body_sensors);
                    } else {
                        permissionName = context.getString(R.string.body_sensors);
                    }
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.SEND_SMS:
                    // 相关短信权限全部合并为短信的名字
                    permissionName = context.getString(R.string.sms);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.READ_PHONE_NUMBERS:
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.USE_SIP:
                    // 相关电话权限合并为电话权限
                    permissionName = context.getString(R.string.phone);
                    // Every permission in this group, plus ANSWER_PHONE_CALLS and the below-P
                    // call-log case, resolves to this same phone label.
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                // Same label as the phone case above, so ANSWER_PHONE_CALLS together with
                // CALL_PHONE produces one entry.
                case Manifest.permission.ANSWER_PHONE_CALLS:
                    // 相关电话权限合并为电话权限
                    permissionName = context.getString(R.string.phone);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.ACCESS_MEDIA_LOCATION:
                    // Below Q, ACCESS_MEDIA_LOCATION contributes no label.
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.access_media_location);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    // 区分 activity_recognition 一般权限和 android30_activity_recognition 危险权限，文案不同
                    if (SDK_INT >= Build.VERSION_CODES.R) {
                        permissionName = context.getString(R.string.activity_recognition);
                    } else {
                        permissionName = context.getString(R.string.activity_recognition_less30);
                    }
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    // No SDK check here or for SCHEDULE_EXACT_ALARM: the label is added on every
                    // level.
                    permissionName = context.getString(R.string.request_install_packages);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.SCHEDULE_EXACT_ALARM:
                    permissionName = context.getString(R.string.schedule_exact_alarm);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.BLUETOOTH_ADVERTISE:
                case Manifest.permission.BLUETOOTH_CONNECT:
                case Manifest.permission.BLUETOOTH_SCAN:
                    // On S and later the three Bluetooth permissions share nearby_devices with
                    // NEARBY_WIFI_DEVICES below, so [BLUETOOTH_SCAN, NEARBY_WIFI_DEVICES] on
                    // TIRAMISU shows one label; below S they show none.
                    if (SDK_INT >= Build.VERSION_CODES.S) {
                        permissionName = context.getString(R.string.nearby_devices);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    // This and the following TIRAMISU-gated cases add nothing on older SDK levels;
                    // POST_NOTIFICATIONS there is dropped rather than mapped to another
                    // notification label.
                    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionName = context.getString(R.string.post_notifications);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.READ_MEDIA_AUDIO:
                    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionName = context.getString(R.string.read_media_audio);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.NEARBY_WIFI_DEVICES:
                    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Same resource as the Bluetooth case above, so the two merge into one
                        // entry.
                        permissionName = context.getString(R.string.nearby_devices);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO:
                    // Image and video requests merge into one image_and_video label.
                    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionName = context.getString(R.string.image_and_video);
                        if (!permissionNameList.contains(permissionName)) {
                            permissionNameList.add(permissionName);
                        }
                    }
                    break;
                case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    // From here to the end, each case maps one permission to its own label on
                    // every SDK level.
                    permissionName = context.getString(R.string.ignore_battery);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                    permissionName = context.getString(R.string.notification_policy);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionName = context.getString(R.string.microphone);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                // Matched as a literal string rather than a Manifest constant, so the permission
                // text must equal it exactly.
                case "android.permission.PICTURE_IN_PICTURE":
                    permissionName = context.getString(R.string.picture_in_picture);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    permissionName = context.getString(R.string.notification_service);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                    permissionName = context.getString(R.string.bind_notification_listener_service);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.PACKAGE_USAGE_STATS:
                    permissionName = context.getString(R.string.package_usage_stats);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    permissionName = context.getString(R.string.modify_system_settings);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    permissionName = context.getString(R.string.system_alert_window);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                case Manifest.permission.BIND_VPN_SERVICE:
                    permissionName = context.getString(R.string.bind_vpn_service);
                    if (!permissionNameList.contains(permissionName)) {
                        permissionNameList.add(permissionName);
                    }
                    break;
                // Any other permission adds no label, so it is absent from both the list and the
                // joined text.
                default:
                    break;
            }
        }
        return permissionNameList;
    }
}
