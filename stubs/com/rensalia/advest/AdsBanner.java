/* Stand-in for the ad banner service (not rebuilt here): no ad network, so show() always fails. */
package com.rensalia.advest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdsBanner extends LinearLayout {
    private ReadyListener mReadyListener;

    public AdsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadyListener(ReadyListener readyListener) {
        mReadyListener = readyListener;
    }

    public void show() {
        if (mReadyListener != null) {
            mReadyListener.onFail();
        }
    }

    public interface ReadyListener {
        void onShowComplete();

        void onFail();

        void onATBannerComplete();
    }
}
