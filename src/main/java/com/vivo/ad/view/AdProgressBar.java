package com.vivo.ad.view;

public class AdProgressBar extends android.view.View {
}
