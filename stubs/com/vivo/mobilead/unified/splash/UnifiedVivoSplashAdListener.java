// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdReady(View view);

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdTimeOver();

    /**
     * The stub splash ad never calls this.
     */
    void onAdClick();

    void onAdSkip();
}
