// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.bbtsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbt.zmsdk.base.interfaces.AdViewSpreadListener;
import com.bbt.zmsdk.base.interfaces.SpreadLoadListener;

/** A splash ad request: requesting hands the load listener one ad at once. */
public class BbtSpread {
    private final SpreadLoadListener loadListener;

    private BbtSpread(Builder builder) {
        this.loadListener = builder.loadListener;
    }

    public static class Builder {
        private SpreadLoadListener loadListener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener listener) {
            this.loadListener = listener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            return this;
        }

        public BbtSpread build() {
            return new BbtSpread(this);
        }
    }

    public void requestSpread() {
        final SpreadLoadListener.SpreadAd ad = new SpreadLoadListener.SpreadAd();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadListener.onADLoaded(ad);
            }
        });
    }

    public void destroy() {
    }
}
