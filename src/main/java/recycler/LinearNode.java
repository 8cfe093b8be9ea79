/*
 * View node for the list's recycler view. It installs a linear layout manager when constructed,
 * builds RecyclerView layout params for children from layout props, and lets the orientation
 * change later. Size updates never reach children here, because updateLastSize is empty.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.ui.render.engine.view.LayoutProps;
import sdk.ui.render.engine.view.RenderLayoutParams;
import node.LeafView;

public class LinearNode extends LeafView<OverlayRecyclerView>  {
    public LinearLayoutManager layoutManager;

    public LinearNode(OverlayRecyclerView view) {
        super(view);
        layoutManager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(layoutManager);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(LayoutProps data) {
        // Props are wrapped in RenderLayoutParams first and then turned into RecyclerView params.
        return new RecyclerView.LayoutParams(new RenderLayoutParams(data));
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }
    @Override
    public void updateLastSize(int widthMeasureSpec, int heightMeasureSpec) {
        // nothing, don't notify children
    }
}
