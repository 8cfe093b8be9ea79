/*
 * Collects one event's fields and turns them into query parameters on the report url. Only code
 * and time are always present; each other field is added only when set.
 */
package app.ad.sdk.bidding.core.report;

import android.net.Uri;

// One event for the report server: its code, what it is about and its values.
public class EventBuilder {
    public final int code;
    public AdRequestBody source;
    public Integer value;
    public Integer count;
    public EventParams params;
    /**
     * The time is taken when the builder is created, not when it is sent; setTime overrides it.
     */
    public long time = System.currentTimeMillis();

    public EventBuilder(int code) {
        this.code = code;
    }

    public void setSource(AdRequestBody source) {
        this.source = source;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Writes the same field that setValues writes, so whichever is called later wins.
     */
    public void setProgress(int progress) {
        this.value = progress;
    }

    public void setValues(Integer value, Integer count, EventParams params) {
        this.value = value;
        this.count = count;
        this.params = params;
    }

    /**
     * Parameters are appended to any query the url already has, with encoding. For example, code 7
     * and value 3 with no source add code=7, the time and value=3. params is sent as its toString
     * text.
     */
    public String toUrl(String reportUrl) {
        Uri.Builder url = Uri.parse(reportUrl).buildUpon()
                .appendQueryParameter("code", String.valueOf(code))
                .appendQueryParameter("time", String.valueOf(time));
        // The unit parameter is added only when both the source and its ad unit id are non-null.
        if (source != null && source.adUnitId != null) {
            url.appendQueryParameter("unit", source.adUnitId);
        }
        if (value != null) {
            url.appendQueryParameter("value", String.valueOf(value));
        }
        if (count != null) {
            url.appendQueryParameter("count", String.valueOf(count));
        }
        if (params != null) {
            url.appendQueryParameter("params", params.toString());
        }
        return url.build().toString();
    }
}
