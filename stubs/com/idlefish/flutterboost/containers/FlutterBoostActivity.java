// Stand-in for FlutterBoost (com.idlefish.flutterboost), not the real library: a Flutter page
// container activity on FlutterBoost's shared engine. Nothing is rendered; it shows a plain
// TextView naming the page url it hosts. The url, params and unique id come from intent extras
// written by CachedEngineIntentBuilder.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostActivity extends FlutterActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    private TextView pageLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLabel = new TextView(this);
        pageLabel.setGravity(Gravity.CENTER);
        pageLabel.setText("Flutter page: " + getUrl());
        getFlutterContainer().addView(pageLabel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** FlutterBoost's shared engine (a new own engine if FlutterBoost was not set up). */
    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return FlutterBoost.instance().getEngine();
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        Intent intent = getIntent();
        boolean asked = intent != null
                && intent.getBooleanExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
        return asked || super.shouldDestroyEngineWithHost();
    }

    /** The Flutter page this container hosts. */
    public String getUrl() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra(EXTRA_URL);
    }

    /** The page's parameters (empty when none). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Intent intent = getIntent();
        Serializable params = intent == null ? null : intent.getSerializableExtra(EXTRA_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    public String getUniqueId() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra(EXTRA_UNIQUE_ID);
    }

    /** The TextView naming the hosted page. */
    public TextView getPageLabel() {
        return pageLabel;
    }

    /** Builds the Intent that opens a container of the given class on the shared engine. */
    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private boolean destroyEngineWithActivity = false;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private String url;
        private Map<String, Object> params;
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /** A null id gets a random one in build. */
        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE,
                    (backgroundMode != null ? backgroundMode : FlutterActivityLaunchConfigs.BackgroundMode.opaque).name());
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_URL_PARAM, params != null ? new HashMap<String, Object>(params) : new HashMap<String, Object>());
            intent.putExtra(EXTRA_UNIQUE_ID, uniqueId != null ? uniqueId : UUID.randomUUID().toString());
            return intent;
        }
    }
}
