/*
 * Hosts an animation view as the native view of a virtual-view template node and turns it into an
 * interactive ad element. The setAttribute, setPXAttribute and setRPAttribute overloads copy
 * template values into fields. onParseValueFinished then packs those fields into an AdDisplayModel
 * with AdAnimationParams, starts a background download of the animation URL once per view if it is
 * not cached, and builds a ShakeManager for shake types. bind must run after parsing. It loads the
 * cached animation file, attaches the shake listener, installs a touch listener that tells taps
 * from slides for the ClickListener, and for touch types attaches a TouchTracker to the parent's
 * native view. Static accessors let the anonymous listeners read the current fields when each
 * event arrives.
 */
package com.vivo.mobilead.unified.base.view;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdAnimationParams;
import com.vivo.ad.model.AdDisplayModel;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStyleConfig;
import com.vivo.ad.view.AnimationListener;
import com.vivo.ad.view.FloatLayerContentView;
import com.vivo.ad.view.ShakeManager;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.http.DownloadTask;
import com.vivo.mobilead.http.HttpRequestTask;
import com.vivo.mobilead.http.RequestException;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.unified.base.template.ClickListener;
import com.vivo.mobilead.unified.base.virtualview.TouchTracker;
import com.vivo.mobilead.unified.base.style.ViewStyleUtils;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Virtual-view node whose native view is a FloatLayerContentView; playback, shake and touch calls
 * made on this node are routed to that view or to helpers it owns.
 */
public class LottieAdView extends NativeViewBase
{
    public void pause()
    {
        lottieView.pauseAnimation();
    }

    public void stop()
    {
        lottieView.stopAnimation();
    }

    public void resume()
    {
        lottieView.resumeAnimation();
    }

    /**
     * Factory meeting the framework's IBuilder contract; each build call makes a new node that
     * shares the given context and view cache.
     */
    public static class Builder implements ViewBase.IBuilder
    {
        @Override
        public ViewBase build(VafContext context, ViewCache cache)
        {
            return new LottieAdView(context, cache);
        }
    }

    /**
     * Native view created in the constructor and exposed through __mNative; it loads and plays the
     * animation and receives the touch listener.
     */
    private FloatLayerContentView lottieView;

    /**
     * Stays -1 until the int attribute for sourceAttrId sets it; it decides shake, touch and click
     * handling through AdDisplayModel's type checks, and bind also tests the values 1, 2, 3, 5 and
     * 7 directly.
     */
    private int interactType = -1;

    /**
     * Defaults used when the template leaves an attribute out; the setter overloads overwrite them
     * and onParseValueFinished copies them into AdAnimationParams.
     */
    private long firstDelay = 500;
    private long repeatDelay = 500;
    private float shakeSensitivity = 10;
    private float shakeAmplitude = 15;
    private float shakeDistance = 10;
    private float shakeInterval = 5;
    private float shakeAmplitudeY = 5;

    /**
     * Attribute ids resolved once in the constructor; each setter compares the incoming id with
     * these, and an id that none of them matches keeps the superclass's result.
     */
    private int sourceAttrId;
    private int textAttrId;
    private int loopAttrId;
    private int repeatAttrId;

    private int sensitivityAttrId;
    private int amplitudeAttrId;
    private int distanceAttrId;
    private int styleAttrId;
    private int intervalAttrId;
    private int delayAttrId;

    private ClickListener clickListener;

    private ShakeManager shakeManager;

    private TouchTracker touchTracker;

    /**
     * Set only by a literal (non-expression) value for textAttrId; bind uses it both to look up
     * the secondary cache path and as the name passed to loadAnimation.
     */
    private String animationFile;

    /**
     * Keeps the background download to one per view, even if onParseValueFinished runs more than
     * once.
     */
    private boolean preloaded;

    private AdDisplayModel adModel;

    private AdStyleConfig styleConfig;

    /**
     * The touch listener and the download runnable read state through these accessors at event
     * time, so a touchTracker assigned later in bind is still seen.
     */
    public static AdDisplayModel modelOf(LottieAdView view) { return view.adModel; }
    public static int interactTypeOf(LottieAdView view) { return view.getInteractType(); }
    public static TouchTracker touchTrackerOf(LottieAdView view) { return view.touchTracker; }
    public static ClickListener clickListenerOf(LottieAdView view) { return view.clickListener; }

