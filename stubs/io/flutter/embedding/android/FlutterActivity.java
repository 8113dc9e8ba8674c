// Stand-in for Flutter's embedding (io.flutter), not the real engine: an Activity hosting a
// FlutterEngine. On create it gets its engine (provideFlutterEngine, else a new one of its own),
// calls configureFlutterEngine, attaches the engine's plugins to itself and shows an empty
// FlutterSurfaceView (opaque) or FlutterTextureView (transparent). Nothing is rendered.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;
    private FrameLayout flutterContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine provided = provideFlutterEngine(this);
        if (provided != null) {
            flutterEngine = provided;
            ownsEngine = false;
        } else {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this);

        flutterContainer = new FrameLayout(this);
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.transparent) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            FlutterTextureView textureView = new FlutterTextureView(this);
            flutterContainer.addView(textureView, match);
            onFlutterTextureViewCreated(textureView);
        } else {
            FlutterSurfaceView surfaceView = new FlutterSurfaceView(this);
            flutterContainer.addView(surfaceView, match);
            onFlutterSurfaceViewCreated(surfaceView);
        }
        setContentView(flutterContainer);
    }

    /** The engine to show; null (the default) makes the activity create and own one. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /** Open hook: called once the engine is known, before the activity shows it. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** Open hook: called after the opaque-mode render view is made. */
    public void onFlutterSurfaceViewCreated(FlutterSurfaceView flutterSurfaceView) {
    }

    /** Open hook: called after the transparent-mode render view is made. */
    public void onFlutterTextureViewCreated(FlutterTextureView flutterTextureView) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** The FrameLayout set as content view (holds the render view). */
    public FrameLayout getFlutterContainer() {
        return flutterContainer;
    }

    /** From the intent extra FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE; opaque by default. */
    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        Intent intent = getIntent();
        String mode = intent == null ? null : intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE);
        if (mode != null) {
            try {
                return FlutterActivityLaunchConfigs.BackgroundMode.valueOf(mode);
            } catch (IllegalArgumentException ignored) {
                // unknown name: opaque
            }
        }
        return FlutterActivityLaunchConfigs.BackgroundMode.opaque;
    }

    /** Whether onDestroy destroys the engine; by default only an engine this activity created itself. */
    public boolean shouldDestroyEngineWithHost() {
        return ownsEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            if (flutterEngine.getActivity() == this) {
                flutterEngine.detachFromActivity();
            }
            if (shouldDestroyEngineWithHost()) {
                flutterEngine.destroy();
            }
        }
    }
}
