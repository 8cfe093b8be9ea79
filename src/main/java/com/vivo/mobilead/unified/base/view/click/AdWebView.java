/*
 * Wraps CommonWebView as an S5View. The cookie flag passes straight to the superclass constructor,
 * and the class adds only three private strings set after that.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdWebView extends CommonWebView implements S5View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    /**
     * This two-argument constructor is the only one, so every caller must pick the cookie flag at
     * creation.
     */
    public AdWebView(Context context, boolean isCookieAccess) {
        super(context, isCookieAccess);
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 18);
        this.secondDecoded = StringDecoder.decode(new byte[] { -41 }, 227);
        this.thirdDecoded = StringDecoder.decode(new byte[] { 54 }, 3);
    }
}
