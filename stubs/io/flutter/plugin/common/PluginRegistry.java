// Stand-in for Flutter's embedding (io.flutter), not the real engine: the older plugin
// registration entry (Registrar) that some plugins' registerWith still take.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {

    /** What a plugin's static registerWith(Registrar) reads. FlutterEngine.registrar(...) makes one. */
    interface Registrar {
        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();

        Context context();

        Activity activity();
    }
}
