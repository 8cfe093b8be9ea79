/*
 * Shared preloader held in a single eagerly created instance. It holds a lock object, a source
 * string set through setSource, and a concurrent map from string keys to long timestamps. preload
 * first reports event code 1012001 with a request body carrying the ad unit id and the load type,
 * then reads the "preloadNetwork" config value. loadAd builds a request body with the ad unit id
 * and passes that id to AdLoaderUtils.load.
 */
package app.ad.preload;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.core.ads.internal.loader.AdLoaderUtils;
import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.AdRequestBody;
import app.sdk.core.ads.internal.request.AdListener;
import app.ads.bidding.sdk.core.request.AdRequest;
import ad.core.AdSlot;
import ad.bidding.sdk.core.common.runtime.AppContext;

public class AdPreloader extends AdConfig {
    
    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    public static final AdPreloader INSTANCE = new AdPreloader();
    
    public final Object lock = new Object();
    public String source;
    /**
     * ConcurrentHashMap allows concurrent access but rejects null keys and null values.
     */
    public Map<String, Long> timestamps;
    
    /**
     * The constructor is public, so instances other than INSTANCE can still be created and each
     * gets its own map.
     */
    public AdPreloader() {
        this.timestamps = new ConcurrentHashMap<>();
    }
    
    public static AdPreloader getInstance() {
        return INSTANCE;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void preload(AdRequest request, AdSlot slot, String placementId,
                       String adUnitId, String token, AdListener listener, String placementName, 
                       LoadAdParams params, int loadType) {
        AdRequestBody requestCode = new AdRequestBody();
        requestCode.setAdUnitId(adUnitId);
        // The report is sent before any config is read, and loadType is passed through unchanged.
        AdReporter.report(1012001, requestCode, loadType);
        
        // Yields -1 when the "preloadNetwork" key is absent.
        AppContext.getInstance().getConfig().getInt("preloadNetwork", -1);
        throw null;
    }
    
    public void loadAd(AdRequest request, AdSlot slot, String placementId,
                         String adUnitId, String token, AdListener listener, String placementName, 
                         LoadAdParams params, int loadType) {
        new AdRequestBody().setAdUnitId(adUnitId);
        AdLoaderUtils.load(adUnitId);
        throw null;
    }
}
