package app.ads.banner.base;

/**
 * 关闭监听器接口
 * 用于处理广告关闭事件的回调
 */
public interface CloseListener {

    /**
     * 当广告被关闭时调用此方法
     */
    public void onClose();
}