    public static AdStyleConfig styleConfigOf(LottieAdView view) { return view.styleConfig; }

    /**
     * Sets __mNative before anything else so the base class treats the animation view as this
     * node's native view; the attribute ids must be resolved before the template's setters run.
     */
    public LottieAdView(VafContext context, ViewCache cache)
    {
        super(context, cache);
        lottieView = new FloatLayerContentView(context.forViewConstruction());
        this.__mNative = lottieView;
        StringLoader stringLoader = context.getStringLoader();
        sourceAttrId = stringLoader.getStringId(StringDecoder.decode((new byte[]{}), 250), false);
        textAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 31), false);
        loopAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 188), false);
        repeatAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 170), false);
        sensitivityAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 85), false);
        amplitudeAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 216), false);
        distanceAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 197), false);
        styleAttrId = stringLoader.getStringId(StringDecoder.decode((new byte[]{}), 143), false);
        intervalAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 37), false);
        delayAttrId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt((new byte[]{}), 129), false);
    }

    public String getAnimationFile()
    {
        return animationFile;
    }

    /**
     * True for interact types that AdDisplayModel classes as shake types; only then does
     * onParseValueFinished build a ShakeManager.
     */
    public boolean isShakeEnabled()
    {
        return AdDisplayModel.isShakeType(interactType);
    }

    public boolean isTouchEnabled()
    {
        return AdDisplayModel.isTouchType(interactType);
    }

    /**
     * Builds a new AdDisplayModel on each call and replaces the stored one, so values set after an
     * earlier call reach the model only once this runs again.
     */
    @Override
    public void onParseValueFinished(float scaleFactor)
    {
        super.onParseValueFinished(scaleFactor);
        final AdDisplayModel adModel = new AdDisplayModel();
        adModel.setInteractType(interactType);
        adModel.setAnimationFile(animationFile);
        // A style config is attached only if the style attribute produced one; it first receives
        // the current mScaleFactor.
        AdStyleConfig adStyleConfig = styleConfig;
        if (adStyleConfig != null)
        {
            adStyleConfig.setScaleFactor(mScaleFactor);
            adModel.setStyleConfig(adStyleConfig);
        }
        // The params carry the scale factor together with the raw shake and delay values, so any
        // scaling happens inside the params or their consumers.
        AdAnimationParams adAnimationParams = new AdAnimationParams();
        adAnimationParams.setScaleFactor(mScaleFactor);
        adAnimationParams.setAmplitude(shakeAmplitude);
        adAnimationParams.setFirstDelay(firstDelay);
        adAnimationParams.setSensitivity(shakeSensitivity);
        adAnimationParams.setRepeatDelay(repeatDelay);
        adAnimationParams.setDistance(shakeDistance);
        adAnimationParams.setInterval(shakeInterval);
        adAnimationParams.setAmplitudeY(shakeAmplitudeY);
        adModel.setAnimationParams(adAnimationParams);

        // Stored before the download task is queued, so modelOf inside the task sees this model.
        this.adModel = adModel;

        if (!preloaded)
        {
            preloaded = true;
            // Preload the animation file in the background when it isn't cached yet
            TaskExecutor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdDisplayModel adDisplayModel = modelOf(LottieAdView.this);
                    if (adDisplayModel == null) {
                        return;
                    }
                    // isDownloaded starts true, so an empty URL skips the download; a request runs
                    // only for a non-empty URL that is missing from the secondary cache, and it
                    // runs synchronously on the executor thread.
                    String url = adDisplayModel.getAnimationUrl();
                    boolean isDownloaded = true;
                    if (adDisplayModel != null && !TextUtils.isEmpty(url)) isDownloaded = FileCache.getInstance().hasSecondary(url);
                    if (!isDownloaded) {
                        DownloadTask task = new DownloadTask(url, null);
                        HttpRequestTask requestTask = new HttpRequestTask(task);
                        // A failed download is ignored; because preloaded is already true, this
                        // view makes no further attempt.
                        try {
                            requestTask.execute();
                        } catch (RequestException e) {
                        }
                    }
                }
            });
        }

        // The native view receives the interact type before any shake wiring.
        lottieView.setType(adModel.getInteractType());
        if (isShakeEnabled())
        {
            // A new manager is created on each call for shake types; threshold and delay are read
            // back from the params object rather than taken from fields.
            shakeManager = new ShakeManager(mContext.forViewConstruction());
            shakeManager.setDistance(adAnimationParams.getDistance());
            shakeManager.setShakeThreshold(adAnimationParams.getShakeThreshold());
            shakeManager.setSensitivity(adAnimationParams.getSensitivity());
            shakeManager.setAmplitude(adAnimationParams.getAmplitude());
            shakeManager.setInterval(adAnimationParams.getInterval());
            shakeManager.setDelay(adAnimationParams.getDelay());
            lottieView.setShakeManager(shakeManager);
        }
    }

    /**
     * The superclass gets the first chance; only the shake distance is handled here, kept as a
     * pixel value without conversion.
     */
    @Override
    public boolean setPXAttribute(int id, int value)
    {
        boolean ret = super.setPXAttribute(id, value);
        if (!ret)
        {
            if (id == distanceAttrId)
            {
                shakeDistance = value;
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int id, int value)
    {
        // Same distance handling as the pixel setter, but the value is converted with rp2px first.
        boolean ret = super.setRPAttribute(id, value);
        if (!ret)
        {
            if (id == distanceAttrId)
            {
                shakeDistance = rp2px(value);
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int id, String value)
    {
        // An expression value (Utils.isEL) is stored in the view cache for later evaluation; its
        // last argument matches the overload of this class that handles the id: 0 for the int ids,
        // 1 for the float ids, 2 for the text id.
        boolean ret = super.setAttribute(id, value);
        if (!ret)
        {
            if (id == sourceAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, sourceAttrId, value, 0);
                ret = true;
            }
            else if (id == textAttrId)
            {
                // The text id is the one case where a literal string is kept, becoming the
                // animation file name.
                if (Utils.isEL(value)) mViewCache.put(this, textAttrId, value, 2);
                else animationFile = value;
                ret = true;
            }
            else if (id == loopAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, loopAttrId, value, 0);
                ret = true;
            }
            else if (id == repeatAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, repeatAttrId, value, 0);
                ret = true;
            }
            else if (id == sensitivityAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, sensitivityAttrId, value, 1);
                ret = true;
            }
            else if (id == amplitudeAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, amplitudeAttrId, value, 1);
                ret = true;
            }
            else if (id == styleAttrId)
            {
                // The style string is parsed into a rectangle config that later limits where a tap
                // counts.
                styleConfig = loadStyleConfig(value);
            }
            else if (id == intervalAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, intervalAttrId, value, 1);
                ret = true;
            }
            else if (id == delayAttrId)
            {
                if (Utils.isEL(value)) mViewCache.put(this, delayAttrId, value, 1);
                ret = true;
            }
        }
        return ret;
    }

    private int getInteractType()
    {
        return interactType;
    }

    /** The view's interaction as the reports name it: its interact type. */
    public String getToken()
    {
        // Returned as a decimal string, so the default type gives "-1".
        return String.valueOf(interactType);
    }

    public void setClickListener(ClickListener listener)
    {
        clickListener = listener;
    }

    /**
     * Does nothing without a shake manager; returns 0 in every case.
     */
    public int startShake()
    {
        if (shakeManager != null) shakeManager.start();
        return 0;
    }

    /** The last acceleration that the shake read, along x; 0 without a shake. */
    public double getAccelX()
    {
        return shakeManager == null ? 0 : shakeManager.getLastAcceleration()[0];
    }

    /**
     * Second component of the manager's last acceleration; 0 without a shake manager.
     */
    public double getAccelY()
    {
        return shakeManager == null ? 0 : shakeManager.getLastAcceleration()[1];
    }

    public double getAccelZ()
    {
        // Third component of the last acceleration; 0 without a shake manager.
        return shakeManager == null ? 0 : shakeManager.getLastAcceleration()[2];
    }

    public double getTouchProgress()
    {
        // Reads 0 until bind has created a tracker, which happens only for touch types with a
        // parent.
        if (touchTracker != null) return touchTracker.getProgress();
        return 0;
    }

    public int stopShake()
    {
        // Does nothing without a shake manager; returns 0 in every case.
        if (shakeManager != null) shakeManager.stop();
        return 0;
    }

    @Override
    public boolean setAttribute(int id, int value)
    {
        // Int values: sourceAttrId sets the interact type, loopAttrId sets firstDelay and
        // repeatAttrId sets repeatDelay.
        boolean ret = super.setAttribute(id, value);
        if (!ret)
        {
            if (id == sourceAttrId)
            {
                interactType = value;
                ret = true;
            }
            else if (id == loopAttrId)
            {
                firstDelay = value;
                ret = true;
            }
            else if (id == repeatAttrId)
            {
                repeatDelay = value;
                ret = true;
            }
        }
        return ret;
    }

    private AdStyleConfig loadStyleConfig(String value)
    {
        // Returns whatever parseRectStyle gives for the string; onParseValueFinished attaches a
        // non-null result to the model.
        return ViewStyleUtils.parseRectStyle(mContext, value);
    }

    public boolean canClick()
    {
        // Tap clicks are reported only for types that AdDisplayModel treats as clickable.
        return AdDisplayModel.isClickType(interactType);
    }

    @Override
    public boolean setAttribute(int id, float value)
    {
        // Float values are stored as given, except distance, which dp2px converts to pixels.
        boolean ret = super.setAttribute(id, value);
        if (!ret)
        {
            if (id == sensitivityAttrId)
            {
                shakeSensitivity = value;
                ret = true;
            }
            else if (id == amplitudeAttrId)
            {
                shakeAmplitude = value;
                ret = true;
            }
            else if (id == distanceAttrId)
            {
                shakeDistance = Utils.dp2px(value);
                ret = true;
            }
            else if (id == delayAttrId)
            {
                shakeAmplitudeY = value;
                ret = true;
            }
            else if (id == intervalAttrId)
            {
                shakeInterval = value;
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int id, float value)
    {
        // Float counterpart of the int rp setter: distance goes through rp2px.
        boolean ret = super.setRPAttribute(id, value);
        if (!ret)
        {
            if (id == distanceAttrId)
            {
                shakeDistance = rp2px(value);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * A null ad model returns early with nothing changed. Any exception hides both the parent and
     * this view. If onParseValueFinished has not run, the animation loops and no slide threshold
     * is set.
     */
    public void bind(final AdModel adModel, final ViewBase parent)
    {
        if (adModel == null) return;
        try
        {
            AdDisplayModel adDisplayModel = modelOf(LottieAdView.this);
            lottieView.loadAnimation(FileCache.getInstance().getSecondaryPath(mContext.forViewConstruction(), animationFile), animationFile);
            // Type 7 plays the animation once; every other type, or a missing model, loops it.
            if (adDisplayModel != null && adDisplayModel.getInteractType() == 7) {
                lottieView.loop(false);
            } else {
                lottieView.loop(true);
            }

            // The listener is attached only when a shake manager exists.
            if (shakeManager != null) shakeManager.setListener(new AnimationListener(mContext.forViewConstruction(), shakeManager, lottieView, null, this, clickListener, false));

            // The text delegate is set to cache its text, so replaced text is kept across redraws.
            TextDelegate textDelegate = new TextDelegate(lottieView);
            lottieView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);

            lottieView.setOnTouchListener(new View.OnTouchListener() {

                // Kept in the listener between events, so an UP is measured against the most
                // recent DOWN.
                public float downX, downY;

                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    // Type 5, and type 3 unless the ad's interact mode is 2, return false, so this
                    // listener does not consume the event.
                    if (interactTypeOf(LottieAdView.this) == 5) {
                        return false;
                    }
                    if (interactTypeOf(LottieAdView.this) == 3
                            && adModel.getInteractMode() != 2) {
                        return false;
                    }

                    // Each DOWN resets the tracker and seeds it with the start point, so progress
                    // covers only the current gesture.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        if (touchTrackerOf(LottieAdView.this) != null) {
                            touchTrackerOf(LottieAdView.this).reset();
                            touchTrackerOf(LottieAdView.this).addPoint(new Pair<Float, Float>(downX, downY));
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        if (touchTrackerOf(LottieAdView.this) != null) {
                            touchTrackerOf(LottieAdView.this).addPoint(new Pair<Float, Float>(upX, upY));
                        }
                        // A move of more than 24px counts as a slide rather than a tap
                        if (Math.sqrt(Math.pow(upX - downX, 2.0) + Math.pow(upY - downY, 2.0)) > 24.0) {
                            // With DOWN at (100,100) and UP at (115,120) the distance is
                            // sqrt(225+400)=25, which is over 24, so this slide branch runs; for
                            // non-touch types the event is consumed and nothing is reported.
                            if (!isTouchEnabled()) {
                                return true;
                            }
                            double progress = 0;
                            if (touchTrackerOf(LottieAdView.this) != null) {
                                progress = touchTrackerOf(LottieAdView.this).getProgress();
                                // Only a slide the tracker accepts is reported, with touchType 1
                                // for interact types 1 and 2 and -1 otherwise; a slide it rejects
                                // falls through to return true without a click.
                                if (touchTrackerOf(LottieAdView.this).isSlideValid(progress)) {
                                    int touchType = -1;
                                    if (interactTypeOf(LottieAdView.this) == 1 || interactTypeOf(LottieAdView.this) == 2) {
                                        touchType = 1;
                                    }
                                    if (clickListenerOf(LottieAdView.this) != null) {
                                        clickListenerOf(LottieAdView.this).onGestureClick(LottieAdView.this, isAutoDL(),
                                                ViewStyleUtils.getActionParamString(LottieAdView.this), touchType, progress, (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                    }
                                    return true;
                                }
                            }
                        }
                        else {
                            // A tap on a type that cannot click is consumed without reporting.
                            if (!canClick()) {
                                return true;
                            }
                            // With a style config, a tap counts only inside the rectangle from
                            // left/top with its width/height that also lies within the measured
                            // size; for example, top 10 and height 50 reject y = 70.
                            if (styleConfigOf(LottieAdView.this) != null)
                            {
                                float x = event.getX();
                                float y = event.getY();
                                if (y < styleConfigOf(LottieAdView.this).getTop() || y > getComMeasuredHeight() || y > styleConfigOf(LottieAdView.this).getHeight() + styleConfigOf(LottieAdView.this).getTop()
                                        || x < styleConfigOf(LottieAdView.this).getLeft() || x > getComMeasuredWidth() || x > styleConfigOf(LottieAdView.this).getWidth() + styleConfigOf(LottieAdView.this).getLeft()
                                ) {
                                    return true;
                                }
                            }
                            // Reports the raw screen coordinates and the view-local coordinates of
                            // the UP event.
                            if (clickListenerOf(LottieAdView.this) != null) {
                                clickListenerOf(LottieAdView.this).onClick(LottieAdView.this, isAutoDL(),
                                        ViewStyleUtils.getActionParamString(LottieAdView.this), (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                            }
                        }
                        return true;
                    }
                    // MOVE points are added to the tracker so its progress reflects the whole
                    // path.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        if (touchTrackerOf(LottieAdView.this) != null) {
                            touchTrackerOf(LottieAdView.this).addPoint(new Pair<Float, Float>(moveX, moveY));
                        }
                    }
                    // All other actions are consumed too, so the view keeps receiving the rest of
                    // the gesture.
                    return true;
                }
            });
            // For touch types the tracker listens on the parent's native view; its slide threshold
            // is the slide distance times mScaleFactor, for example 100 × 1.5 = 150.
            if (isTouchEnabled()) {
                if (parent != null) {
                    View motionView = parent.getNativeView();
                    TouchTracker tracker = new TouchTracker(LottieAdView.this, motionView, adModel);
                    tracker.setAutoDownload(isAutoDL());
                    tracker.setActionParams(ViewStyleUtils.getActionParamString(LottieAdView.this));
                    tracker.setInteractType(interactType);
                    if (adDisplayModel != null) {
                        AdAnimationParams adAnimationParams = adDisplayModel.getAnimationParams();
                        if (adAnimationParams != null) {
                            tracker.setSlideThreshold(adAnimationParams.getSlideDistance() * mScaleFactor);
                        }
                    }
                    if (motionView != null) motionView.setOnTouchListener(tracker);
                    tracker.setClickListener(clickListener);
                    // Assigned after the touch listener is installed; the listener reaches it
                    // through touchTrackerOf on each event.
                    touchTracker = tracker;
                }
                else {
                    // 2 is GONE for virtual views
                    setVisibility(ViewBase.GONE);
                }
            }
            // For non-touch types the parent is hidden; for touch types with a parent it stays
            // visible.
            if (!isTouchEnabled() && parent != null) {
                parent.setVisibility(ViewBase.GONE);
            }
            // Marked rendered only after every step above has completed without an exception.
            adModel.setRendered(true);
        }
        catch (Exception e) {
            if (parent != null) {
                parent.setVisibility(ViewBase.GONE);
            }
            setVisibility(ViewBase.GONE);
        }
    }
}
