/*
 * Composite renderer that keeps an ordered list of child renderers and forwards work to them as
 * well as doing its own. Config and commands go to the children first and then to this renderer
 * through super. Event callbacks and the renderer listener are set on this renderer first and then
 * on each child. Drawing paints this node's own content, then each child in list order. Layout
 * params for children come from this renderer's view node.
 */
package node;

import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sdk.ui.render.engine.attr.AttributeExtractor;
import sdk.ui.render.engine.view.AdRenderer;
import sdk.ui.render.engine.view.LayoutProps;

import org.json.JSONObject;

public abstract class ContainerNode<L extends ViewNode<V>, V extends ViewGroup> extends AdRenderer<L, V> {

    /**
     * List order is the order used for forwarding and for drawing.
     */
    public List<AdRenderer> children = new ArrayList<>();

    public final int getChildCount () {
        return children.size();
    }

    public AdRenderer getChild (int index) {
        // Out-of-range indexes give null instead of throwing, e.g. index 3 when there are three
        // children.
        if (index < 0 || index >= children.size()) {
            return null;
        }
        return children.get(index);
    }

    public ViewGroup.LayoutParams createChildLayoutParams (LayoutProps p) {
        return viewNode.createLayoutParams(p);
    }

    @Override
    public void applyConfig(JSONObject data) {
        if (data == null || data.length() <= 0) {
            return;
        }

        // Intercepted config stops here and reaches neither the children nor this renderer's super
        // handling.
        if (getConfigInterceptor().intercept(data)) {
            return;
        }
        for (AdRenderer child : children) {
            child.applyConfig(data);
        }
        super.applyConfig(data);
    }

    @Override
    public void applyEventCallback(EventCallback cb) {
        super.applyEventCallback(cb);
        for (AdRenderer child : children) {
            child.applyEventCallback(cb);
        }
    }

    @Override
    public void setRendererListener(RendererListener l) {
        super.setRendererListener(l);
        for (AdRenderer child : children) {
            child.setRendererListener(l);
        }
    }


    @Override
    public boolean handleCommand(String cmd, AttributeExtractor attr) {
        // "60": clip children flag
        if ("60".equals(cmd)) {
            // Only a LeafView view node handles the command; any other node falls through to
            // super. An attribute value of 1 clips and any other value does not.
            if (this.viewNode instanceof LeafView) {
                ((LeafView) this.viewNode).setClipChildren(attr.getInt() == 1);
                return true;
            }
        }
        return super.handleCommand(cmd, attr);
    }


    @Override
    public void dispatchCommand(String command, JSONObject args) {
        for (AdRenderer child : children) {
            // Inactive children are skipped, but this node still gets the command after the loop.
            if (child.isActive()) {
                child.dispatchCommand(command, args);
            }
        }
        super.dispatchCommand(command, args);
    }

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        for (AdRenderer child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        if (decorState.isEnabled() && getView() != null) {
            ViewGroup vg = (ViewGroup) this.getView();
            // ViewGroups skip their own drawing by default, so this turns drawing on while
            // decoration is enabled.
            vg.setWillNotDraw(false);
        }
    }

}
