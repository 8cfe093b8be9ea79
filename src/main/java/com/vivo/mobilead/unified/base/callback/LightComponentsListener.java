package com.vivo.mobilead.unified.base.callback;

// The app's listener of a light-component ad page; the page's bridge is built with it.
public interface LightComponentsListener {
}
