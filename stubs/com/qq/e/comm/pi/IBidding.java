package com.qq.e.comm.pi;

/** Stand-in for the Tencent GDT SDK's bidding result interface; the bidding code calls none of it. */
public interface IBidding {
}
