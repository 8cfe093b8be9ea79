/*
 * Picks one manufacturer-specific identifier reader and exposes its result through fetchInfo. The
 * choice matches the lowercased Build.MANUFACTURER against a chain of decoded substrings. The
 * Context-taking constructor makes this choice once and stores it in provider. The no-argument
 * constructor leaves both context and provider null, so fetchInfo then returns an empty string.
 * The static getStickyExtras does not depend on that choice: it reads five integer extras from a
 * sticky broadcast using the shared ContextHolder context.
 */
package com.vivo.mobilead.antifraud.device.source;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ManufacturerInfoProvider {
    /**
     * Wait budget passed to the selected fetcher's fetchIdentifier from fetchInfo.
     */
    private static final long TIMEOUT_MS = 150;
    private Context context;
    private IdFetcher provider;

    /**
     * Returns the reader for the first decoded substring found in the manufacturer name. Checks
     * run top to bottom, so if two substrings could both match, the earlier branch wins. Returns
     * null when context is null or nothing matches.
     */
    private IdFetcher selectProvider() {
        if (context == null) return null;
        // Lowercased once, so every contains() check below compares against the same normalized
        // name.
        String brand = Build.MANUFACTURER.toLowerCase();

        if (brand.contains(StringDecoder.decodeString(new byte[]{}, 45))) {
            return new BinderIdFetcher(context);
        }
        if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 40))) {
            return new VendorReaderB(context);
        }
        if (brand.contains(StringDecoder.decodeString(new byte[]{}, 30))) {
            return new VendorReaderC(context);
        }
        if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 209))) {
            return new ContentProviderIdFetcher(context);
        }
        if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 66))) {
            return new BundleIdFetcher(context);
        }
        if (brand.contains(StringDecoder.decodeString(new byte[]{}, 247))) {
            return new VendorReaderF(context);
        }
        if (brand.contains(StringDecoder.decodeString(new byte[]{}, 79))) {
            return new VendorReaderG(context);
        }
        if (brand.contains(StringDecoder.decodeString(new byte[]{}, 236))) {
            return new VendorReaderH(context);
        }
        if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 111))) {
            return new ProviderQueryReader(context);
        }
        if (brand.contains(StringDecoder.decodeString(new byte[]{}, 195))) {
            return new ReflectiveReader(context);
        }
        if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 27))) {
            return new ServiceBinderReader(context);
        }

        return null;
    }

    public ManufacturerInfoProvider() {
    }

    public ManufacturerInfoProvider(Context context) {
        this.context = context;

        // Same selection as selectProvider(), with its own encoded manufacturer strings
        IdFetcher selected;
        // A null context skips every check and leaves provider null, which makes fetchInfo return
        // "".
        if (context != null) {
            String brand = Build.MANUFACTURER.toLowerCase();
            if (brand.contains(StringDecoder.decodeString(new byte[]{}, 80))) {
                selected = new BinderIdFetcher(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 163))) {
                selected = new VendorReaderB(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 6))) {
                selected = new VendorReaderC(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 182))) {
                selected = new ContentProviderIdFetcher(context);
            } else if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 244))) {
                selected = new BundleIdFetcher(context);
            } else if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 220))) {
                selected = new VendorReaderF(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 134))) {
                selected = new VendorReaderG(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 14))) {
                selected = new VendorReaderH(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 130))) {
                selected = new ProviderQueryReader(context);
            } else if (brand.contains(StringDecoder.decodeString(new byte[]{}, 129))) {
                selected = new ReflectiveReader(context);
            } else if (brand.contains(StringDecryptor.decodeString(new byte[]{}, 141))) {
                selected = new ServiceBinderReader(context);
            } else {
                selected = null;
            }
        } else {
            selected = null;
        }
        provider = selected;
    }


    /**
     * Returns a map from five decoded keys to the matching int extras. It is empty when
     * ContextHolder has no context, when no sticky intent exists, or when anything throws. Because
     * registerReceiver is given a null receiver, it only returns the last sticky intent and leaves
     * nothing registered.
     */
    public static Map<String, Integer> getStickyExtras() {
        Map<String, Integer> map = new HashMap<>();
        Context cont = ContextHolder.context;
        if (cont == null) return map;
        try {
            Intent stickyIntent = cont.registerReceiver(null, new IntentFilter(StringDecoder.decodeString(new byte[]{}, 135)));
            if (stickyIntent == null) return map;

            int firstValue = stickyIntent.getIntExtra(StringDecoder.decodeString(new byte[]{}, 64), 0);
            int secondValue = stickyIntent.getIntExtra(StringDecoder.decodeString(new byte[]{}, 12), 0);
            // This extra falls back to 100 when absent, while the other four fall back to 0.
            int thirdValue = stickyIntent.getIntExtra(StringDecoder.decodeString(new byte[]{}, 113), 100); // 默认为100
            int fourthValue = stickyIntent.getIntExtra(StringDecryptor.decodeString(new byte[]{}, 194), 0);
            int fifthValue = stickyIntent.getIntExtra(StringDecryptor.decodeString(new byte[]{}, 243), 0);

            // All five reads finish before any put, so an exception while reading leaves the map
            // empty rather than partly filled.
            map.put(StringDecoder.decodeString(new byte[]{}, 23), firstValue);
            map.put(StringDecryptor.decodeString(new byte[]{}, 195), secondValue);
            map.put(StringDecoder.decodeString(new byte[]{}, 55), thirdValue);
            map.put(StringDecoder.decodeString(new byte[]{}, 239), fourthValue);
            map.put(StringDecryptor.decodeString(new byte[]{}, 163), fifthValue);
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * Delegates to the fetcher chosen at construction, passing TIMEOUT_MS, and returns "" when no
     * fetcher was selected.
     */
    public final String fetchInfo() {
        if (provider == null) return "";
        return provider.fetchIdentifier(TIMEOUT_MS);
    }
}
