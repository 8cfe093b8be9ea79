/*
 * Factory for the two built-in clients. The degrade path returns a new VivoSdkImpl and does not
 * use its context. createClient first initializes the ActivityStateManager singleton with the
 * context and the activity infos, then returns a new DefaultSdkClient; its version and appType
 * arguments play no part in that.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.client.VivoSdkImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/** The built-in clients: the one over the game-service app, and the web one used without it. */
public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new VivoSdkImpl();
    }

    @Override
    public ISdkClient createClient(Context context, String version, SparseArray<ActivityInfo> activityInfos, int appType) {
        ActivityStateManager.getInstance().initialize(context, activityInfos);
        return new DefaultSdkClient();
    }
}
