package sdk.ui.render.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ad.template.engine.core.PlaybackTimer;
import app.sdk.core.render.view.effect.ViewEffect;
import app.ui.touch.action.ActionRecord;
import node.ContainerNode;
import node.LeafView;
import node.ViewNode;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation.AnimatedElement;
import sdk.ui.render.engine.attr.AttributeExtractor;
import sdk.ui.render.engine.view.decor.DecorPainter;

import org.json.JSONObject;

/**
 * Base of the template renderers. A renderer owns a view node (and through a LeafView its view),
 * its layout, padding, decoration and touch settings, the action records that its events fire and
 * the animations of its properties. Config and extras are attribute maps: each key is an
 * attribute id handed to handleCommand.
 */
public abstract class AdRenderer<L extends ViewNode<V>, V extends View> {
    public L viewNode;
    public final DecorPainter decorState = new DecorPainter();
    public RendererListener rendererListener;
    public EventCallback eventCallback;
    public ContainerNode parentNode;
    public final LayoutProps layoutProps = new LayoutProps();
    public final PaddingProps padding = new PaddingProps();
    public final TouchConfig config = new TouchConfig();
    public ConfigInterceptor configInterceptor = data -> false;
    public final List<ActionRecord> actions = new ArrayList<>();
    public final List<AnimatedElement> animations = new ArrayList<>();
    public final List<ViewEffect> effects = new ArrayList<>();
    public final List<StateObserver> stateObservers = new ArrayList<>();
    public boolean active = true;
    public int actionState;
    public int state;
    public float rotation;
    public int contentWidth;
    public int contentHeight;

    /**
     * Links the node both ways. A node that holds a view tells the renderer when it is attached.
     */
    public void setViewNode(L node) {
        viewNode = node;
        node.container = (AdRenderer<ViewNode<V>, V>) this;
        V view = getView();
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onAttached();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public L getViewNode() {
        return viewNode;
    }

    public V getView() {
        return viewNode instanceof LeafView ? ((LeafView<V>) viewNode).view : null;
    }

    public LayoutProps getLayoutProps() {
        return layoutProps;
    }

    public PaddingProps getPadding() {
        return padding;
    }

    public ContainerNode getParentNode() {
        return parentNode;
    }

    public DecorPainter getDecorPainter() {
        return decorState;
    }

    public TouchConfig getConfig() {
        return config;
    }

    public ConfigInterceptor getConfigInterceptor() {
        return configInterceptor;
    }

    public boolean isActive() {
        return active;
    }

    public int getActionState() {
        return actionState;
    }

    public int getMeasuredWidth() {
        return viewNode.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return viewNode.getMeasuredHeight();
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Each key of the config goes to handleCommand; then padding and layout reach the view.
     */
    public void applyConfig(JSONObject data) {
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            handleCommand(key, new AttributeExtractor(data.opt(key)));
        }
        if (getView() != null) {
            viewNode.applyPadding();
        }
        onReady();
    }

    /**
     * Extras are attributes sent later, one command each.
     */
    public void applyExtras(JSONObject extras) {
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            dispatchCommand(keys.next(), extras);
        }
    }

    public void dispatchCommand(String command, JSONObject args) {
        handleCommand(command, new AttributeExtractor(args.opt(command)));
    }

    /**
     * Returns whether the attribute id was known.
     */
    public boolean handleCommand(String cmd, AttributeExtractor attr) {
        return false;
    }

    /**
     * Fires each action record tagged with the event's name, filled from its data.
     */
    public void dispatchEvent(String key, JSONObject data) {
        for (ActionRecord record : actions) {
            if (key.equals(record.tag)) {
                record.applyExtractors(data);
                if (eventCallback != null) {
                    eventCallback.onEvent(this, record);
                }
            }
        }
    }

    public void applyEventCallback(EventCallback cb) {
        eventCallback = cb;
    }

    public void setRendererListener(RendererListener l) {
        rendererListener = l;
    }

    public void addStateObserver(StateObserver observer) {
        stateObservers.add(observer);
    }

