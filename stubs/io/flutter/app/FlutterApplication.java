// Stand-in for Flutter's embedding (io.flutter), not the real engine: the host application base
// class; it adds nothing to android.app.Application here.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
