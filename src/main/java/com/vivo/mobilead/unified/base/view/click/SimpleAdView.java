/*
 * Extends AdBaseView and tags it as an S1View, adding only a constructor that passes the context
 * up and sets three private string fields.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.ad.view.AdBaseView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class SimpleAdView extends AdBaseView implements S1View {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;

    public SimpleAdView(Context context) {
        super(context);
        this.decodedFirst = StringDecryptor.decodeAndDecrypt(new byte[0], 195);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 105);
        this.decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{-98}, 170);
    }
}