    public void setState(int newState) {
        int last = state;
        if (last == newState) {
            return;
        }
        state = newState;
        for (StateObserver observer : stateObservers) {
            observer.onStateChanged(this, last, newState);
        }
    }

    public void addEffect(ViewEffect effect) {
        if (effect != null) {
            effects.add(effect);
        }
    }

    /**
     * The view's bounds in screen coordinates, or null without a view.
     */
    public Rect getBounds() {
        V view = getView();
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        if (getView() == null) {
            contentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            contentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            return;
        }
        Pair<Integer, Integer> specs = viewNode.applyRatio(widthMeasureSpec, heightMeasureSpec);
        viewNode.layoutView(specs.first, specs.second);
        Pair<Integer, Integer> second = viewNode.computeMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
        contentWidth = second == null ? viewNode.getMeasuredWidth() : View.MeasureSpec.getSize(second.first);
        contentHeight = second == null ? viewNode.getMeasuredHeight() : View.MeasureSpec.getSize(second.second);
    }

    public void layoutContent(boolean changed, int left, int top, int right, int bottom) {
        if (getView() != null) {
            viewNode.layout(0, 0, right - left, bottom - top);
        }
    }

    /**
     * Draws the decoration's background, the children and then its border, rotated about the
     * content's centre.
     */
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.rotate(rotation, contentWidth / 2f, contentHeight / 2f);
        decorState.drawBackground(canvas, contentWidth, contentHeight);
        drawChildren(canvas);
        decorState.drawForeground(canvas, contentWidth, contentHeight);
        canvas.restoreToCount(saved);
    }

    public void drawChildren(Canvas canvas) {
    }

    public void setBorderWidth(int width) {
        decorState.borderWidth = width;
        V view = getView();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setRotation(float value) {
        rotation = value;
        V view = getView();
        if (view != null) {
            view.setRotation(value);
        }
    }

    public void setRotationX(float value) {
        V view = getView();
        if (view != null) {
            view.setRotationX(value);
        }
    }

    public void setRotationY(float value) {
        V view = getView();
        if (view != null) {
            view.setRotationY(value);
        }
    }

    /**
     * Hooks for subclasses: config applied, view attached, layout params changed, visibility.
     */
    public void onReady() {
    }

    public void onAttached() {
    }

    public void onLayoutApplied() {
        V view = getView();
        if (view != null) {
            view.requestLayout();
        }
    }

    public void onVisibilityChanged(View changedView, int visibility) {
    }

    /**
     * Touch settings: the click and gesture configs that the actions read, the timers of action
     * types 5 and 8, the mode (2: the host keeps the gesture state) and whether a touch keeps the
     * parent from intercepting.
     */
    public static class TouchConfig {
        public int mode;
        public JSONObject clickConfig;
        public JSONObject gestureConfig;
        public PlaybackTimer playbackTimer;
        public PlaybackTimer secondaryTimer;
        public boolean disallowParentIntercept;

        public int getMode() {
            return mode;
        }

        public JSONObject getClickConfig() {
            return clickConfig;
        }

        public JSONObject getGestureConfig() {
            return gestureConfig;
        }

        public PlaybackTimer getPlaybackTimer() {
            return playbackTimer;
        }

        public PlaybackTimer getSecondaryTimer() {
            return secondaryTimer;
        }

        public boolean shouldDisallowParentIntercept() {
            return disallowParentIntercept;
        }
    }

    /**
     * Asked for each action a renderer fires; onActionStart and onActionEnd bracket a visible
     * action's press.
     */
    public interface RendererListener {
        boolean shouldHandle(AdRenderer renderer, ActionRecord action);

        void onActionStart(AdRenderer renderer, ActionRecord action);

        void onActionEnd(AdRenderer renderer, ActionRecord action);
    }

    public interface EventCallback {
        void onEvent(AdRenderer renderer, ActionRecord action);
    }

    public interface StateObserver {
        void onStateChanged(AdRenderer sender, int lastState, int state);
    }

    /**
     * Returns true to take a config, so that the renderer does not apply it.
     */
    public interface ConfigInterceptor {
        boolean intercept(JSONObject data);
    }

    public interface NodeBuilder {
        AdRenderer build(Context context);
    }
}
