/*
 * Command 10023 that sends the jump type by its enum constant name, not its ordinal.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

public class JumpIndirectCommand extends BaseCommand {
    public JumpIndirectCommand() {
        super(10023);
    }

    public void setParams(VivoConstants.JumpType jumpType) {
        addParam("jumpType", jumpType.name());
    }
}
