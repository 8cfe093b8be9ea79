/*
 * A FrameLayout that takes the S14View role without changing layout, drawing or touch handling;
 * its constructor only sets three private strings once the FrameLayout setup is done.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdFrameContainer extends FrameLayout implements S14View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    /**
     * Only a Context constructor exists, so inflating this view from XML, which needs a (Context,
     * AttributeSet) constructor, is not possible.
     */
    public AdFrameContainer(@NonNull Context context) {
        super(context);
        this.firstDecoded = StringDecoder.decode(new byte[] { 53 }, 4);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 88);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 133);
    }
}
