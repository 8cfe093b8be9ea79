package com.vivo.ad.view;

public class AdRoundButton extends android.widget.TextView {
}
