/*
 * Keeps two pairs of name-keyed component maps and one metadata bundle. addComponent fills the
 * primary pair and addSecondaryComponent fills the other; each puts every component in the general
 * map and only ActivityComponent instances in the activity map as well. The getters return the
 * maps themselves, so callers see later additions and can change them.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.manifest.ActivityComponent;
import com.vivo.unionsdk.manifest.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

/** The app's real manifest, as the package parser read it, by component name. */
public class ManifestInfo {
    private final Map<String, ComponentInfo> components = new HashMap<>();
    private final Map<String, ActivityComponent> activities = new HashMap<>();
    private final Map<String, ComponentInfo> otherComponents = new HashMap<>();
    private final Map<String, ActivityComponent> filterComponents = new HashMap<>();
    private Bundle metaData;

    public void addComponent(ComponentInfo component) {
        // A component whose name is already present replaces the earlier entry, here and in the
        // activity map alike.
        components.put(component.getName(), component);
        if (component instanceof ActivityComponent) {
            activities.put(component.getName(), (ActivityComponent) component);
        }
    }

    public void addSecondaryComponent(ComponentInfo component) {
        otherComponents.put(component.getName(), component);
        if (component instanceof ActivityComponent) {
            // A secondary component that is not an activity lands only in otherComponents.
            filterComponents.put(component.getName(), (ActivityComponent) component);
        }
    }

    public void addMetaData(Bundle metaData) {
        // Replaces any earlier bundle instead of merging into it, and stays null until first
        // called.
        this.metaData = metaData;
    }

    public Map<String, ComponentInfo> getComponents() {
        return components;
    }

    public Map<String, ActivityComponent> getActivities() {
        return activities;
    }

    public Map<String, ComponentInfo> getOtherComponents() {
        return otherComponents;
    }

    public Map<String, ActivityComponent> getFilterComponents() {
        return filterComponents;
    }

    public Bundle getMetaData() {
        return metaData;
    }
}
