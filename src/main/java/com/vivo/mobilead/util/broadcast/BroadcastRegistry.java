/*
 * Routes one broadcast action to listeners grouped by a binder string. Listeners are added per
 * binder, then startListening registers a single receiver. A message whose data equals a binder
 * key is delivered at once in the foreground, or stored as pending and replayed on the next
 * activity resume. Removing the last listener unregisters the receiver, clears both maps and drops
 * the singleton, so the next getInstance call builds a fresh registry.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.AdManager2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class BroadcastRegistry {

    /**
     * Double-checked singleton; volatile so a thread outside the lock never sees a half-built
     * instance. unregisterReceiver2 resets it to null.
     */
    private static volatile BroadcastRegistry instance = null;

    /**
     * Maps a binder string to its listeners. The concurrent map and copy-on-write lists let the
     * receive and resume loops iterate while listeners are added or removed.
     */
    private Map<String, List<BroadcastListener>> listeners;

    private ActionReceiver receiver;

    /**
     * Keeps the last undelivered message per binder and is created lazily when a message arrives
     * in the background; a newer message for the same binder replaces the older one.
     */
    private Map<String, BroadcastMessage> pending;
    // 注册广播计数器
    private final AtomicInteger refCount = new AtomicInteger(0);

    private BroadcastRegistry() {
        listeners = new ConcurrentHashMap<>();
    }

    public static BroadcastRegistry getInstance() {
        if (instance == null) {
            synchronized (BroadcastRegistry.class) {
                if (instance == null) {
                    instance = new BroadcastRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Appends to the binder's existing list or starts a new one. The same listener can be added
     * twice and is then called twice. Adding does not register the receiver; startListening must
     * follow.
     */
    public void addListener(String binder, BroadcastListener listener) {
        if (TextUtils.isEmpty(binder) || listener == null) {
            return;
        }
        if (listeners != null) {
            if (!listeners.containsKey(binder)) {
                List<BroadcastListener> list = new CopyOnWriteArrayList<>();
                list.add(listener);
                listeners.put(binder, list);
            } else {
                List<BroadcastListener> list = listeners.get(binder);
                if (list != null) {
                    list.add(listener);
                }
            }
        }
    }

    /**
     * Compares by reference identity, not equals, and looks only in this binder's list.
     */
    public boolean hasListener(String binder, BroadcastListener listener) {
        if (TextUtils.isEmpty(binder) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        List<BroadcastListener> list = listeners.get(binder);
        if (list != null && list.size() > 0) {
            for (BroadcastListener bl : list) {
                if (bl == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the listener from every binder list that holds it. A list left empty removes its
     * binder, and when no binder remains the receiver is unregistered and the registry reset.
     */
    public void removeListener(BroadcastListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, List<BroadcastListener>> entry : listeners.entrySet()) {
                if (entry == null) {
                    continue;
                }
                List<BroadcastListener> list = entry.getValue();
                if (list != null && list.size() > 0) {
                    if (list.contains(listener)) {
                        list.remove(listener);
                        if (list.size() == 0) {
                            listeners.remove(entry.getKey());
                            if (listeners.size() == 0) {
                                unregisterReceiver2();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the binder with all its listeners; when that empties the map the receiver is
     * unregistered and the registry reset.
     */
    public void removeListener(String binder) {
        if (TextUtils.isEmpty(binder)) {
            return;
        }
        if (listeners != null) {
            if (listeners.containsKey(binder)) {
                listeners.remove(binder);
                if (listeners.size() == 0) {
                    unregisterReceiver2();
                }
            }
        }
    }

    /**
     * Registers the receiver only if the binder already has listeners, so addListener must come
     * first; an unknown or empty binder does nothing.
     */
    public void startListening(String binder) {
        if (TextUtils.isEmpty(binder)) {
            return;
        }
        if (listeners != null) {
            if (listeners.containsKey(binder)) {
                registerReceiver();
            }
        }
    }

    /**
     * The counter goes from 0 to 1 here and back in unregisterReceiver2, so at most one
     * registration is made. On Android O and later the receiver is registered with the
     * not-exported flag. This method also installs the resume callback that replays pending
     * messages.
     */
    private void registerReceiver() {
        // 已经注册过了，直接返回
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 7));

        if (receiver == null) {
            receiver = new ActionReceiver(new BroadcastListener() {
                @Override
                public void onMessage(BroadcastMessage message) {
                    // Data must match a binder key exactly, and empty data is dropped. Example:
                    // data "b1" reaches only the listeners stored under "b1".
                    if (listeners != null && message != null && !TextUtils.isEmpty(message.getData())) {
                        for (Map.Entry<String, List<BroadcastListener>> entry : listeners.entrySet()) {
                            if (entry == null) {
                                continue;
                            }
                            if (message.getData().equals(entry.getKey())) {
                                // Foreground state is read for each message. In the foreground
                                // every listener of the binder is called immediately; in the
                                // background the message is only kept for replay.
                                boolean isInForeground = ActivityTracker.getInstance().isForeground();
                                if (isInForeground) {
                                    List<BroadcastListener> listeners = entry.getValue();
                                    if (listeners != null && listeners.size() > 0) {
                                        for (BroadcastListener listener : listeners) {
                                            if (listener != null) {
                                                listener.onMessage(message);
                                            }
                                        }
                                    }
                                } else {
                                    if (pending == null) {
                                        pending = new ConcurrentHashMap<>();
                                    }
                                    pending.put(message.getData(), message);
                                }
                            }
                        }
                    }
                }
            });
        }

        // Registration needs the context held by AdManager2; when that context is null no receiver
        // is registered.
        Context context = AdManager2.getInstance().getContext();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }

        // On each activity resume, pending messages are replayed to their binders' listeners.
        // Messages whose binder no longer has listeners stay in the map.
        ActivityTracker.getInstance().setCallback(new ActivityTracker.ActivityCallback() {
            @Override
            public void onResumed() {
                if (pending != null) {
                    for (Map.Entry<String, BroadcastMessage> entry : pending.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            if (listeners != null && listeners.get(entry.getKey()) != null
                                    && listeners.get(entry.getKey()).size() > 0) {
                                for (BroadcastListener bl : listeners.get(entry.getKey())) {
                                    BroadcastMessage bm = entry.getValue();
                                    String binder = entry.getKey();
                                    if (bl == null || bm == null || TextUtils.isEmpty(binder)) {
                                        continue;
                                    }
                                    int type = bm.getType();
                                    // Replay rebuilds the missed sequence from the stored type,
                                    // with the same data each time. Type 1 is delivered alone,
                                    // type 2 follows a synthetic type 1, and type 3 follows
                                    // synthetic types 1 and 2. Any other type delivers nothing but
                                    // is still removed.
                                    switch (type) {
                                        case 1:
                                            bl.onMessage(bm);
                                            break;
                                        case 2:
                                            bl.onMessage(new BroadcastMessage(1, bm.getData()));
                                            bl.onMessage(bm);
                                            break;
                                        case 3:
                                            bl.onMessage(new BroadcastMessage(1, bm.getData()));
                                            bl.onMessage(new BroadcastMessage(2, bm.getData()));
                                            bl.onMessage(bm);
                                            break;
                                    }
                                    // The entry is removed after the first listener handles it.
                                    // The loop still passes the same message to each later
                                    // listener, because the entry object still returns its value
                                    // after removal.
                                    if (pending != null) {
                                        pending.remove(binder);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPaused() {

            }
        });

    }

    /**
     * Undoes registerReceiver once; a counter already at 0 returns early, so repeated calls do not
     * unregister twice. It also discards pending messages and all listeners and nulls the
     * singleton. Callers that still hold this instance keep an emptied registry, while getInstance
     * builds a new one.
     */
    private void unregisterReceiver2() {
        // 注册广播和反注册广播的次数不能超过1次
        if (refCount.get() == 0) {
            return;
        }
        refCount.decrementAndGet();
        if (receiver != null) {
            if (AdManager2.getInstance().getContext() != null) {
                AdManager2.getInstance().getContext().unregisterReceiver(receiver);
            }
        }
        if (pending != null) {
            pending.clear();
        }
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Forwards only intents whose action equals a decoded action string, wrapped as a
     * BroadcastMessage, to the dispatch listener.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private BroadcastListener listener;
        public ActionReceiver(BroadcastListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 44).equals(action)) {
                    if (listener == null) {
                        return;
                    }
                    BroadcastMessage message = new BroadcastMessage(intent);
                    listener.onMessage(message);
                }
            }
        }
    }

}
