// Stand-in for Flutter's embedding (io.flutter), not the real engine: launch options of a Flutter
// host activity (background mode and the intent extra that carries it).
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    /** Intent extra holding a BackgroundMode name. */
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    /** Intent extra: whether the host destroys its engine when it is destroyed. */
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    public enum BackgroundMode {
        opaque,
        transparent
    }

    private FlutterActivityLaunchConfigs() {
    }
}
