// Stand-in for Flutter's embedding (io.flutter), not the real engine: a native view the Dart side
// embeds by view type.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
