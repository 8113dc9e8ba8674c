// Stand-in for FlutterBoost (com.idlefish.flutterboost), not the real library: the description of
// one page to open (name, arguments, request code, unique id, opaque or not).
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one page request, filled in by Builder and fixed by build. The constructor keeps the
 * Builder's map itself rather than a copy, so later changes to that map show through arguments().
 */
public class FlutterBoostRouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;
    private final boolean opaque;

    private FlutterBoostRouteOptions(Builder b) {
        this.pageName = b.pageName;
        this.arguments = b.arguments != null ? b.arguments : new HashMap<String, Object>();
        this.requestCode = b.requestCode;
        this.uniqueId = b.uniqueId;
        this.opaque = b.opaque;
    }

    public String pageName() {
        return pageName;
    }

    /** Never null: an empty map when none was given. */
    public Map<String, Object> arguments() {
        return arguments;
    }

    public int requestCode() {
        return requestCode;
    }

    /** May be null. */
    public String uniqueId() {
        return uniqueId;
    }

    /** True unless set otherwise. */
    public boolean opaque() {
        return opaque;
    }

    @Override
    public String toString() {
        return "FlutterBoostRouteOptions(" + pageName + ", " + arguments + ", requestCode=" + requestCode
                + ", uniqueId=" + uniqueId + ", opaque=" + opaque + ")";
    }

    public static class Builder {
        private String pageName;
        private Map<String, Object> arguments;
        private int requestCode;
        private String uniqueId;
        private boolean opaque = true;

        public Builder() {
        }

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder arguments(Map<String, Object> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder opaque(boolean opaque) {
            this.opaque = opaque;
            return this;
        }

        public FlutterBoostRouteOptions build() {
            return new FlutterBoostRouteOptions(this);
        }
    }
}
