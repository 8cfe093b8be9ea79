/*
 * Command 10020 with width, height and a full-screen flag turned into text, plus a tag that is
 * dropped when null.
 */
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super(10020);
    }

    public void setCommandParams(int width, int height, boolean fullScreen, String tag) {
        addParam("width", String.valueOf(width));
        addParam("height", String.valueOf(height));
        addParam("fullScreen", String.valueOf(fullScreen));
        addParam("tag", tag);
    }
}
