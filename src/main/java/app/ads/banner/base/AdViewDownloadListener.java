package app.ads.banner.base;

import android.support.util.vrvyLr;
import android.widget.TextView;

import app.ad.nativead.AdDescriptor;

/**
 * 广告视图下载监听器类
 * 用于处理广告视图中下载相关的事件回调
 */
public class AdViewDownloadListener implements AdDescriptor.Listener {

    public final AdView adView;
    public final TextView textView;

    static {
        vrvyLr.classes2Init0(12);
    }

    /**
     * 构造函数
     * @param adView AdView 实例
     * @param textView 文本视图
     */
    public AdViewDownloadListener(AdView adView, TextView textView) {
        this.adView = adView;
        this.textView = textView;
    }

    /**
     * 应用安装完成时调用
     */
    @Override
    public native void appInstalled();

    /**
     * 下载激活时调用
     * @param progress 下载进度
     */
    @Override
    public native void downloadActive(int progress);

    /**
     * 下载失败时调用
     * @param code 错误代码
     * @param message 错误消息
     */
    @Override
    public native void downloadFailed(int code, String message);

    /**
     * 下载完成时调用
     */
    @Override
    public native void downloadFinished();
}
