/*
 * Builds a crash report as a JSON string. getCrashReport fills a ReportInfo with the OS release,
 * the device model, the app id and key from the captured option, three identifiers from
 * DeviceIdManager2 and a truncated stack trace. It then puts both the raw data and a
 * BytesEncoder-encoded copy of it into an outer JSON object. A single shared instance is reached
 * through getInstance.
 */
package com.vivo.mobilead.antifraud.report;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.BytesEncoder;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager2;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public final class CrashReporter {

    /**
     * Delegates to the nested holder, so the instance is created once, when InstanceHolder is
     * first initialized.
     */
    public static CrashReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private CrashReporter() {
    }

    /**
     * Copies the reference in VivoAntiFraud.option when the single instance is built. A later
     * assignment to that static field is not seen here, and a null value means the app id and key
     * are left out.
     */
    private VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;

    private ReportInfo buildReportInfo() {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setType(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108));
        reportInfo.setVersion(StringDecoder.decode(new byte[]{}, 200));
        reportInfo.setFrom(StringDecoder.decode(new byte[]{}, 215));
        reportInfo.setOsVersion(Build.VERSION.RELEASE);
        reportInfo.setModel(Build.MODEL);
        VivoAntiFraud.VivoOption option = vivoOption;
        if (option != null) {
            reportInfo.setAppId(option.getAppId());
            reportInfo.setAppKey(option.getAppKey());
        }
        reportInfo.setPrimaryId(DeviceIdManager2.getInstance().getPrimaryId());
        reportInfo.setId(DeviceIdManager2.getInstance().getId());
        reportInfo.setFallbackId(DeviceIdManager2.getInstance().getFallbackId());
        return reportInfo;
    }

    /**
     * Returns an empty string for a null throwable or if writing the trace fails.
     */
    private static String stackTraceOf(Throwable e) {
        if (e == null) {
            return "";
        }

        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);

            // Walks the cause chain and prints each throwable's trace into the same writer.
            do {
                e.printStackTrace(writer);
                e = e.getCause();
            } while (e != null);

            writer.close();

            final String stackTraceString = stringWriter.toString();

            // Caps the text at 4096 characters: a 5000-character trace keeps its first 4096, while
            // a 300-character trace is returned whole.
            return stackTraceString.length() > 4096
                    ? stackTraceString.substring(0, 4096) : stackTraceString;
        } catch (Exception e2) {
            return "";
        }
    }

    /**
     * Never throws to the caller. Any Throwable is caught and its toString is returned in place of
     * the JSON, so a caller must parse the result to tell the two apart.
     */
    public final String getCrashReport(Throwable throwable) {
        try {
            ReportInfo info = new ReportInfo();
            info.setType(StringDecoder.decode(new byte[]{}, 131));
            info.setVersion(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72));
            info.setFrom(StringDecoder.decode(new byte[]{}, 213));
            info.setOsVersion(Build.VERSION.RELEASE);
            info.setModel(Build.MODEL);
            VivoAntiFraud.VivoOption option = vivoOption;
            if (option != null) {
                info.setAppId(option.getAppId());
                info.setAppKey(option.getAppKey());
            }
            info.setPrimaryId(DeviceIdManager2.getInstance().getPrimaryId());
            info.setId(DeviceIdManager2.getInstance().getId());
            info.setFallbackId(DeviceIdManager2.getInstance().getFallbackId());
            info.setStack(stackTraceOf(throwable));
            // Serializes the info's JSON to bytes in the platform default charset and encodes
            // them; the stack is already set, so the encoded copy includes it.
            String data = BytesEncoder.encode(info.getData().toString().getBytes());
            JSONObject report = new JSONObject();
            report.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), info.getData());
            report.put(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 114));
            VivoAntiFraud.VivoOption option1 = vivoOption;
            if (option1 != null) {
                // The app key entry is written only when an option was captured; the other entries
                // are always present.
                report.put(StringDecoder.decode(new byte[]{}, 234), option1.getAppKey());
            }
            report.put(StringDecoder.decode(new byte[]{}, 71), 1);
            report.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), data);
            report.put(StringDecoder.decode(new byte[]{}, 140), "");
            report.put(StringDecoder.decode(new byte[]{}, 187), "");
            return report.toString();
        } catch (Throwable throwable1) {
            return throwable1.toString();
        }
    }

    public static final class InstanceHolder {

        private static final CrashReporter INSTANCE = new CrashReporter();

        private InstanceHolder() {
        }

        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }
}
