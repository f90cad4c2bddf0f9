/*
 * Models the update-check reply that CustomUpdateParser deserializes through JsonUtil: an envelope
 * with code, msg and a nested UpdateData holding the release details. The parser reads only data;
 * code and msg are carried but not checked there. Every UpdateData field is a string, numeric ones
 * included, so conversion happens in the parser.
 */
package com.lanterix.club.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {

    /**
     * parseUpdateEntity reads this without a null check, so the reply needs a data object.
     */
    private UpdateData data;
    private int code;
    private String msg;


    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class UpdateData implements Serializable {
        private String apkMd5;
        /**
         * Converted with Integer.parseInt into the entity size, so it must be a plain integer
         * string within int range.
         */
        private String apkSize;
        private String downloadUrl;
        private String modifyContent;
        /**
         * The parser treats only the exact string "1" as a forced update; any other value,
         * including "01", means not forced.
         */
        private String updateStatus;
        /**
         * Converted with Integer.parseInt for the entity's version code. versionName, not this
         * field, decides whether an update exists.
         */
        private String versionCode;
        private String versionName;

        public String getApkMd5() {
            return apkMd5;
        }

        public void setApkMd5(String apkMd5) {
            this.apkMd5 = apkMd5;
        }

        public String getApkSize() {
            return apkSize;
        }

        public void setApkSize(String apkSize) {
            this.apkSize = apkSize;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getModifyContent() {
            return modifyContent;
        }

        public void setModifyContent(String modifyContent) {
            this.modifyContent = modifyContent;
        }

        public String getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(String updateStatus) {
            this.updateStatus = updateStatus;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
