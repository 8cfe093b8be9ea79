package app.component.core.api.provider.type;

/** The type of the components that hear of the activity's lifecycle. */
public interface ComponentType {
}
