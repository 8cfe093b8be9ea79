/*
 * Command 10024 that copies five fields of a role info object into its parameters. A null field is
 * skipped, and a null info object throws at the first getter.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

public class RoleInfoReportCommand extends BaseCommand {
    public RoleInfoReportCommand() {
        super(10024);
    }

    public void setCommandParams(VivoRoleInfo info) {
        addParam("roleId", info.getRoleId());
        addParam("roleLevel", info.getRoleLevel());
        addParam("roleName", info.getRoleName());
        addParam("serviceAreaId", info.getServiceAreaId());
        addParam("serviceAreaName", info.getServiceAreaName());
    }
}
