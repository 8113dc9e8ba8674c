// Stand-in for FlutterBoost (com.idlefish.flutterboost), not the real library: the app's router,
// asked to open native pages (pushed from Dart) and Flutter pages.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
