package com.syvolin.smartvoice.Bean;

/**
 * Asks MyApp to control media playback or volume.
 */
public class MediaTypeBean {
    private final MediaType mediaType;

    public MediaTypeBean(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public enum MediaType {
        paly, pause, next, pre, volume_up, volume_down
    }
}
