// Stand-in for Flutter's embedding (io.flutter), not the real engine: the plugins attached to one
// FlutterEngine (FlutterEngine.getPlugins()).
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Attaches plugin to the engine (onAttachedToEngine, and onAttachedToActivity if an activity is attached). */
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

    void remove(Class<? extends FlutterPlugin> pluginClass);

    void removeAll();
}
