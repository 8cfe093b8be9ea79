/*
 * Sends one Request on a delayed-task thread, with the Request's response callback receiving the
 * reply. Before sending it refreshes the Request's extra info and app ID from the providers. It
 * then builds a RequestBuilder from that app ID plus the option's app ID and channel, and posts
 * the extra info bytes.
 */
package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager.Request;
import com.vivo.mobilead.antifraud.http.HttpSender;
import com.vivo.mobilead.antifraud.http.RequestBuilder;
import com.vivo.mobilead.antifraud.thread.DelayedTask;

import app.crypto.strings.StringDecoder;

public final class ReportTask extends DelayedTask {
    private Request request;

    public ReportTask(Request request, boolean enabled, int level, boolean flag, long delay, boolean repeat) {
        super(enabled, level, false, 0L, false);
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // Providers are queried on every run; without a provider the previously stored value
            // is used.
            if (Request.getExtraInfoProvider(request) != null) {
                Request.setExtraInfo(request, Request.getExtraInfoProvider(request).getExtraInfo());
            }
            if (Request.getAppIdProvider(request) != null) {
                Request.setAppId(request, Request.getAppIdProvider(request).getAppId());
            }

            RequestBuilder requestBuilder = RequestBuilder.create(Request.getAppId(request),
                    VivoAntiFraud.option.getAppId(), VivoAntiFraud.option.getChannel());

            // The flag passed to send is set when the extra info contains a fixed marker; a null
            // extra info throws here, and the catch drops the send silently.
            boolean test = Request.getExtraInfo(request).contains(StringDecoder.decode(new byte[]{}, 35));
            HttpSender httpSender = new HttpSender().withBuilder(requestBuilder);
            httpSender.send(Request.getExtraInfo(request).getBytes(StringDecoder.decode(new byte[]{}, 85)),
                    test, null, request.responseHandler);           //发送信息
        } catch (Exception ignored) {
        }
    }
}
