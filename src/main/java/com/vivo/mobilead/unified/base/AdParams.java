/*
 * Holds an app's ad request settings in final fields that are fixed once built. The Builder takes
 * the position id up front, collects the optional settings through chained setters, and build
 * copies them into a new AdParams. Settings left unset come out as an empty sourceAppend, a
 * videoPolicy of 0, a null audioFocus and a nativeExpressWidth of -1.
 */
package com.vivo.mobilead.unified.base;

// What the app asks of an ad: its position, how its video may play, and how wide an express ad may be.
public class AdParams {
    private final String positionId;
    private final String sourceAppend;
    private final int videoPolicy;
    /**
     * A Boolean rather than a boolean: it stays null when setAudioFocus is never called, so
     * callers of getAudioFocus must allow for null.
     */
    private final Boolean audioFocus;
    private final int nativeExpressWidth;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.sourceAppend = builder.sourceAppend;
        this.videoPolicy = builder.videoPolicy;
        this.audioFocus = builder.audioFocus;
        this.nativeExpressWidth = builder.nativeExpressWidth;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public Boolean getAudioFocus() {
        return audioFocus;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public static class Builder {
        private final String positionId;
        private String sourceAppend = "";
        private int videoPolicy;
        private Boolean audioFocus;
        private int nativeExpressWidth = -1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setSourceAppend(String sourceAppend) {
            this.sourceAppend = sourceAppend;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setAudioFocus(Boolean audioFocus) {
            this.audioFocus = audioFocus;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        /**
         * Each call makes a new AdParams from the builder's current values. One builder can
         * therefore yield several, and later setter calls don't change the ones already built.
         */
        public AdParams build() {
            return new AdParams(this);
        }
    }
}
