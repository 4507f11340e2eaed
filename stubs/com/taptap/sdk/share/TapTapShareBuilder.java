// Stand-in for the TapTap SDK's share (not served here): build() keeps what was set, share() records it.
package com.taptap.sdk.share;

import android.app.Activity;

import java.util.List;

public class TapTapShareBuilder {
    public static final int SHARE_OK = 0;
    public static TapTapShareBuilder lastShared;
    public String title;
    public String contents;
    public String hashtagIds;
    public String groupLabelId;
    public String failUrl;
    public List<?> footerImageUrls;

    public TapTapShareBuilder addTitle(String value) {
        title = value;
        return this;
    }

    public TapTapShareBuilder addContents(String value) {
        contents = value;
        return this;
    }

    public TapTapShareBuilder addHashtagIds(String value) {
        hashtagIds = value;
        return this;
    }

    public TapTapShareBuilder addGroupLabelId(String value) {
        groupLabelId = value;
        return this;
    }

    public TapTapShareBuilder addFailUrl(String value) {
        failUrl = value;
        return this;
    }

    public TapTapShareBuilder addFooterImageUrls(List<?> images) {
        footerImageUrls = images;
        return this;
    }

    public TapTapShareBuilder build() {
        return this;
    }

    public int share(Activity activity) {
        lastShared = this;
        return SHARE_OK;
    }
}
