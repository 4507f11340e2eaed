// Stand-in for the Pangle ad SDK (not served here): the SDK's settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean useMediation;
    public boolean debug;
    public int themeStatus;
    public boolean supportMultiProcess;
    public TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String value) {
            config.appId = value;
            return this;
        }

        public Builder appName(String value) {
            config.appName = value;
            return this;
        }

        public Builder useMediation(boolean value) {
            config.useMediation = value;
            return this;
        }

        public Builder debug(boolean value) {
            config.debug = value;
            return this;
        }

        public Builder themeStatus(int value) {
            config.themeStatus = value;
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            config.supportMultiProcess = value;
            return this;
        }

        public Builder customController(TTCustomController value) {
            config.customController = value;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
