// Stand-in for the vivo ad SDK: init succeeds for a non-empty media id.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    public static VivoAdManager getInstance() {
        return new VivoAdManager();
    }

    public void init(Application app, VAdConfig config, VInitCallback callback) {
        if (config.mediaId.isEmpty())
            callback.failed(new VivoAdError());
        else
            callback.suceess();
    }
}
