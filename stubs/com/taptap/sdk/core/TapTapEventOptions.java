// Stand-in for the TapTap SDK (not served here): the event module's options.
package com.taptap.sdk.core;

public class TapTapEventOptions {
    public boolean autoIAPEventEnabled;
    public boolean overrideBuiltInParameters;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final TapTapEventOptions options = new TapTapEventOptions();

        public Builder autoIAPEventEnabled(boolean enabled) {
            options.autoIAPEventEnabled = enabled;
            return this;
        }

        public Builder overrideBuiltInParameters(boolean override) {
            options.overrideBuiltInParameters = override;
            return this;
        }

        public TapTapEventOptions build() {
            return options;
        }
    }
}
