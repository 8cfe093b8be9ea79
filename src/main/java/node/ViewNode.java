/*
 * Base view node that adapts measure specs to an aspect ratio taken from its renderer's layout
 * props. applyRatio runs before measuring: it turns one dimension into an EXACTLY spec derived
 * from the other and records which side was derived in ratioFromWidth. computeMeasureSpecs runs
 * after measuring and uses that record to derive the specs again from the measured size. When the
 * size changes, updateLastSize sends the new size to each child's applyLayoutParams. That method
 * resolves layout props and padding only when ratioEnabled is set.
 */
package node;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import sdk.ui.render.engine.view.AdRenderer;
import sdk.ui.render.engine.view.LayoutProps;
import sdk.ui.render.engine.view.PaddingProps;

public abstract class ViewNode<V extends View> implements ViewOps {
    public AdRenderer<ViewNode<V>, V> container;

    /**
     * Null until applyRatio picks a direction. True when the width was derived from the height,
     * false when the height was derived from the width.
     */
    public Boolean ratioFromWidth;
    /**
     * Size from the last updateLastSize call; children are told about it only when the width or
     * the height changes.
     */
    public int lastWidth;
    public int lastHeight;
    public boolean ratioEnabled;
    public boolean measureOnLayout;


    public ViewGroup.LayoutParams createLayoutParams(LayoutProps pr) {
        // The default gives null; subclasses that host children supply their own params type.
        return null;
    }

    public Pair<Integer, Integer> computeMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        Boolean fromWidth = ratioFromWidth;

        if (fromWidth == null) {
            return null;
        }

        int widthSpec;
        int heightSpec;

        if (fromWidth) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // Only an AT_MOST height whose offered size differs from the measured height is
            // adjusted. For example, AT_MOST 500 with a measured height of 300 and ratio 1.5 gives
            // width EXACTLY 450 and height AT_MOST 300.
            if (mode != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int specifySize = container.getMeasuredHeight();
            if (size == specifySize) {
                return null;
            }
            float ratio = container.getLayoutProps().getAspectRatio();
            double width = ratio * specifySize;
            // Adding 0.5 before the int cast rounds non-negative sizes to the nearest pixel.
            widthSpec = View.MeasureSpec.makeMeasureSpec((int) (width + 0.5), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(specifySize, View.MeasureSpec.AT_MOST);
        } else {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            if (mode != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int specifySize = container.getMeasuredWidth();
            if (size == specifySize) {
                return null;
            }
            float ratio = container.getLayoutProps().getAspectRatio();
            // For example, a measured width of 400 with ratio 2 gives height EXACTLY 200 and width
            // AT_MOST 400.
            double height = specifySize / ratio;
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) (height + 0.5), View.MeasureSpec.EXACTLY);
            widthSpec = View.MeasureSpec.makeMeasureSpec(specifySize, View.MeasureSpec.AT_MOST);
        }
        return new Pair<>(widthSpec, heightSpec);
    }

    public boolean isRatioEnabled() {
        return ratioEnabled;
    }

    public void updateLastSize(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (lastWidth == width && lastHeight == height) {
            return;
        }

        lastWidth = width;
        lastHeight = height;

        // 通知所有子容器
        ContainerNode u = (ContainerNode) container;
        int childCount = u.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AdRenderer child = u.getChild(i);
            // Children receive plain sizes taken out of the specs, not the specs themselves.
            child.getViewNode().applyLayoutParams(width, height);
        }
    }

    public void applyLayoutParams(int widthMeasureSpec, int heightMeasureSpec) {
        if (!ratioEnabled) {
            return;
        }
        LayoutProps prop = container.getLayoutProps();

        V view = container.getView();
        if (view == null) {
            return;
        }

        // Size and margins are written only when resolve reports a change. The cast needs the
        // view's params to be MarginLayoutParams.
        if (prop.resolve(widthMeasureSpec, heightMeasureSpec)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.width = prop.getWidth();
            params.height = prop.getHeight();
            params.leftMargin = prop.getLeftMargin();
            params.rightMargin = prop.getRightMargin();
            params.topMargin = prop.getTopMargin();
            params.bottomMargin = prop.getBottomMargin();
        }

        PaddingProps pd = container.getPadding();
        if (pd.resolve(widthMeasureSpec, heightMeasureSpec)) {
            view.setPadding(
                    pd.getLeft(),
                    pd.getTop(),
                    pd.getRight(),
                    pd.getBottom());
        }
        // Runs even when neither props nor padding changed, but not when the ratio is disabled or
        // the view is missing.
        container.onLayoutApplied();
    }

    public Pair<Integer, Integer> applyRatio(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutProps prop = container.getLayoutProps();
        float ratio = prop.getAspectRatio();
        // Only the case where exactly one of width and height is zero is adjusted; otherwise the
        // specs and ratioFromWidth stay as they are. For example, ratio 1.5 with a set height and
        // a parent height of 200 gives width EXACTLY 300.
        if (ratio > 0f) {
            if (prop.getWidth() == 0 && prop.getHeight() != 0) {
                int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                double computedWidth = ratio * parentHeight;
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (computedWidth + 0.5), View.MeasureSpec.EXACTLY);
                ratioFromWidth = true;
            } else if (prop.getWidth() != 0 && prop.getHeight() == 0) {
                int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                double computedHeight = parentWidth / ratio;
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (computedHeight + 0.5), View.MeasureSpec.EXACTLY);
                ratioFromWidth = false;
            }
        }

        // Size is passed on only for container renderers with measureOnLayout set, using the specs
        // after any ratio change.
        if (measureOnLayout && container instanceof ContainerNode) {
            updateLastSize(widthMeasureSpec, heightMeasureSpec);
        }
        return new Pair<>(widthMeasureSpec, heightMeasureSpec);
    }

}
