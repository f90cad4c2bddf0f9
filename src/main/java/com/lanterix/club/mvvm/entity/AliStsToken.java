/*
 * Holds a token response: a request id, an assumed role user with its role id and Arn, and a
 * credentials bean with security token, expiration, access key id and access key secret. Every
 * field has a plain getter and setter with no checks, and any field never set stays null.
 */
package com.lanterix.club.mvvm.entity;

import java.io.Serializable;

public class AliStsToken {

    /**
     * Field names start with a capital letter, so they match only keys spelled the same way.
     */
    private String RequestId;
    private AssumedRoleUserBean AssumedRoleUser;
    private CredentialsBean Credentials;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public AssumedRoleUserBean getAssumedRoleUser() {
        return AssumedRoleUser;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean AssumedRoleUser) {
        this.AssumedRoleUser = AssumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    /**
     * Static nested, so an instance needs no outer AliStsToken.
     */
    public static class AssumedRoleUserBean implements Serializable {

        private String AssumedRoleId;
        private String Arn;

        public String getAssumedRoleId() {
            return AssumedRoleId;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.AssumedRoleId = AssumedRoleId;
        }

        public String getArn() {
            return Arn;
        }

        public void setArn(String Arn) {
            this.Arn = Arn;
        }
    }

    public static class CredentialsBean implements Serializable {

        private String SecurityToken;
        /**
         * Expiration is kept as the raw string; any check against the current time must parse it
         * first.
         */
        private String Expiration;
        /**
         * The secret, key id and security token are stored as given; nothing here checks or hides
         * them.
         */
        private String AccessKeySecret;
        private String AccessKeyId;

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }
    }
}
