package app.ads.banner.base;

import ad.core.AdContainer;

/**
 * Ad控制器接口
 * 定义统一的广告行为接口
 */
public interface AdController {

    public void O0oo0();

    /**
     * 设置关闭监听器
     * @param closeListener 关闭监听器
     */
    public void OOo0OOo(CloseListener closeListener);

    /**
     * @param container 广告容器
     */
    public void o0oO0o(AdContainer container);

    /**
     * 处理广告点击事件
     */
    public void onClick();
}
