// Stand-in for Flutter's embedding (io.flutter), not the real engine: no Dart VM and no rendering;
// it holds the in-process messenger (DartExecutor), the platform view registry and the attached
// plugins, so the app's channel code runs under Robolectric.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final Plugins plugins = new Plugins();
    private Activity activity;
    private boolean destroyed;

    public FlutterEngine(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
        registerGeneratedPlugins();
    }

    /** As the real engine does when it is made: the app's GeneratedPluginRegistrant, when it has one. */
    private void registerGeneratedPlugins() {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, this);
        } catch (ClassNotFoundException e) {
            // No generated plugins.
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** The registry of platform view factories (stand-in shortcut; the Dart side creates views through it). */
    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The Activity this engine is shown in, or null. */
    public Activity getActivity() {
        return activity;
    }

    /** A Registrar on this engine, for plugins that register through a static registerWith(Registrar). */
    public io.flutter.plugin.common.PluginRegistry.Registrar registrar(final Activity forActivity) {
        return new io.flutter.plugin.common.PluginRegistry.Registrar() {
            @Override
            public BinaryMessenger messenger() {
                return dartExecutor;
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return platformViewRegistry;
            }

            @Override
            public Context context() {
                return applicationContext;
            }

            @Override
            public Activity activity() {
                return forActivity != null ? forActivity : activity;
            }
        };
    }

    /** Called by the host (FlutterActivity / FlutterFragment) when it shows this engine. */
    public void attachToActivity(Activity host) {
        if (host == null || host == activity) {
            return;
        }
        if (activity != null) {
            detachFromActivity();
        }
        activity = host;
        for (FlutterPlugin p : plugins.list()) {
            if (p instanceof ActivityAware) {
                ((ActivityAware) p).onAttachedToActivity(new ActivityPluginBinding(host));
            }
        }
    }

    /** Called by the host when it stops showing this engine. */
    public void detachFromActivity() {
        if (activity == null) {
            return;
        }
        activity = null;
        for (FlutterPlugin p : plugins.list()) {
            if (p instanceof ActivityAware) {
                ((ActivityAware) p).onDetachedFromActivity();
            }
        }
    }

    /** Detaches every plugin; the engine is not used afterwards. */
    public void destroy() {
        if (destroyed) {
            return;
        }
        detachFromActivity();
        plugins.removeAll();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private FlutterPlugin.FlutterPluginBinding binding() {
        return new FlutterPlugin.FlutterPluginBinding(applicationContext, this, dartExecutor, platformViewRegistry);
    }

    private final class Plugins implements PluginRegistry {
        private final Map<Class<?>, FlutterPlugin> map = new LinkedHashMap<>();

        synchronized List<FlutterPlugin> list() {
            return new ArrayList<>(map.values());
        }

        @Override
        public void add(FlutterPlugin plugin) {
            synchronized (this) {
                if (map.containsKey(plugin.getClass())) {
                    return;
                }
                map.put(plugin.getClass(), plugin);
            }
            plugin.onAttachedToEngine(binding());
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
            }
        }

        @Override
        public synchronized boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return map.containsKey(pluginClass);
        }

        @Override
        public synchronized FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return map.get(pluginClass);
        }

        @Override
        public void remove(Class<? extends FlutterPlugin> pluginClass) {
            FlutterPlugin plugin;
            synchronized (this) {
                plugin = map.remove(pluginClass);
            }
            if (plugin == null) {
                return;
            }
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(binding());
        }

        @Override
        public void removeAll() {
            for (FlutterPlugin p : list()) {
                remove(p.getClass());
            }
        }
    }
}
