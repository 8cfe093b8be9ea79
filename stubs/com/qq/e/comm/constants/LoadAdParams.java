package com.qq.e.comm.constants;

/** Stand-in for the Tencent GDT SDK's extra load parameters; the project sets none of them. */
public class LoadAdParams {
}
