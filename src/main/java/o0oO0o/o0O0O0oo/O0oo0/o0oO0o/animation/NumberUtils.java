/*
 * Empty subclass of AnimatedElement.PropertySpec that adds no members.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

public class NumberUtils extends AnimatedElement.PropertySpec {
}
