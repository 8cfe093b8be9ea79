package app.model;

/** A result posted on the event bus to the host activity. */
public class ResultHolder {
}
