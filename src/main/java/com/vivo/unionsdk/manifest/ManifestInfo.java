/*
 * Collects the entries of a manifest model list by list: activities, component entries, meta-data
 * and three lists of plain names. Each add method appends to exactly one list, keeping order and
 * duplicates. Each getter hands back that same live list, so a caller that edits a returned list
 * changes the model. The lists are final and created with the object, so none of them is ever null
 * or replaced.
 */
package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

/** The model manifest that the SDK ships in its assets: what the app's manifest must and must not hold. */
public class ManifestInfo {
    private final ArrayList<ActivityComponent> activities = new ArrayList<>();
    private final ArrayList<ActivityComponent> forbiddenActivities = new ArrayList<>();
    private final ArrayList<ActivityComponent> forbiddenFilterComponents = new ArrayList<>();
    private final ArrayList<ComponentInfo> forbiddenComponents = new ArrayList<>();
    private final ArrayList<ComponentInfo> requiredComponents = new ArrayList<>();
    private final ArrayList<MetaDataEntry> metaData = new ArrayList<>();
    private final ArrayList<String> firstForbiddenResources = new ArrayList<>();
    private final ArrayList<String> secondForbiddenResources = new ArrayList<>();
    private final ArrayList<String> thirdForbiddenResources = new ArrayList<>();

    public void addActivity(ActivityComponent activity) {
        activities.add(activity);
    }

    /**
     * Goes to the forbidden-activities list, the same one that getForbiddenActivities returns.
     */
    public void addHiddenActivity(ActivityComponent activity) {
        forbiddenActivities.add(activity);
    }

    /**
     * Goes to forbiddenFilterComponents, not to either activity list.
     */
    public void addUnexportedActivity(ActivityComponent activity) {
        forbiddenFilterComponents.add(activity);
    }

    /**
     * Appends to forbiddenComponents; required entries go through addDeclaredComponent instead.
     */
    public void addComponent(ComponentInfo component) {
        forbiddenComponents.add(component);
    }

    public void addDeclaredComponent(ComponentInfo component) {
        requiredComponents.add(component);
    }

    public void addMetaData(MetaDataEntry entry) {
        metaData.add(entry);
    }

    /**
     * Appends to firstForbiddenResources; addService and addFeature fill the second and third name
     * lists.
     */
    public void addComponentName(String name) {
        firstForbiddenResources.add(name);
    }

    public void addService(String name) {
        secondForbiddenResources.add(name);
    }

    public void addFeature(String name) {
        thirdForbiddenResources.add(name);
    }

    /**
     * Returns the list itself, not a copy; the same holds for every getter below.
     */
    public ArrayList<ActivityComponent> getActivities() {
        return activities;
    }

    public ArrayList<ActivityComponent> getForbiddenActivities() {
        return forbiddenActivities;
    }

    public ArrayList<ActivityComponent> getForbiddenFilterComponents() {
        return forbiddenFilterComponents;
    }

    public ArrayList<ComponentInfo> getForbiddenComponents() {
        return forbiddenComponents;
    }

    public ArrayList<ComponentInfo> getRequiredComponents() {
        return requiredComponents;
    }

    /**
     * Entries keep the order in which addMetaData received them.
     */
    public ArrayList<MetaDataEntry> getMetaData() {
        return metaData;
    }

    public ArrayList<String> getFirstForbiddenResources() {
        return firstForbiddenResources;
    }

    public ArrayList<String> getSecondForbiddenResources() {
        return secondForbiddenResources;
    }

    public ArrayList<String> getThirdForbiddenResources() {
        return thirdForbiddenResources;
    }
}
