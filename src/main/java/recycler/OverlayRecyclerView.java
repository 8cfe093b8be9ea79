/*
 * Recycler view that lets its root renderer paint decorations around the list and adjust its
 * measurement. Drawing paints the decor background, then the list, then the foreground, all at the
 * view's current size. Measuring goes through the root's view node in two passes: aspect-ratio
 * specs are applied before the normal measure, and the measured size may be replaced afterwards.
 */
package recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import sdk.ui.render.engine.view.AdRenderer;
import sdk.ui.render.engine.view.decor.DecorPainter;
import node.ViewNode;

public class OverlayRecyclerView extends RecyclerView{
    private AdRenderer root;

    public OverlayRecyclerView(Context context) {
        super(context);
    }

    public void setRenderer(AdRenderer renderer) {
        // The cast means the renderer passed in must be a RootNode.
        setRoot((RootNode) renderer);
    }

    public void setRoot(RootNode root) {
        this.root = root;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no root or no painter, only the default draw runs.
        DecorPainter s = root == null ? null : root.getDecorPainter();
        int width = 0;
        int height = 0;
        if (s != null) {
            width = getWidth();
            height = getHeight();
            s.drawBackground(canvas, width, height);
        }
        super.draw(canvas);
        if (s != null) {
            s.drawForeground(canvas, width, height);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        ViewNode node = root.getViewNode();
        Pair<Integer, Integer> first = node.applyRatio(widthSpec, heightSpec);

        super.onMeasure(first.first, first.second);

        Pair<Integer, Integer> second = node.computeMeasureSpecs(widthSpec, heightSpec);
        // Null keeps the size from super.onMeasure; otherwise the sizes inside the returned specs
        // become the measured dimensions.
        if (second != null) {
            int width = MeasureSpec.getSize(second.first);
            int height = MeasureSpec.getSize(second.second);
            super.setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Visibility changes are passed to the root only when one is set.
        if (root != null) {
            root.onVisibilityChanged(changedView, visibility);
        }
    }
}
