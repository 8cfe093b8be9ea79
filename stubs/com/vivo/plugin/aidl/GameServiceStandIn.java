// Stand-in for the game-service app, the account and pay service that the SDK binds to: it
// accepts the client's registration and answers every login with "not signed in" and every
// payment and recharge with "unpaid". Nothing in the app sets it to paid.
package com.vivo.plugin.aidl;

import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServiceStandIn extends ExecuteServiceAIDL.Stub {
    // The page command and its page types, as the SDK's JumpCommand sends them.
    private static final int JUMP_COMMAND = 10010;
    private static final int PAGE_LOGIN = 2;
    private static final int PAGE_RECHARGE = 13;
    private static final int[] PAGE_PAY = {3, 27, 39, 40, 45};

    private IAccountCallBack accountCallBack;
    private IPayAndRechargeCallBack payCallBack;
    private IClient client;

    protected boolean isPaid() {
        return false;
    }

    @Override
    public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                 int orientation, ISinglePayCallBack singlePayCallBack) {
        this.accountCallBack = accountCallBack;
        this.payCallBack = payCallBack;
    }

    @Override
    public void registerClient(IClient client, String packageName, String appVersion, int clientType, int sdkVersion) {
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    @Override
    public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
        if (commandKey != JUMP_COMMAND) {
            return;
        }
        JSONObject args;
        try {
            args = new JSONObject(jsonArg);
        } catch (JSONException e) {
            return;
        }
        int page = args.optInt("jumpType", -1);
        boolean paid = isPaid();
        if (page == PAGE_LOGIN && accountCallBack != null) {
            accountCallBack.loginCancel();
        } else if (page == PAGE_RECHARGE && payCallBack != null) {
            payCallBack.rechargeResult(args.optString("openId"), paid, "", null, null);
        } else if (isPayPage(page) && payCallBack != null) {
            String order = args.optString("transNo", args.optString("cpOrderNumber", null));
            payCallBack.payResult(order, paid, "", null, null);
        }
    }

    private static boolean isPayPage(int page) {
        for (int pay : PAGE_PAY) {
            if (pay == page) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return false;
    }
}
