// Stand-in for the NetEase quick-login SDK (com.netease.nis.quicklogin), which no registry serves.
// The look of the one-tap sign-in page. The stand-in shows no such page, so the settings are taken
// and not used.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    /** Called when an added view on the sign-in page is clicked. */
    public interface CustomViewListener {
        void onClick(Context context, View view, String viewId);
    }

    public static class Builder {

        public Builder setSloganSize(int size) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int offset) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            return this;
        }

        public Builder addCustomView(View view, String viewId, int type, CustomViewListener listener) {
            return this;
        }

        public Builder setLoginBtnBackgroundDrawable(Drawable drawable) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
