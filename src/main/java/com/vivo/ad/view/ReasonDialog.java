package com.vivo.ad.view;

public class ReasonDialog {
}
