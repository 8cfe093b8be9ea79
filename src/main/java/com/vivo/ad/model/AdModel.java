/*
 * Parses one ad from a JSON object into a flat set of fields, plus one object per nested part,
 * each built by its own class from the key of the same name. Apart from the ad ID, which setAdId
 * can replace, all that is read from JSON is fixed at construction; only the float-layer map and
 * some parts' lists and setters can still change it. Four further fields hold state set while the
 * ad is shown and are never read from JSON. The static strings helper is shared with AdMaterial
 * for its image list.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * One ad as the server sends it, read by AdListParser from each entry of the ad list.
 * Its parts are read here too; each is null when the entry has no such part.
 */
public class AdModel {

    /** The ad's landing kinds (key "linkType"). */
    public static final int LINK_APP = 1;
    public static final int LINK_QUICK_APP = 2;
    public static final int LINK_MINI_PROGRAM = 3;

    /**
     * Not final, unlike the other parsed fields, so setAdId can replace the ID read from JSON.
     */
    private String adId;
    private final String adToken;
    private final String positionId;
    private final int adType;
    private final int materialType;
    /**
     * Only compared with the LINK constants; a missing key reads as 0, so isAppAd, isQuickAppAd
     * and isMiniProgramAd all return false.
     */
    private final int linkType;
    private final int interactMode;
    private final int scaleType;
    private final boolean remoteImage;
    private final boolean showStats;
    private final String title;
    private final String brandName;
    private final String iconUrl;
    private final String coverUrl;
    private final String clickUrl;
    private final String h5Url;
    private final String pageUrl;
    private final String smartH5Url;
    /**
     * The client parameter and the web report info are kept as raw strings, unparsed.
     */
    private final String clientParam;
    private final String webReportInfo;
    private final AdInfo adInfo;
    private final AdExtra adExtra;
    private final AppInfo appInfo;
    /**
     * Three AppInfo parts are read from three keys, so one ad can name the app it installs, the
     * one it links to and the one it comes from, each on its own.
     */
    private final AppInfo linkedAppInfo;
    private final AppInfo sourceInfo;
    private final AdAsset adAsset;
    /**
     * adAsset and video are both AdAsset, read from different keys.
     */
    private final AdAsset video;
    private final AdMaterial material;
    private final AdStyle adStyle;
    private final DeepLinkInfo deepLinkInfo;
    private final AdImageInfo closeImageInfo;
    private final AdImageInfo clickJumpInfo;
    private final LottieInfo interactInfo;
    private final TemplateInfo templateInfo;
    private final WebInfo webInfo;
    private final MaterialInfo materialInfo;
    private final ReqInfo reqInfo;
    private final RewardConfig rewardConfig;
    /**
     * Float layers grouped by their "page" key. The LinkedHashMap keeps pages in the order each
     * first appears, and each LinkedList keeps its layers in arrival order.
     */
    private final LinkedHashMap<Integer, LinkedList<FloatLayerAd>> floatLayers = new LinkedHashMap<>();
    /**
     * Runtime state, set by the setters below while the ad is shown and never read from JSON;
     * these fields start as false and 0.
     */
    private boolean rendered;
    private boolean clicked;
    private long showTime;
    private long startTime;

