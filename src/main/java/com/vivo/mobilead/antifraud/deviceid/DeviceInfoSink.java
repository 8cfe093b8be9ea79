package com.vivo.mobilead.antifraud.deviceid;

/** Takes the ids that DeviceIdManager2 holds in each of its places. */
public interface DeviceInfoSink {
    void setHashId(String id);

    void setFileId(String id);

    void setSecondaryId(String id);

    void setListId(String id);

    void setPackageId(String id);

    void setExternalId(String id);

    void setFallbackId(String id);
}
