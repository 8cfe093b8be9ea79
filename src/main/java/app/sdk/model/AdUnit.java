package app.sdk.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** The game's lifecycle, held for the given owner and moved through its states by the host. */
public class AdUnit extends LifecycleRegistry {
    public AdUnit(LifecycleOwner owner) {
        super(owner);
    }
}