    /**
     * Each key is optional: missing text reads as an empty string, numbers as 0 and flags as
     * false. Each part stays null unless its key holds a JSON object.
     */
    public AdModel(JSONObject json) {
        adId = json.optString("adId");
        adToken = json.optString("adToken");
        positionId = json.optString("positionId");
        adType = json.optInt("adType");
        materialType = json.optInt("materialType");
        linkType = json.optInt("linkType");
        interactMode = json.optInt("interactMode");
        scaleType = json.optInt("scaleType");
        remoteImage = json.optBoolean("remoteImage");
        showStats = json.optBoolean("showStats");
        title = json.optString("title");
        brandName = json.optString("brandName");
        iconUrl = json.optString("iconUrl");
        coverUrl = json.optString("coverUrl");
        clickUrl = json.optString("clickUrl");
        h5Url = json.optString("h5Url");
        pageUrl = json.optString("pageUrl");
        smartH5Url = json.optString("smartH5Url");
        clientParam = json.optString("clientParam");
        webReportInfo = json.optString("webReportInfo");
        // One scratch variable is reassigned inside each conditional, so every line reads its own
        // key before testing it for null. The order of these lines does not matter, because no
        // part depends on another.
        JSONObject part;
        adInfo = (part = json.optJSONObject("adInfo")) == null ? null : new AdInfo(part);
        adExtra = (part = json.optJSONObject("adExtra")) == null ? null : new AdExtra(part);
        appInfo = (part = json.optJSONObject("appInfo")) == null ? null : new AppInfo(part);
        linkedAppInfo = (part = json.optJSONObject("linkedAppInfo")) == null ? null : new AppInfo(part);
        sourceInfo = (part = json.optJSONObject("sourceInfo")) == null ? null : new AppInfo(part);
        adAsset = (part = json.optJSONObject("adAsset")) == null ? null : new AdAsset(part);
        video = (part = json.optJSONObject("video")) == null ? null : new AdAsset(part);
        material = (part = json.optJSONObject("material")) == null ? null : new AdMaterial(part);
        adStyle = (part = json.optJSONObject("adStyle")) == null ? null : new AdStyle(part);
        deepLinkInfo = (part = json.optJSONObject("deepLinkInfo")) == null ? null : new DeepLinkInfo(part);
        closeImageInfo = (part = json.optJSONObject("closeImageInfo")) == null ? null : new AdImageInfo(part);
        clickJumpInfo = (part = json.optJSONObject("clickJumpInfo")) == null ? null : new AdImageInfo(part);
        interactInfo = (part = json.optJSONObject("interactInfo")) == null ? null : new LottieInfo(part);
        templateInfo = (part = json.optJSONObject("templateInfo")) == null ? null : new TemplateInfo(part);
        webInfo = (part = json.optJSONObject("webInfo")) == null ? null : new WebInfo(part);
        materialInfo = (part = json.optJSONObject("materialInfo")) == null ? null : new MaterialInfo(part);
        reqInfo = (part = json.optJSONObject("reqInfo")) == null ? null : new ReqInfo(part);
        rewardConfig = (part = json.optJSONObject("rewardConfig")) == null ? null : new RewardConfig(part);
        // A missing or non-array "floatLayers" key leaves the map empty; entries that are not
        // objects are skipped.
        JSONArray layers = json.optJSONArray("floatLayers");
        for (int i = 0; layers != null && i < layers.length(); i++) {
            JSONObject layer = layers.optJSONObject(i);
            if (layer != null) {
                // A layer without a page key is filed under page 0. For pages [2, 1, 2] the map's
                // keys come out as 2, then 1, and page 2 lists the first and third layer in that
                // order.
                int page = layer.optInt("page");
                // The list for a page is made the first time that page is seen, so the get below
                // never returns null.
                if (!floatLayers.containsKey(page)) {
                    floatLayers.put(page, new LinkedList<FloatLayerAd>());
                }
                floatLayers.get(page).add(new FloatLayerAd(layer));
            }
        }
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdToken() {
        return adToken;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getAdType() {
        return adType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public boolean isAppAd() {
        return linkType == LINK_APP;
    }

    public boolean isQuickAppAd() {
        return linkType == LINK_QUICK_APP;
    }

    public boolean isMiniProgramAd() {
        return linkType == LINK_MINI_PROGRAM;
    }

    public int getInteractMode() {
        return interactMode;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isRemoteImage() {
        return remoteImage;
    }

    /** Whether the ad shows the app's store figures. */
    public boolean isShowStats() {
        return showStats;
    }

    public String getTitle() {
        return title;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getSmartH5Url() {
        return smartH5Url;
    }

    public String getClientParam() {
        return clientParam;
    }

    public String getWebReportInfo() {
        return webReportInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdExtra getAdExtra() {
        return adExtra;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AppInfo getLinkedAppInfo() {
        return linkedAppInfo;
    }

    public AppInfo getSourceInfo() {
        return sourceInfo;
    }

    public AdAsset getAdAsset() {
        return adAsset;
    }

    public AdAsset getVideo() {
        return video;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public AdStyle getAdStyle() {
        return adStyle;
    }

    public DeepLinkInfo getDeepLinkInfo() {
        return deepLinkInfo;
    }

    public AdImageInfo getCloseImageInfo() {
        return closeImageInfo;
    }

    public AdImageInfo getClickJumpInfo() {
        return clickJumpInfo;
    }

    public LottieInfo getInteractInfo() {
        return interactInfo;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public WebInfo getWebInfo() {
        return webInfo;
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public ReqInfo getReqInfo() {
        return reqInfo;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    /** The float layers by the page that shows them, in the order the server sent them. */
    public LinkedHashMap<Integer, LinkedList<FloatLayerAd>> getFloatLayers() {
        // The map itself is returned, so a caller that adds or removes layers changes this ad.
        return floatLayers;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    /**
     * Sets the flag, and nothing here clears it, so a click stays recorded for the life of this
     * object.
     */
    public void markClicked() {
        clicked = true;
    }

    /**
     * Neither time is checked, so any value is kept as given, including 0 or one earlier than the
     * other.
     */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Package-private so AdMaterial can read its image list with it. It converts each entry with
     * optString, so a missing array gives an empty list, never null, and a non-string entry such
     * as 5 becomes "5".
     */
    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** The ad's style: the tags shown beside it. */
    public static class AdStyle {
        private final List<AdTag> tags = new ArrayList<>();

        public AdStyle(JSONObject json) {
            // Tags that are not JSON objects are skipped; a missing "tags" key leaves the list
            // empty, not null.
            JSONArray array = json.optJSONArray("tags");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject tag = array.optJSONObject(i);
                if (tag != null) {
                    tags.add(new AdTag(tag));
                }
            }
        }

        public List<AdTag> getTags() {
            return tags;
        }
    }

    /** The page of a web ad and the ad data handed to its script. */
    public static class WebInfo {
        /**
         * Both values are raw strings; adsData is not parsed here.
         */
        private final String url;
        private final String adsData;

        public WebInfo(JSONObject json) {
            url = json.optString("url");
            adsData = json.optString("adsData");
        }

        public String getUrl() {
            return url;
        }

        public String getAdsData() {
            return adsData;
        }
    }

    /** The smart H5 material: its scene and the script injected into the page. */
    public static class MaterialInfo {
        /**
         * The scene type is a bare code; the script config and data stay unparsed strings.
         */
        private final int sceneType;
        private final String scriptConfig;
        private final String scriptData;

        public MaterialInfo(JSONObject json) {
            sceneType = json.optInt("sceneType");
            scriptConfig = json.optString("scriptConfig");
            scriptData = json.optString("scriptData");
        }

        public int getSceneType() {
            return sceneType;
        }

        public String getScriptConfig() {
            return scriptConfig;
        }

        public String getScriptData() {
            return scriptData;
        }
    }

    /** The request that brought the ad: its token for bidding. */
    public static class ReqInfo {
        private final String token;

        public ReqInfo(JSONObject json) {
            token = json.optString("token");
        }

        public String getToken() {
            return token;
        }
    }

    /** The reward settings, as bit flags. */
    public static class RewardConfig {
        /**
         * The flags are kept as one int; no bit is tested in this class.
         */
        private final int flags;

        public RewardConfig(JSONObject json) {
            flags = json.optInt("flags");
        }

        public int getFlags() {
            return flags;
        }
    }
}
