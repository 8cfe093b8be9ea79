package app.sdk.core.media.animation.io;

/** Where an animation's frames are read from. */
public interface FrameSource {
}
