package ad.template.engine.core.preset;

/**
 * Names an animation: the group it plays in, its priority there (a negative one turns target
 * choice off), and the title of the group to play first.
 */
public class AnimationData {
    public final String name;
    public final int priority;
    public final String title;

    public AnimationData(String name, int priority, String title) {
        this.name = name;
        this.priority = priority;
        this.title = title;
    }
}
