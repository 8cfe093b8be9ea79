/*
 * Builds one ad-list request and runs it on demand as a Callable. The constructor does all the
 * work of filling a parameter map from its arguments and from shared singletons (SdkConfig,
 * AdManager2, ScreenSizeManager, SettingsManager, ClickReporter). It then wraps the map in an
 * EncryptedRequest whose AdListParser gets the same adType and parseStyle. call() sends that
 * request through HttpRequestTask, passes the outcome to the optional listener, and returns the
 * list, or null when a RequestException is thrown.
 */
package com.vivo.mobilead.http;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.config.ConfigValueCache;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ScreenSize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.ScreenSizeManager;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.model.ApiUrls;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DeviceInfoHelper;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SdkConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdFetchTask implements Callable<List<AdModel>> {
	/**
	 * May be null; call() checks it before each notification.
	 */
	private AdListListener callback;
	private EncryptedRequest request;

	public AdFetchTask(final String positionId, final String logInfo, int adType, int adCount, int adPlace, int baseHorizontal, int requestMode, final String customPkgList, Map<String, String> map, HashMap<String, String> additionalParams, AdListListener adListListener, int parseStyle, int requestOption, final String pullAction, final String referUuid, int splashCategory, final int listStyle) {
		this.callback = adListListener;
		// Runs before both ClickReporter.current() reads below, so those reads happen after this
		// update for the given ad type.
		ClickReporter.update(adType);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(StringDecoder.decode(new byte[]{}, 166), positionId);
		params.put(StringDecoder.decode(new byte[]{}, 157), pullAction);
		// Caller entries go in after the first two keys, so a clashing key in map replaces them,
		// and any later put with the same key replaces the caller's value.
		if (map != null) {
			params.putAll(map);
		}

		// A value of -1 means the key is left out.
		if (requestOption != -1) {
			params.put(StringDecoder.decode(new byte[]{}, 164), String.valueOf(requestOption));
		}

		if (!TextUtils.isEmpty(referUuid)) {
			params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188), referUuid);
		}

		// A value of 0 means the key is left out.
		if (splashCategory != 0) {
			params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5), String.valueOf(splashCategory));
		}

		params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), String.valueOf(listStyle));

		// A null or empty logInfo becomes "", so the value stored further down is never null.
		String count = TextUtils.isEmpty(logInfo) ? "" : logInfo;
		// Each ad type adds its own key: type 2 adds a stored preference int (default 1) plus a
		// fixed pair, 4 adds adCount, 5 adds parseStyle, and any other type adds the current
		// ClickReporter value.
		switch (adType) {
			case 2:
				params.put(StringDecoder.decode(new byte[]{}, 51), String.valueOf(SettingsManager.getPreferences().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), 1)));
				params.put(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 185));
				break;
			case 4:
				params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), String.valueOf(adCount));
				break;
			case 5:
				params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 48), String.valueOf(parseStyle));
				break;
			default:
				params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199), String.valueOf(ClickReporter.current()));
				break;
		}

		String ts = String.valueOf(ClickReporter.current());
		params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), ts);
		params.put(StringDecoder.decode(new byte[]{}, 179), String.valueOf(adPlace));
		params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219), count);

		// The extra parameters are turned into JSON and then Base64-encoded; the key is only added
		// when the JSON string is non-empty.
		String additionalParamsJson = HttpUtils.toJsonString(additionalParams);
		if (!TextUtils.isEmpty(additionalParamsJson)) {
			params.put(StringDecoder.decode(new byte[]{}, 184),
					HttpUtils.base64Encode(additionalParamsJson));
		}

		params.put(StringDecoder.decode(new byte[]{}, 57),
				SdkConfig.getInstance().getUserAgent());

		// Device info is sent only when both checks pass.
		if (SystemUtils.isVivoPhone() && SdkConfig.getInstance().isDeviceInfoAllowed()) {
			params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211),
					DeviceInfoHelper.getInstance().getInfo(adType));
		}

		// With no Context, the screen size and the cached config value are both left out.
		Context context = AdManager2.getInstance().getContext();
		if (context != null) {
			ScreenSize size = ScreenSizeManager.getInstance().getScreenSize(context);
			if (size != null) {
				int w = size.getWidth();
				int h = size.getHeight();
				params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), String.valueOf(w));
				params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), String.valueOf(h));
			}
			if (SystemUtils.isVivoPhone()) {
				params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 183),
						ConfigValueCache.getValue(context, null));
			}
		}

		// baseHorizontal is sent only for the combination adPlace 2 with adType 5.
		if (2 == adPlace && 5 == adType) {
			params.put(StringDecoder.decode(new byte[]{}, 18), String.valueOf(baseHorizontal));
		}

		params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232),
				AdManager2.getInstance().getAppId());

		params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79),
				String.valueOf(requestMode));

		params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65),
				ScreenUtils.getDisplayInfo());

		// The parser is built with the same adType and parseStyle that chose the keys above.
		this.request = new EncryptedRequest(
				2,
				ApiUrls.AD_REQUEST_URL,
				params,
				null,
				new AdListParser(adType, parseStyle)
		);
	}

	@Override
	public List<AdModel> call() throws Exception {
		HttpRequestTask requestTask = new HttpRequestTask(request);
		try {
			// This unchecked cast relies on AdListParser returning a list.
			List<AdModel> result = (List<AdModel>) requestTask.execute();
			if (callback != null) {
				callback.onSuccess(result);
			}
			return result;
		} catch (RequestException e) {
			if (callback != null) {
				callback.onFailure(e.getErrorCode(), e.getErrorMsg());
			}
			return null;
		}
	}
}
