package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA identifier SDK's listener: told whether ids are supported, and their supplier. */
public interface IIdentifierListener {
    void onSupport(boolean supported, IdSupplier supplier);
}
