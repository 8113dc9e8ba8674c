// Stand-in for Flutter's embedding (io.flutter), not the real engine: where Flutter would render
// (opaque mode). Nothing is rendered here; it is a plain, empty View.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlutterSurfaceView extends View {
    public FlutterSurfaceView(Context context) {
        super(context);
    }

    public FlutterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
