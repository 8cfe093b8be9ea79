package com.vivo.mobilead.model.constant;

/** The kinds of ad report. */
public enum ReportType {
    SHOW, CLICK, DOWNLOAD, TRACK, VIDEO_START, VIDEO_COMPLETE
}
