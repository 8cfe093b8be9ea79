package com.vivo.ad.model;

/** The model that ad.nativebridge hands to its native loader; nothing in Java reads it. */
public class b {
}
