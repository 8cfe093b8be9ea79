package node;

import android.view.View;
import android.view.ViewGroup;

import sdk.ui.render.engine.view.LayoutProps;
import sdk.ui.render.engine.view.PaddingProps;

/**
 * Node that forwards measuring, layout and padding to the single view held in view.
 */
public class LeafView<V extends View> extends ViewNode<V> {

    public V view;

    public LeafView(V view) {
        this.view = view;
    }

    /**
     * The arguments go straight to View.measure, so they are measure specs.
     */
    @Override
    public void layoutView(int width, int height) {
        view.measure(width, height);
    }

    /**
     * By default, children of ViewGroup are clipped.
     * <p>
     * clipChildren = true: Prohibit children from going beyond the boundary of the parent container
     * clipChildren = false: Allow children to go beyond the boundary of the parent container
     */
    public void setClipChildren(boolean clip) {
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            v.setClipChildren(clip);
        }
    }

    @Override
    public int getMeasuredHeight () {
        return view.getMeasuredHeight();
    }

    @Override
    public void layout (int l, int t, int r, int b) {
        view.layout(l, t, r, b);
    }

    @Override
    public int getMeasuredWidth () {
        return view.getMeasuredWidth();
    }

    /**
     * Padding and layout props are applied only when dirty, and then cleared so repeat calls do
     * nothing. Layout props are skipped for a node with no parent or a view without params, and
     * they stay dirty for a later call.
     */
    @Override
    public void applyPadding() {
        //处理padding属性
        PaddingProps p = container.getPadding();
        //更新padding属性
        if (p.isDirty()) {
            view.setPadding(p.getLeft(), p.getTop(), p.getRight(), p.getBottom());
            p.clearDirty();
        }

        //父元素
        ContainerNode parent = container.getParentNode();
        if (parent == null) {
            return;
        }
        //本元素
        View renderView = view;
        ViewGroup.LayoutParams lp = renderView.getLayoutParams();
        if (lp == null) {
            return;
        }
        LayoutProps pr = container.getLayoutProps();
        if (pr.isDirty()) {
            //通过父容器创建出自己的lp
            ViewGroup.LayoutParams nlp = parent.createChildLayoutParams(pr);
            renderView.setLayoutParams(nlp);
            pr.clearDirty();
        }

    }
}
