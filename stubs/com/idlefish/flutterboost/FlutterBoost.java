// Stand-in for FlutterBoost (com.idlefish.flutterboost), not the real library: one shared
// ("cached") FlutterEngine, the app's route delegate and the top resumed activity. The Dart side
// (tests, start command) pushes routes through pushNativeRouteFromDart / pushFlutterRouteFromDart.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private Application application;
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private Tracker tracker;
    /** Resumed, not yet destroyed activities; the most recently resumed last. */
    private final List<Activity> resumed = new ArrayList<>();

    /** Told once the shared engine exists. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /**
     * Creates the shared engine, keeps the delegate, starts tracking app's activities and calls
     * callback.onStart(engine). Calling it again (a new Application, as in another test) starts
     * over with a new engine.
     */
    public void setup(Application app, FlutterBoostDelegate delegate, Callback callback) {
        if (application != null && tracker != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
        }
        if (engine != null) {
            engine.destroy();
        }
        synchronized (resumed) {
            resumed.clear();
        }
        this.application = app;
        this.delegate = delegate;
        this.engine = new FlutterEngine(app);
        this.tracker = new Tracker();
        app.registerActivityLifecycleCallbacks(tracker);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    /** The shared engine (null before setup). */
    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public Application getApplication() {
        return application;
    }

    /** The most recently resumed activity that is not destroyed yet, or null. */
    public Activity currentActivity() {
        synchronized (resumed) {
            return resumed.isEmpty() ? null : resumed.get(resumed.size() - 1);
        }
    }

    /** Native opens a Flutter page: handed to the delegate's pushFlutterRoute. */
    public void open(FlutterBoostRouteOptions options) {
        requireDelegate().pushFlutterRoute(options);
    }

    /** Dart side: pushes the native page pageName (e.g. "native"); handed to the delegate's pushNativeRoute. */
    public void pushNativeRouteFromDart(String pageName, Map<String, Object> arguments) {
        pushNativeRouteFromDart(pageName, arguments, 0);
    }

    /** Dart side: as above, with a request code. */
    public void pushNativeRouteFromDart(String pageName, Map<String, Object> arguments, int requestCode) {
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(arguments != null ? arguments : new HashMap<String, Object>())
                .requestCode(requestCode)
                .build();
        requireDelegate().pushNativeRoute(options);
    }

    /** Dart side: pushes the Flutter page pageName; handed to the delegate's pushFlutterRoute. */
    public void pushFlutterRouteFromDart(String pageName, Map<String, Object> arguments, boolean opaque) {
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(arguments != null ? arguments : new HashMap<String, Object>())
                .opaque(opaque)
                .build();
        requireDelegate().pushFlutterRoute(options);
    }

    private FlutterBoostDelegate requireDelegate() {
        if (delegate == null) {
            throw new IllegalStateException("FlutterBoost.setup has not run");
        }
        return delegate;
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (resumed) {
                resumed.remove(activity);
                resumed.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (resumed) {
                resumed.remove(activity);
            }
        }
    }
}
