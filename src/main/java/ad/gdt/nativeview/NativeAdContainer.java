/*
 * A ViewGroup that hosts an AdRenderer for one AdItem and passes drawing, measuring, layout,
 * events and extras through to it; until a renderer is bound, the calls that check for one do
 * nothing. bindRenderer stores the renderer, registers the forwarder and event callback on it
 * again, reloads the named animation cache from it and picks the root view: the renderer's view,
 * that view wrapped in a FrameLayout with a background when the item has a color, or the container
 * itself for a ContainerNode. Attaching and detaching the root view start and stop the item's
 * timers and play, reset or stop cached animations. Actions come in through
 * ContainerEventForwarder or onEvent, and both end in applyData.
 */
package ad.gdt.nativeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fy.gyws.vivo.R;

import ad.template.engine.core.AdItem;
import ad.template.engine.core.PlaybackTimer;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation.AdLayoutParams;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation.AnimationCallback;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation.PlayerControl;
import app.ui.touch.action.ActionRecord;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch.AttributeListener;
import ad.template.engine.core.preset.AnimationData;
import sdk.ui.render.engine.view.AdRenderer;
import sdk.ui.render.engine.view.RenderLayoutParams;
import node.ContainerNode;

import org.json.JSONObject;

/**
 * 原生广告布局的容器。
 */
public class NativeAdContainer extends ViewGroup implements NativeAdView, AdRenderer.EventCallback {
    /**
     * Supplies the context, background color, impression and click timers and the built-in
     * entrance animation; it is set once, in the constructor.
     */
    private final AdItem item;
    public AdRenderer renderer;
    /**
     * Root view reported by getRootView; only bindRenderer sets it.
     */
    private View contentView;
    /**
     * Named animation entries taken from the bound renderer; every bindRenderer call clears and
     * reloads them.
     */
    private final AdLayoutParams cache;
    /**
     * Non-null means the container has been registered as the renderer's event callback; onEvent
     * does nothing while it is null.
     */
    private AttributeListener attributeListener;

    /**
     * Created lazily by setRenderListener and kept across renderers, so bindRenderer can register
     * it on a newly bound renderer.
     */
    private ContainerEventForwarder listenerAdapter;
    private String adTag;
    /**
     * Belongs to the container, not to a renderer: after a rebind, the new root view's first
     * attach counts as a re-attach.
     */
    private boolean firstAttach = true;

    public NativeAdContainer(AdItem item) {
        super(item.getContext());
        this.item = item;
        cache = new AdLayoutParams();
    }


    public AdRenderer getRenderer() {
        return renderer;
    }


    /**
     * 将附加数据交给渲染器
     */
    public void sendExtras(JSONObject extras) {
        // With no renderer bound, the extras are dropped, not queued.
        if (renderer != null) {
            renderer.applyExtras(extras);
        }

    }

