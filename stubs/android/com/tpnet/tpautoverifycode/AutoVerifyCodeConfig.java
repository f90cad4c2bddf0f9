// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): what a code looks like.
package com.tpnet.tpautoverifycode;

public class AutoVerifyCodeConfig {
    public static final int CODE_TYPE_NUMBER = 0x111;

    private final int codeLength;
    private final int smsCodeType;
    private final String smsBodyStartWith;

    private AutoVerifyCodeConfig(Builder builder) {
        codeLength = builder.codeLength;
        smsCodeType = builder.smsCodeType;
        smsBodyStartWith = builder.smsBodyStartWith;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public int getSmsCodeType() {
        return smsCodeType;
    }

    public String getSmsBodyStartWith() {
        return smsBodyStartWith;
    }

    public static class Builder {
        private int codeLength = 6;
        private int smsCodeType = CODE_TYPE_NUMBER;
        private String smsBodyStartWith;

        public Builder codeLength(int codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public Builder smsCodeType(int smsCodeType) {
            this.smsCodeType = smsCodeType;
            return this;
        }

        public Builder smsBodyStartWith(String smsBodyStartWith) {
            this.smsBodyStartWith = smsBodyStartWith;
            return this;
        }

        public AutoVerifyCodeConfig build() {
            return new AutoVerifyCodeConfig(this);
        }
    }
}
