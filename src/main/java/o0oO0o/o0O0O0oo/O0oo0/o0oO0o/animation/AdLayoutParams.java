package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import node.ContainerNode;
import sdk.ui.render.engine.view.AdRenderer;

/**
 * The animation groups of a renderer tree, by name.
 */
public class AdLayoutParams {
	public final Map<String, PlayerControl> entries = new HashMap<>();

	/**
	 * Builds one player for each name from the animations of the renderer and its children.
	 */
	public void load(AdRenderer renderer) {
		Map<String, AnimatorController.AnimatorBuilder> builders = new LinkedHashMap<>();
		collect(renderer, builders);
		for (Map.Entry<String, AnimatorController.AnimatorBuilder> entry : builders.entrySet()) {
			entries.put(entry.getKey(), entry.getValue().build());
		}
	}

	private void collect(AdRenderer renderer, Map<String, AnimatorController.AnimatorBuilder> builders) {
		for (Object animation : renderer.animations) {
			AnimatedElement element = (AnimatedElement) animation;
			builders.computeIfAbsent(element.data.name, AnimatorController.AnimatorBuilder::new).target(element);
		}
		if (renderer instanceof ContainerNode) {
			for (Object child : ((ContainerNode) renderer).children) {
				collect((AdRenderer) child, builders);
			}
		}
	}

	public PlayerControl find(String name) {
		return entries.get(name);
	}

	public void clear() {
		entries.clear();
	}

	public void stopAll() {
		for (PlayerControl control : entries.values()) {
			control.pause();
		}
	}

	public void reset() {
		for (PlayerControl control : entries.values()) {
			control.resume();
		}
	}
}
