package com.vivo.ad.view.reason;

public interface DialogListener {
}
