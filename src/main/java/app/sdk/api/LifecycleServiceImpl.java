package app.sdk.api;

import app.component.core.api.provider.type.ComponentType;

/** The lifecycle component, registered under its type. */
public class LifecycleServiceImpl implements ComponentType {
}
