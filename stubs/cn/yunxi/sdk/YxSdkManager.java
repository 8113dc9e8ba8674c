// Stand-in for the Yunxi verification SDK (cn.yunxi.sdk), not the real SDK: it only keeps that it
// was initialised and with which app id.
package cn.yunxi.sdk;

import android.content.Context;

public class YxSdkManager {
    private static final YxSdkManager INSTANCE = new YxSdkManager();

    private volatile boolean init;
    private volatile String appId;

    private YxSdkManager() {
    }

    public static YxSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String secret) {
        this.appId = appId;
        this.init = true;
    }

    public boolean isInit() {
        return init;
    }

    public String getAppId() {
        return appId;
    }

    /** Forgets the initialisation (for tests). */
    public void reset() {
        init = false;
        appId = null;
    }
}
