/*
 * Measure, layout and padding operations that view nodes implement.
 */
package node;

public interface ViewOps {
    void applyPadding();

    void layoutView(int width, int height);
    int getMeasuredWidth();
    int getMeasuredHeight();

    /**
     * 设置child的布局位置
     */
    void layout (int l, int t, int r, int b);
}