    /**
     * 记录广告的业务标记
     */
    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }


    /**
     * 模板动态数据更新动画。
     */
    public void renderAd(String data) {
        this.renderAdWithListener(data, null);
    }

    /**
     * 模板动态数据更新动画，支持业务动画监听
     */
    public void renderAdWithListener(String data, AnimationCallback listener) {
        // When the cache has no entry for the name, nothing is started and the listener is not
        // used.
        PlayerControl entry = getCacheEntry(data);
        if (entry == null) return;
        entry.start(listener);
    }


    /**
     * 设置属性监听，首次设置时将容器注册到渲染器
     *
     * @param listener 属性监听
     */
    public void setNativeView(AttributeListener listener) {
        // The container registers only when going from no listener to a listener. Replacing a listener does
        // not register again, but clearing it and then setting one does.
        if (listener != null && attributeListener == null) {
            renderer.applyEventCallback(this);
        }
        attributeListener = listener;
    }

    public void bindRenderer(AdRenderer renderer) {
        // A null renderer is ignored and leaves the previous binding, cache and root view in
        // place.
        if (renderer == null) return;
        this.renderer = renderer;
        // These two registrations carry the forwarder and the event callback over to a newly bound
        // renderer.
        if (listenerAdapter != null) {
            renderer.setRendererListener(listenerAdapter);
        }
        if (attributeListener != null) {
            renderer.applyEventCallback(this);
        }
        // Clearing first drops the entries of a previously bound renderer before this renderer's
        // are loaded.
        cache.clear();
        cache.load(renderer);
        View iv = renderer.getView();
        if (null != iv) {
            // These params go on the outermost root view: the wrapper if one is made, otherwise iv
            // itself.
            RenderLayoutParams customLp = new RenderLayoutParams(renderer.getLayoutProps());
            String bgColor = item != null ? item.getBackgroundColor() : "";
            if (!TextUtils.isEmpty(bgColor)) {
                View background = new View(iv.getContext());
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, so binding fails for such an item.
                background.setBackgroundColor(Color.parseColor(bgColor));
                background.setTag(R.string.m7b, "gdtdmmt");
                FrameLayout contentView = new FrameLayout(iv.getContext());
                contentView.setLayoutParams(customLp);
                contentView.addView(iv);
                // The background is added on a later message-loop pass, at index 0, so the
                // FrameLayout draws it behind iv. The index check stops a second copy from being
                // added.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (background != null && contentView != null) {
                            int idx = contentView.indexOfChild(background);
                            if (idx < 0) {
                                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);
                                background.setLayoutParams(lp);
                                contentView.addView(background, 0);
                            }
                        }
                    }
                });
                this.contentView = contentView;
            } else {
                iv.setLayoutParams(customLp);
                this.contentView = iv;
            }
            // contentView here is the field, so the listener goes on whichever root view was just
            // chosen; each bind adds a listener to its own new view.
            contentView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Both timers run only while the root view is attached; detaching stops them.
                    PlaybackTimer impressions = item.getImpressionTimer();
                    if (impressions != null) {
                        impressions.start();
                    }

                    PlaybackTimer clicks = item.getClickTimer();

                    if (clicks != null) {
                        clicks.start();
                    }
                    // Only the first attach renders the item's entrance animation, if it has one.
                    // Later re-attaches reset the cache entries instead.
                    if (firstAttach) {
                        firstAttach = false;
                        AnimationData builtin = item.getAnimation();
                        if (builtin != null) {
                            renderAd(builtin.title);
                        }
                    } else {
                        getCache().reset();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    PlaybackTimer impressions = item.getImpressionTimer();
                    if (impressions != null) {
                        impressions.stop();
                    }

                    PlaybackTimer clicks = item.getClickTimer();

                    if (clicks != null) {
                        clicks.stop();
                    }

                    // Detaching stops every cached animation, so none keeps running while the root
                    // view is out of the window.
                    getCache().stopAll();
                }
            });
        } else if (renderer instanceof ContainerNode) {
            // Such a node has no view of its own and is painted by this container's onDraw, so the
            // container serves as the root view.
            contentView = this;
        }
    }

    @Override
    public AdItem getAdItem() {
        return item;
    }

    @Override
    public void dispatchEvent(String key, JSONObject data) {
        if (renderer != null) {
            renderer.dispatchEvent(key, data);
        }
    }

    @Override
    public View getRootView() {
        return this.contentView;
    }

    /**
     * 模板数据绑定与动画
     */
    public void applyData(AdRenderer renderer, String animation, JSONObject meta, JSONObject extras) {
        //更新模板数据
        if (!TextUtils.isEmpty(animation)) {
            // The text is looked up as a cache entry name and started with no animation listener;
            // an empty string skips this step.
            renderAd(animation);
        }

        //业务附加数据
        if (meta != null && meta.length() > 0) {
            // Meta goes to the bound renderer through sendExtras, while the extras below go to the
            // renderer passed in; the two differ only if a caller passes another renderer.
            sendExtras(meta);
        }

        //模板附加字段
        if (extras != null && extras.length() > 0) {
            // Unlike sendExtras, this call has no null check, so callers must pass a renderer
            // whenever extras is non-empty.
            renderer.applyExtras(extras);
        }
    }


    public PlayerControl getCacheEntry(String name) {
        return cache.find(name);
    }

    public String getAdTag() {
        // Never returns null: an unset tag reads as an empty string.
        return adTag == null ? "" : adTag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            // The renderer paints its content straight onto this container's canvas.
            renderer.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (renderer != null) {
            // Child positions are left entirely to the renderer; with no renderer, nothing is laid
            // out.
            renderer.layoutContent(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a default size first, so a measured size exists even without a renderer; a
        // bound renderer then replaces it with its content size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (renderer != null) {
            renderer.measureContent(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(renderer.getContentWidth(),
                    renderer.getContentHeight());
        }
    }

    @Override
    public void onEvent(AdRenderer renderer, ActionRecord action) {
        // Only reached once setNativeView has stored a listener; the listener sees the action
        // before its data is applied.
        if (attributeListener == null) return;
        attributeListener.onEvent(renderer, action);
        //更新模板数据
        applyData(renderer, action.subtitle, action.meta, action.extras);
    }

    public void setRenderListener(AdRenderer.RendererListener listener) {
        // Called before bindRenderer, this does nothing, and the listener is not kept for later.
        if (renderer == null) return;
        // The forwarder is created once and registered on each bound renderer. Later calls only swap
        // the delegate, and a null delegate keeps the forwarder but stops forwarding.
        if (listenerAdapter == null) {
            listenerAdapter = new ContainerEventForwarder(this);
            renderer.setRendererListener(listenerAdapter);
        }
        listenerAdapter.setDelegate(listener);
    }

    public AdLayoutParams getCache() {
        // Returns the live cache, which the attach listener also uses to reset and stop entries.
        return cache;
    }
}
