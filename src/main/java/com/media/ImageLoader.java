package com.media;

/** The image loader that a banner view keeps for its images. */
public class ImageLoader {
}
