package com.vivo.ad.view;

public class ShakeManager {
}
