package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA identifier SDK's id supplier: the ids it holds. */
public interface IdSupplier {
    String getOAID();

    String getVAID();
}
