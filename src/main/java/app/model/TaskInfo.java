package app.model;

/** An ad task's event, posted on the event bus to the host activity. */
public class TaskInfo {
}
