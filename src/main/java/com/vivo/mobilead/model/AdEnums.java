package com.vivo.mobilead.model;

// The kinds that the SDK's click reports take.
public class AdEnums {
    // What a click did.
    public enum ClickType {
        DOWNLOAD
    }
}
