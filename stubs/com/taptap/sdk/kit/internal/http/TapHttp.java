// Stand-in for the TapTap SDK (not served here): an HTTP client's settings, built by a builder.
package com.taptap.sdk.kit.internal.http;

public class TapHttp {
    public final String module;
    public final String version;
    public boolean logEnable;
    public boolean authorization;

    private TapHttp(String module, String version) {
        this.module = module;
        this.version = version;
    }

    public static Builder newBuilder(String module, String version) {
        return new Builder(new TapHttp(module, version));
    }

    public static class Builder {
        private final TapHttp http;

        private Builder(TapHttp http) {
            this.http = http;
        }

        public Builder setLogEnable(boolean enable) {
            http.logEnable = enable;
            return this;
        }

        public Builder enableAuthorization() {
            http.authorization = true;
            return this;
        }

        public TapHttp build() {
            return http;
        }
    }
}
