/*
 * Command 10016 with a delay in milliseconds and a tag; a null tag is omitted.
 */
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public HideAssitViewCommand() {
        super(10016);
    }

    public void setCommandParams(long delayMillis, String tag) {
        addParam("delayMillis", String.valueOf(delayMillis));
        addParam("tag", tag);
    }
}
