/*
 * Maps each key to a list of weakly held values, so registered values can be garbage-collected
 * without explicit removal. All three methods lock on the instance. getAll prunes cleared
 * references as it reads and drops a key once none survive. put does not check for duplicates, so
 * a value added twice appears twice.
 */
package ad.bidding.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakMultiMap<K, V> {
    public Map<K, List<WeakReference<V>>> map = new HashMap();

    // Returns the live values for the key, pruning collected references on the way.
    public Collection<V> getAll(K k) {
        synchronized (this) {
            List<WeakReference<V>> list = this.map.get(k);
            if (list != null) {
                if (!list.isEmpty()) {
                    WeakReference<V> weakReference;
                    Iterator<WeakReference<V>> it = list.iterator();
                    List<V> arrayList = new ArrayList<>();
                    while (it.hasNext()) {
                        weakReference = it.next();
                        V obj = weakReference.get();
                        if (obj == null) {
                            it.remove();
                        } else {
                            arrayList.add(obj);
                        }
                    }
                    // Example: if both references under a key were collected, the list empties,
                    // the key is removed and an empty list is returned.
                    if (arrayList.isEmpty()) {
                        this.map.remove(k);
                    }
                    // The result is a fresh list of strong references, which keeps the values
                    // alive while the caller uses it. Changes to it do not affect the map.
                    return arrayList;
                }
            }
            return Collections.emptyList();
        }
    }

    public void put(K k, V v) {
        synchronized (this) {
            List list = this.map.get(k);
            if (list == null) {
                // A key's list is created on first put and removed only by getAll.
                list = new ArrayList();
                this.map.put(k, list);
            }
            list.add(new WeakReference(v));
        }
    }

    public void remove(K str, V v) {
        synchronized (this) {
            List<WeakReference<V>> list = this.map.get(str);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Matching is by identity, not equals, and every matching entry is removed.
                    // Passing null removes every cleared reference. The key stays mapped even if
                    // its list becomes empty.
                    if (((WeakReference) it.next()).get() == v) {
                        it.remove();
                    }
                }
            }
        }
    }
}
