package com.vivo.mobilead.unified;

// An ad loaded by bidding: it has a price.
public interface IBidding {
    int getPrice();
}
