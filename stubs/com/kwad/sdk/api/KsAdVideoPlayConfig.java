package com.kwad.sdk.api;

/** Stand-in for the Kuaishou feed video settings: sound, and auto-start on mobile data. */
public class KsAdVideoPlayConfig {
    private final boolean videoSoundEnable;
    private final boolean dataFlowAutoStart;

    private KsAdVideoPlayConfig(boolean videoSoundEnable, boolean dataFlowAutoStart) {
        this.videoSoundEnable = videoSoundEnable;
        this.dataFlowAutoStart = dataFlowAutoStart;
    }

    public static class Builder {
        private boolean videoSoundEnable;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            this.videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            this.dataFlowAutoStart = autoStart;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(videoSoundEnable, dataFlowAutoStart);
        }
    }
}
