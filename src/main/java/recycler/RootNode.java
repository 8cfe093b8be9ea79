/*
 * Root renderer of a list. It owns the adapter and props sink, which the Builder wires to a
 * recycler view, and maps list commands onto them. Config data fills the adapter only while it has
 * no items; after that, items change only through command "50". Unknown commands go to
 * ContainerNode.
 */
package recycler;

import android.content.Context;

import sdk.ui.render.engine.attr.AttributeExtractor;
import sdk.ui.render.engine.view.AdRenderer;
import node.ContainerNode;

import org.json.JSONObject;

public class RootNode extends ContainerNode<LinearNode, OverlayRecyclerView> {
    public AdapterNode adapterNode;
    public PropsSink propsSink;

    @Override
    public void onReady() {
        if (adapterNode != null) {
            // The adapter gets the renderer listener held at this point, so the listener must be
            // set before onReady.
            adapterNode.setRendererListener(rendererListener);
        }
    }


    @Override
    public void applyConfig(JSONObject data) {
        if (data == null || data.length() <= 0) {
            return;
        }

        if (getConfigInterceptor().intercept(data)) {
            return;
        }
        // The first config that is non-empty and not intercepted becomes the item list. It then
        // still reaches the children and this renderer through super.
        if (adapterNode != null && !adapterNode.hasData()) {
            adapterNode.setData(data);
        }
        super.applyConfig(data);
    }

    @Override
    public boolean handleCommand(String cmd, AttributeExtractor attr) {
        boolean ok;
        switch (cmd) {
            case "52": {
                // Bit 1 expands the list, a set bit 0 hides it, and bits 2 to 4 are kept in place
                // as the orientation value. For example, flags 6 gives expanded, visible and
                // orientation value 4.
                int flags = attr.getInt();
                if (adapterNode != null) {
                    adapterNode.setExpanded((flags & 2) != 0);
                }
                if (propsSink != null) {
                    propsSink.setVisibleFlag((flags & 1) == 0);
                    propsSink.setOrientationValue(flags & 0x1c);
                }
                ok = true;
                break;
            }
            case "50": {
                // Ignored until config has filled the adapter, yet still reported as handled.
                if (adapterNode != null && adapterNode.hasData()) {
                    adapterNode.setData(attr.getValue());
                }
                ok = true;
                break;
            }
            case "53": {
                if (propsSink != null) {
                    propsSink.setMode(attr.getInt());
                }
                ok = true;
                break;
            }
            case "51": {
                // The value goes straight to LinearLayoutManager.setOrientation, which accepts
                // only its horizontal and vertical constants.
                viewNode.setOrientation(attr.getInt());
                ok = true;
                break;
            }
            default:
                ok = super.handleCommand(cmd, attr);
        }
        return ok;

    }

    /**
     * Builds a list node: its recycler view, adapter and props sink, joined both ways.
     */
    public static class Builder implements AdRenderer.NodeBuilder {
        @Override
        public AdRenderer build(Context context) {
            RootNode root = new RootNode();
            OverlayRecyclerView view = new OverlayRecyclerView(context);
            root.setViewNode(new LinearNode(view));
            // Gives the view the root's view node and decor painter for measuring and drawing.
            view.setRoot(root);
            root.adapterNode = new AdapterNode();
            view.setAdapter(root.adapterNode);
            root.propsSink = new PropsSink();
            return root;
        }
    }
}
