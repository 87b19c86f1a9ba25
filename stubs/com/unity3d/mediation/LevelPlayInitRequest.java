// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): a request holding the app key.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
    final String appKey;

    LevelPlayInitRequest(String appKey) {
        this.appKey = appKey;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        /**
         * Keeps only the app key, unlike the SDK builder, which also takes a user id and ad
         * formats.
         */
        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey);
        }
    }
}
