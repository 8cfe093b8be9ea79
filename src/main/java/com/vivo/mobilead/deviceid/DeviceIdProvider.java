/*
 * Keeps one process-wide holder for the device's oaid and vaid strings and a cached device type,
 * filling them lazily. getOaid and getVaid return the stored value when it is non-empty.
 * Otherwise, on devices that pass isTargetManufacturer, they query ProviderIds directly. Elsewhere
 * they call loadIds, which tries Connector.readOaid on a matching brand, then
 * MdidSdkHelper.InitSdk with a proxy listener, and then registers idListener with
 * IdListenerRegistry. Those callbacks write the fields later, so a getter can return null or empty
 * before they fire. setContext must run first, because the getters and getDeviceType pass the
 * stored context.
 */
package com.vivo.mobilead.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.identifier.connector.Connector;
import com.vivo.mobilead.identifier.listener.IdCallback;
import com.vivo.mobilead.identifier.listener.IdListenerRegistry;
import com.vivo.mobilead.identifier.provider.ProviderIds;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.logging.VLog2;

public class DeviceIdProvider {

    /**
     * Published through double-checked locking in getInstance; volatile makes the constructed
     * object visible to threads that skip the synchronized block.
     */
    private static volatile DeviceIdProvider instance;
    private Context context;
    private boolean supported;
    private String oaid;
    private String vaid;
    /**
     * Stays -1 while isTargetManufacturer is false, so getDeviceType keeps returning -1 and
     * repeats the check on each call; once queried it holds 0, 1 or 2.
     */
    private int deviceType = -1; // -1: not yet queried
    /**
     * Blocks re-entry into loadIds; it is set at the start and cleared only when an Exception
     * escapes loadIds or idListener.onFailure runs.
     */
    private volatile boolean loading = false;

    private DeviceIdProvider() {

    }

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the application context, not the argument; a null argument or a null application
     * context keeps the previous value.
     */
    public void setContext(Context context) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            }
        }
    }

    private static boolean isTargetBrand() {

        String brand = Build.BRAND;
        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 12).equalsIgnoreCase(brand)) {
            return true;
        }

        return false;
    }

    private static boolean isTargetManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        // Rejecting null or empty first keeps the toLowerCase calls below from running on null.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        if (manufacturer.toLowerCase().contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82))) {
            return true;
        }

        if (manufacturer.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 235))) {
            return true;
        }

        return false;
    }

    public void loadIds(Context context) {
        if (loading) {
            return;
        }

        try {
            loading = true;
            // On API level 23 every lookup is skipped, and oaid and vaid keep whatever they held.
            if (Build.VERSION.SDK_INT != 23) {
                if (isTargetBrand()) {
                    try {
                        // If this class is absent, Class.forName throws, the empty catch swallows
                        // it, and readOaid is skipped.
                        Class.forName(StringDecoder.decode(new byte[]{}, 80));
                        oaid = Connector.readOaid(context);
                    } catch (Throwable e) {
                    }
                    // A non-empty oaid from Connector ends loading here, and the SDK and registry
                    // paths never run.
                    if (!TextUtils.isEmpty(oaid)) {
                        return;
                    }
                }
                try {
                    // All three class probes must succeed before InitSdk runs; any failure is
                    // logged and control falls through to the registry.
                    Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225));
                    Class.forName(StringDecoder.decode(new byte[]{}, 197));
                    Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73));
                    // A dynamic proxy sends every IIdentifierListener method to invoke, whatever
                    // its exact signature.
                    MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // The supplier arrives as the only argument or as the second one
                            if (args != null) {
                                if (args.length == 1) {
                                    handleIdSupplier(args[0]);
                                } else if (args.length == 2) {
                                    handleIdSupplier(args[1]);
                                }
                            }
                            return null;
                        }

                        private void handleIdSupplier(Object idSupplierObj) {
                            // Arguments of other types are ignored; if getVAID throws, oaid keeps
                            // the value already assigned.
                            if (idSupplierObj instanceof IdSupplier) {
                                IdSupplier idSupplier = (IdSupplier) idSupplierObj;
                                try {
                                    oaid = idSupplier.getOAID();
                                    vaid = idSupplier.getVAID();
                                } catch (Throwable th) {
                                }
                            }
                        }
                    }));
                } catch (Throwable th) {
                    VLog2.error(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 159));
                }
                // Registered whether or not the SDK path worked, so onSuccess can later overwrite
                // oaid.
                IdListenerRegistry.registerListener(context, idListener);
            }
        } catch (Exception e) {
            loading = false;
        }

    }

    public int getDeviceType() {
        if (deviceType == -1) {
            if (isTargetManufacturer()) {
                deviceType = queryDeviceType(context);
            }
        }
        return deviceType;
    }

    /**
     * Returns 1 or 0 only when the provider answer equals one of two fixed strings; any other
     * answer, null, or an exception gives 2.
     */
    private int queryDeviceType(Context context) {
        try {
            String deviceType = ProviderIds.queryDeviceType(context);
            if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 189).equals(deviceType)) {
                return 1;
            }
            if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 67).equals(deviceType)) {
                return 0;
            }
        } catch (Exception e) {
        }
        return 2;
    }

    public String getOaid() {
        // On a matching manufacturer the provider result is stored even when empty, so the next
        // call queries again; otherwise loadIds starts loading, and this call returns the current,
        // possibly empty, value.
        if (TextUtils.isEmpty(oaid)) {
            if (isTargetManufacturer()) {
                oaid = ProviderIds.queryOaid(context);
            } else {
                loadIds(context);
            }
        }
        return oaid;
    }


    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isTargetManufacturer()) {
                vaid = ProviderIds.queryVaid(context);
            } else {
                loadIds(context);
            }
        }
        return vaid;
    }

    /**
     * onSuccess updates only oaid, never vaid; onFailure clears loading so that a later getter
     * call can run loadIds again.
     */
    private IdCallback idListener = new IdCallback() {
        @Override
        public void onSuccess(String oaid) {
            supported = true;
            DeviceIdProvider.this.oaid = oaid;
        }

        @Override
        public void onFailure(Exception e) {
            supported = false;
            loading = false;
        }
    };
}
