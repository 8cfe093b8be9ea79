package app.model;

/** The pending order's callback, as the SDK manager keeps it. */
public class TimestampedName {
}
