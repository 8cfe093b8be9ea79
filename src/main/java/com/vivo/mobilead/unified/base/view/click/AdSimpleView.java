/*
 * Gives AdBaseView the S8View role with no behaviour of its own; construction runs the AdBaseView
 * setup first and then sets three private strings.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.ad.view.AdBaseView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdSimpleView extends AdBaseView implements S8View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public AdSimpleView(Context context) {
        super(context);
        this.firstDecoded = StringDecoder.decode(new byte[] { -47 }, 224);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 16);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 228);
    }
}
