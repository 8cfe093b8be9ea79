package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.cellinfo.BatteryInfoCollector;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's facts that a device id request sends, and the id kept on the device. */
public class DeviceIdStore {
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    /** The request body: the mode flags, the ids kept in each place, and the battery's state. */
    public String readId(int mode) {
        final JSONObject info = new JSONObject();
        try {
            info.put("mode", mode);
            info.put("battery", new JSONObject(BatteryInfoCollector.getBatteryInfo()));
            DeviceIdManager2.getInstance().fillInfo(new DeviceInfoSink() {
                private void put(String key, String id) {
                    try {
                        info.put(key, id);
                    } catch (JSONException ignored) {
                    }
                }

                @Override
                public void setHashId(String id) {
                    put("hashId", id);
                }

                @Override
                public void setFileId(String id) {
                    put("fileId", id);
                }

                @Override
                public void setSecondaryId(String id) {
                    put("secondaryId", id);
                }

                @Override
                public void setListId(String id) {
                    put("listId", id);
                }

                @Override
                public void setPackageId(String id) {
                    put("packageId", id);
                }

                @Override
                public void setExternalId(String id) {
                    put("externalId", id);
                }

                @Override
                public void setFallbackId(String id) {
                    put("fallbackId", id);
                }
            });
        } catch (Exception ignored) {
            // The id stores are not set up yet.
        }
        return info.toString();
    }

    /** The id kept on the device, or "". */
    public String getStoredId() {
        return DeviceIdManager2.getInstance().getFallbackId();
    }
}
