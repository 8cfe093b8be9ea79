/*
 * Reads an XML component declaration stream in one forward pull-parsing pass and builds a
 * ManifestInfo from it. Only start tags do any work. Each start tag is matched against a set of
 * decrypted tag names, and its attributes are copied into activity, component, intent-filter,
 * meta-data or plain name lists on the info object. Two local variables, the current component and
 * the current intent filter, carry state between tags, so child tags are tied to their parent
 * purely by document order. The stream is always closed before returning.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {

    /**
     * 解析文件流，流为空时返回 null，解析结束后关闭流
     */
    public static ManifestInfo parseConfig(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        // Created before parsing starts so that the catch path still returns whatever was
        // collected up to the event that failed.
        ManifestInfo info = new ManifestInfo();
        InputStream is = inputStream;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The input encoding is passed explicitly as a decrypted constant rather than left for
            // the parser to detect.
            parser.setInput(is, StringDecryptor.decodeAndDecrypt(new byte[]{}, 62));

            int parserType = parser.getEventType();

            String tagName = null;
            String attrName = null;
            // END_TAG is ignored, so component and filter stay set until a later start tag
            // replaces them; action, category and data tags always go to the most recently started
            // filter.
            ComponentInfo component = null;
            IntentFilter filter = null;
            while (parserType != XmlPullParser.END_DOCUMENT) {
                tagName = parser.getName();
                switch (parserType) {
                    case XmlPullParser.START_TAG:
                        // Activity tag: a new ActivityComponent becomes the current component
                        // whether or not it is exported, so filters that follow attach to it.
                        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 245).equals(tagName)) {
                            String appComponentFactory = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 162));
                            if (!TextUtils.isEmpty(appComponentFactory)) {
                                // A fixed token inside the name is replaced by the host package
                                // name, so one declaration can refer to components of whichever
                                // app embeds it.
                                appComponentFactory = appComponentFactory.replace(
                                        StringDecoder.decode(new byte[]{}, 5),
                                        context.getPackageName());
                            }
                            ActivityComponent activity = new ActivityComponent(appComponentFactory);
                            component = activity;
                            String exportStr = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 18));
                            // The flag is parsed with true as the second argument; only a false
                            // result files the activity as unexported, and such activities get no
                            // resource lookup.
                            boolean isExport = Helpers.stringToBoolean(exportStr, true);
                            if (!isExport) {
                                info.addUnexportedActivity(activity);
                            } else {
                                info.addActivity(activity);
                                // 取资源名最后一段查找对应的资源 id，找不到时为 0
                                String resourceName = parser.getAttributeValue(null,
                                        StringDecoder.decode(new byte[]{}, 8));
                                int identifier = 0;
                                if (!TextUtils.isEmpty(resourceName)) {
                                    // This keeps the text after the last separator. If the
                                    // separator is absent, lastIndexOf gives -1, the start index
                                    // becomes 0 and the whole string is used. If the name ends
                                    // with the separator, the result is empty and identifier stays
                                    // 0.
                                    String shortName = resourceName.substring(resourceName.lastIndexOf(
                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 236)) + 1);
                                    if (!TextUtils.isEmpty(shortName)) {
                                        // getIdentifier returns 0 for an unknown name, so 0 means
                                        // either no attribute or no matching resource.
                                        identifier = context.getResources().getIdentifier(shortName,
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 51),
                                                StringDecoder.decode(new byte[]{}, 182));
                                    }
                                }
                                activity.setResourceId(identifier);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 78).equals(tagName)) {
                            String componentName = parser
                                    .getAttributeValue(null,
                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
                            ActivityComponent activity = new ActivityComponent(componentName);
                            component = activity;
                            String themeValue = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 127));
                            boolean isExport = Helpers.stringToBoolean(themeValue, true);
                            // Exported activities of this kind are not stored in info at all, yet
                            // they remain the current component so their filters are still built.
                            if (!isExport) {
                                info.addHiddenActivity(activity);
                            }
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 60).equals(tagName)) {
                            String componentName = parser
                                    .getAttributeValue(null, StringDecoder.decode(new byte[]{}, 25));
                            // A plain ComponentInfo is not an ActivityComponent, so intent filters
                            // that follow it are created but not attached anywhere.
                            component = new ComponentInfo(componentName);
                            String exportStr = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 124));
                            boolean isExport = Helpers.stringToBoolean(exportStr, true);
                            if (!isExport) {
                                // Only components whose flag parses to false are recorded.
                                info.addComponent(component);
                            }
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 85).equals(tagName)) {
                            // A fresh filter is attached at once, and later action, category and
                            // data tags change this same object in place.
                            filter = new IntentFilter();
                            if (component instanceof ActivityComponent) {
                                ((ActivityComponent) component).addIntentFilter(filter);
                            }
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 121).equals(tagName)) {
                            String action = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 66));
                            // Before any filter tag has been seen, filter is null; the resulting
                            // exception ends parsing through the catch below.
                            filter.addAction(action);
                        } else if (StringDecoder.decode(new byte[]{}, 196).equals(tagName)) {
                            String category = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 53));
                            filter.addCategory(category);
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 78).equals(tagName)) {
                            String dataScheme = parser.getAttributeValue(null,
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 91));
                            if (!TextUtils.isEmpty(dataScheme)) {
                                // Same package-name substitution as for activity names, applied to
                                // the scheme before it is registered.
                                dataScheme = dataScheme.replace(StringDecoder.decode(new byte[]{}, 154),
                                        context.getPackageName());
                                filter.addDataScheme(dataScheme);
                            }
                            String host = parser.getAttributeValue(null,
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 175));
                            if (!TextUtils.isEmpty(host)) {
                                // A null port registers the host with no port restriction.
                                filter.addDataAuthority(host, null);
                            }
                            String path = parser.getAttributeValue(null,
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 120));
                            if (!TextUtils.isEmpty(path)) {
                                // Type 0 is PatternMatcher.PATTERN_LITERAL, so the path must match
                                // exactly.
                                filter.addDataPath(path, 0);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 182).equals(tagName)) {
                            String componentName = parser
                                    .getAttributeValue(null, StringDecoder.decode(new byte[]{}, 198));
                            component = new ComponentInfo(componentName);
                            // Declared components are always recorded, with no flag check, and
                            // become the current component.
                            info.addDeclaredComponent(component);
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 188).equals(tagName)) {
                            attrName = parser
                                    .getAttributeValue(null,
                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 13));
                            String attrValue = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 110));
                            // For one specific name, the value from the document is discarded and
                            // a fixed constant is stored in its place.
                            if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 137).equals(attrName)) {
                                attrValue = StringDecryptor.decodeAndDecrypt(new byte[]{}, 153);
                            }
                            component = new MetaDataEntry(attrName, attrValue);
                            info.addMetaData((MetaDataEntry) component);
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 149).equals(tagName)) {
                            String value = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 100));
                            // This and the next two branches share one shape: a flag is parsed
                            // with true as the second argument, and only when it comes out false
                            // is a second attribute added to the matching list.
                            boolean isUsed = Helpers.stringToBoolean(value, true);
                            if (!isUsed) {
                                info.addComponentName(
                                        parser.getAttributeValue(null,
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 84)));
                            }
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 241).equals(tagName)) {
                            String value = parser.getAttributeValue(null,
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 91));
                            boolean isUsed = Helpers.stringToBoolean(value, true);

                            if (!isUsed) {
                                info.addService(
                                        parser.getAttributeValue(null,
                                                StringDecoder.decode(new byte[]{}, 11)));
                            }
                        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 192).equals(tagName)) {
                            String value = parser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 219));
                            boolean isUsed = Helpers.stringToBoolean(value, true);

                            if (!isUsed) {
                                info.addFeature(
                                        parser.getAttributeValue(null,
                                                StringDecoder.decode(new byte[]{}, 7)));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;
                    default:
                        break;
                }
                // next() throws on malformed XML or read errors; those are handled by the catch
                // below like any other exception.
                parserType = parser.next();
            }

        } catch (Exception e) {
            // Every exception is logged at debug level and swallowed, so callers get a partly
            // filled info object and no error.
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31),
                    StringDecoder.decode(new byte[]{}, 117), e);
        } finally {
            // The stream was checked for null at entry. A failure to close it is ignored so that
            // it cannot replace the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
        return info;
    }
}
