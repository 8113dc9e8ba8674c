// Stand-in for FlutterBoost (com.idlefish.flutterboost), not the real library: a Flutter page
// container fragment on FlutterBoost's shared engine. Nothing is rendered; its view is a plain
// TextView naming the page url it hosts. The url, params and unique id are in its arguments
// Bundle, written by CachedEngineFragmentBuilder.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostFragment extends FlutterFragment {
    public static final String ARG_URL = "url";
    public static final String ARG_URL_PARAM = "url_param";
    public static final String ARG_UNIQUE_ID = "unique_id";

    private TextView pageLabel;

    public FlutterBoostFragment() {
    }

    /** FlutterBoost's shared engine (a new own engine if FlutterBoost was not set up). */
    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return FlutterBoost.instance().getEngine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View base = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root;
        if (base instanceof FrameLayout) {
            root = (FrameLayout) base;
        } else {
            root = new FrameLayout(requireContext());
            if (base != null) {
                root.addView(base);
            }
        }
        pageLabel = new TextView(root.getContext());
        pageLabel.setGravity(Gravity.CENTER);
        pageLabel.setText("Flutter page: " + getUrl());
        root.addView(pageLabel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** The Flutter page this container hosts. */
    public String getUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_URL);
    }

    /** The page's parameters (empty when none). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle args = getArguments();
        Serializable params = args == null ? null : args.getSerializable(ARG_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    public String getUniqueId() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_UNIQUE_ID);
    }

    /** The TextView naming the hosted page (null before onCreateView). */
    public TextView getPageLabel() {
        return pageLabel;
    }

    /** Builds a container fragment of the given class on the shared engine. */
    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url;
        private Map<String, Object> params;
        private String uniqueId;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /** A null id gets a random one in build. */
        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /** A new instance of the class (it needs a public no-argument constructor). */
        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            FlutterBoostFragment fragment;
            try {
                fragment = fragmentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + fragmentClass.getName(), e);
            }
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_URL_PARAM, params != null ? new HashMap<String, Object>(params) : new HashMap<String, Object>());
            args.putString(ARG_UNIQUE_ID, uniqueId != null ? uniqueId : UUID.randomUUID().toString());
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
