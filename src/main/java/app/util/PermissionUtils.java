package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public abstract class PermissionUtils {

    /**
     * 判断权限是否获取
     *
     * @param context    上下文环境
     * @param permission 权限
     * @return 授予状态
     */
    public static boolean hasPermission(Context context, String permission) {
        // True only when granted; any other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请单个权限
     *
     * @param activity    权限请求所在的 Activity
     * @param permission  权限
     * @param requestCode 请求码
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 申请单个权限
     *
     * @param fragment    权限请求所在的 Fragment
     * @param permission  权限
     * @param requestCode 请求码
     */
    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        requestPermissions(fragment, new String[]{permission}, requestCode);
    }

    /**
     * 申请多个权限
     *
     * @param activity    权限请求所在的 Activity
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The result reaches the activity's onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 申请多个权限
     *
     * @param fragment    权限请求所在的 Fragment
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Going through the fragment delivers the result to the fragment's own
        // onRequestPermissionsResult, not the activity's.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * 判断某个授予权限授予状态
     *
     * @param permission  权限
     * @param permissions 权限列表
     * @param grantResult 授权结果
     * @return 授权结果
     */
    public static boolean isPermissionGranted(String permission,
                                              String[] permissions,
                                              int[] grantResult) {
        // permissions and grantResult are parallel arrays. An empty result, as from an interrupted
        // request, gives false. A permission listed twice counts as granted if any of its entries
        // is.
        for (int i = 0, len = permissions.length; i < len; i++) {
            if (permission.equals(permissions[i]) && grantResult[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
