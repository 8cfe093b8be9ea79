package sdk.ui.render.engine.view;

import android.view.ViewGroup;

/**
 * Layout params made from a node's layout attributes.
 */
public class RenderLayoutParams extends ViewGroup.MarginLayoutParams {

    public RenderLayoutParams(LayoutProps props) {
        super(props.getWidth(), props.getHeight());
        setMargins(props.getLeftMargin(), props.getTopMargin(), props.getRightMargin(), props.getBottomMargin());
    }
}
