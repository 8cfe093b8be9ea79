package com.vivo.ad.view;

public class AnimationListener {
}
