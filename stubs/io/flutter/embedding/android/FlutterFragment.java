// Stand-in for Flutter's embedding (io.flutter), not the real engine: a Fragment hosting a
// FlutterEngine. On attach it gets its engine (provideFlutterEngine, else a new one of its own)
// and calls configureFlutterEngine; its view is an empty FlutterSurfaceView. Nothing is rendered.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    public FlutterFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (flutterEngine == null) {
            FlutterEngine provided = provideFlutterEngine(context);
            if (provided != null) {
                flutterEngine = provided;
                ownsEngine = false;
            } else {
                flutterEngine = new FlutterEngine(context);
                ownsEngine = true;
            }
            configureFlutterEngine(flutterEngine);
        }
        if (context instanceof Activity) {
            flutterEngine.attachToActivity((Activity) context);
        }
    }

    /** The engine to show; null (the default) makes the fragment create and own one. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /** Open hook: called once the engine is known. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater != null ? inflater.getContext() : requireContext());
        root.addView(new FlutterSurfaceView(root.getContext()), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onDetach() {
        Activity host = getActivity();
        super.onDetach();
        if (flutterEngine == null) {
            return;
        }
        if (host != null && host.isFinishing() && flutterEngine.getActivity() == host) {
            flutterEngine.detachFromActivity();
        }
        if (ownsEngine) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
    }
}
