package com.config;

/** The configuration that the countdown banner is set up from. */
public class ConfigInfo {
}
