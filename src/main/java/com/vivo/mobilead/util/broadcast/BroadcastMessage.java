/*
 * Holds an integer type and a string payload for one broadcast, built either directly or from the
 * extras of an Intent.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.crypto.strings.StringDecryptor;

public class BroadcastMessage {

    public int type;
    public String data;

    public BroadcastMessage(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /**
     * A null intent leaves type at 0 and data at null; a missing int extra also yields 0.
     */
    public BroadcastMessage(Intent intent) {
        if (intent != null) {
            this.type = intent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 48), 0);
            this.data = intent.getStringExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));
        }
    }

}
