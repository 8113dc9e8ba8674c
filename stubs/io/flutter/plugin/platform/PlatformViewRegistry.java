// Stand-in for Flutter's embedding (io.flutter), not the real engine: keeps the view factories the
// app registers, and lets the Dart side (tests, start command) create a view by its type.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new ConcurrentHashMap<>();

    /** Returns false (and keeps the first) when viewTypeId is already registered. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (viewTypeId == null || factory == null) {
            throw new IllegalArgumentException("viewTypeId and factory must not be null");
        }
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The factory registered for viewType, or null. */
    public PlatformViewFactory getFactory(String viewType) {
        return viewType == null ? null : factories.get(viewType);
    }

    /** Dart side: creates the platform view of a registered type, as a Flutter widget embedding it would. */
    public PlatformView createView(Context context, String viewType, int viewId, Object args) {
        PlatformViewFactory factory = getFactory(viewType);
        if (factory == null) {
            throw new IllegalStateException("No platform view factory registered for view type: " + viewType);
        }
        return factory.create(context, viewId, args);
    }
}
