package com.vivo.ad.view;

public class FloatLayerContentView extends android.view.View {
}
