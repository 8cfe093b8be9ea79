/*
 * Checks the host app's manifest and assets against a model configuration loaded from an asset,
 * collecting each mismatch as a text message. doTask reads the model asset into memory, parses it
 * into a model ManifestInfo, and parses the installed package into a second ManifestInfo. The
 * check methods then compare the two and each appends to the shared errors list. The finally block
 * in doTask always calls reportErrors, which logs the collected messages and throws
 * IllegalArgumentException if any were collected. checkJsonConfig runs only when
 * MiitHelper.isOutward() is true.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The errors list is never cleared, so a second doTask call on the same instance would report the
 * first run's messages again.
 */
public class AssetConfigChecker extends SafetyTask {

    private Context context;
    /**
     * Shared output of every check method; entries appear in the order doTask calls the checks.
     */
    private ArrayList<String> errors = new ArrayList<>();

    public AssetConfigChecker(Context context) {
        // Keeps the application context, not the one passed in, for the asset and resource
        // lookups.
        this.context = context.getApplicationContext();
    }

    /**
     * Joins every collected message, each followed by a fixed separator, and wraps the result in
     * fixed prefix and suffix text for one log line. The log line is always written; the exception
     * is thrown only when at least one message was collected.
     */
    private void reportErrors() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = errors.iterator();
        for (; iterator.hasNext(); ) {
            String error = (String) iterator.next();
            sb.append(error + StringDecoder.decode(new byte[]{}, 223));
        }
        // sb is empty only when no errors were collected, so a fixed placeholder keeps the logged
        // body from being blank.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(StringDecryptor.decrypt(new byte[]{}, 151));
        }
        String content = StringDecoder.decode(new byte[]{}, 144) + sb.toString() + StringDecoder.decode(new byte[]{}, 50);
        LOG.i(StringDecoder.decode(new byte[]{}, 153), content);
        if (!errors.isEmpty()) {
            // Because doTask calls this method from a finally block, this exception replaces any
            // exception already pending from the checks.
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 10) + sb.toString() + StringDecryptor.decrypt(new byte[]{}, 28));
        }
    }

    /**
     * A model with no meta-data entries skips the check. If the app's bundle is null, every model
     * name is reported as missing. Otherwise each value is read from the Bundle and turned to text
     * with toString, so non-string values compare by their text form; for example a model value
     * "1" matches an integer 1. An empty model value means only presence is required.
     */
    private void checkMetaData(ManifestInfo modelManifest, com.vivo.unionsdk.ManifestInfo manifest) {
        ArrayList<MetaDataEntry>  modelMetaDatas = modelManifest.getMetaData();
        Bundle manifestMetaData = manifest.getMetaData();
        if (modelMetaDatas.isEmpty()) {
            return;
        }
        if (manifestMetaData == null) {
            Iterator<MetaDataEntry> iterator = modelMetaDatas.iterator();
            for (; iterator.hasNext(); ) {
                MetaDataEntry metaData = (MetaDataEntry) iterator.next();
                errors.add(StringDecoder.decode(new byte[]{}, 16) + metaData.getName());
            }
        } else {
            Iterator<MetaDataEntry> iterator = modelMetaDatas.iterator();
            for (; iterator.hasNext(); ) {
                MetaDataEntry modelMetaData = (MetaDataEntry) iterator.next();
                String modelKey = modelMetaData.getName();
                String modelValue = modelMetaData.getValue();
                Object manifestEntry = manifestMetaData.get(modelKey);
                // A missing key gives null here, and TextUtils.isEmpty treats null and "" alike,
                // so both are reported as missing.
                String manifestValue = manifestEntry != null ? manifestEntry.toString() : null;
                if (TextUtils.isEmpty(manifestValue)) {
                    errors.add(StringDecryptor.decrypt(new byte[]{}, 52) + modelKey);
                } else if (!TextUtils.isEmpty(modelValue) && !modelValue.equals(manifestValue)) {
                    errors.add(StringDecryptor.decrypt(new byte[]{}, 209) + modelKey);
                }
            }
        }
    }

    /**
     * Checks presence only: each model component name is looked up by name in the app's component
     * map, and its attributes are not compared.
     */
    private void checkRequiredComponents(ManifestInfo modelManifest, com.vivo.unionsdk.ManifestInfo manifest) {
        Map<String, ComponentInfo> manifestValues = manifest.getComponents();
        ArrayList<ComponentInfo> modelValues = modelManifest.getRequiredComponents();
        Iterator<ComponentInfo> iterator = modelValues.iterator();
        for (; iterator.hasNext(); ) {
            ComponentInfo components = iterator.next();
            String name = components.getName();
            ComponentInfo componentInfo = (ComponentInfo) manifestValues.get(name);
            if (componentInfo == null) {
                errors.add(StringDecoder.decode(new byte[]{}, 174) + name);
            }
        }
    }

    /**
     * The reverse of the required check: a forbidden name that is present in the app's
     * filter-component map produces an error.
     */
    private void checkForbiddenFilters(ManifestInfo modelManifest, com.vivo.unionsdk.ManifestInfo manifest) {
        Map<String, ActivityComponent> manifestFilters = manifest.getFilterComponents();
        ArrayList<ActivityComponent> modelFilters = modelManifest.getForbiddenFilterComponents();
        Iterator<ActivityComponent> iterator = modelFilters.iterator();
        for (; iterator.hasNext(); ) {
            ActivityComponent activityComponent = iterator.next();
            String name = activityComponent.getName();
            ActivityComponent manifestFilter = (ActivityComponent) manifestFilters.get(name);
            if (manifestFilter != null) {
                errors.add(StringDecryptor.decrypt(new byte[]{}, 195) + name);
            }
        }
    }

    /**
     * A forbidden model component that appears by name in the app's other-components map produces
     * an error.
     */
    private void checkForbiddenComponents(ManifestInfo modelManifest, com.vivo.unionsdk.ManifestInfo manifest) {
        Map<String, ComponentInfo> manifestBlackList = manifest.getOtherComponents();
        ArrayList<ComponentInfo> modelBlackList = modelManifest.getForbiddenComponents();
        Iterator<ComponentInfo> iterator = modelBlackList.iterator();
        for (; iterator.hasNext(); ) {
            ComponentInfo componentInfo = iterator.next();
            String name = componentInfo.getName();
            ComponentInfo manifestComponent = (ComponentInfo) manifestBlackList.get(name);
            if (manifestComponent != null) {
                errors.add(StringDecoder.decode(new byte[]{}, 58) + name);
            }
        }
    }

    /**
     * Any step that cannot continue returns early. The finally block still closes the stream and
     * reports, so an early return that added a message ends in an exception.
     */
    @Override
    public void doTask() {
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.getAssets().open(StringDecryptor.decrypt(new byte[]{}, 205));
            } catch (IOException e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 38), StringDecryptor.decrypt(new byte[]{}, 41), e);
            }
            // A failed open is logged in the catch above; this error is what makes reportErrors
            // throw.
            if (inputStream == null) {
                errors.add(StringDecryptor.decrypt(new byte[]{}, 222));
                return;
            }
            byte[] bytes = null;
            try {
                bytes = readStream(inputStream);
            } catch (IOException e) {
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 208), e);
            }
            // A read failure is only logged and adds no error, so reportErrors then logs the
            // placeholder and does not throw.
            if (bytes == null) {
                LOG.e(StringDecoder.decode(new byte[]{}, 117), StringDecryptor.decrypt(new byte[]{}, 124));
                return;
            }
            // The parser gets a fresh in-memory stream over the bytes; the asset stream itself is
            // closed in the finally block.
            InputStream byteArray = new ByteArrayInputStream(bytes);
            ManifestInfo modelManifest = ManifestParser.parseConfig(context, byteArray);
            if (modelManifest == null) {
                errors.add(StringDecoder.decode(new byte[]{}, 220));
                return;
            }
            com.vivo.unionsdk.ManifestInfo manifest = PackageInfoParser.parsePackage(context);
            if (manifest == null) {
                errors.add(StringDecoder.decode(new byte[]{}, 10));
                return;
            }
            // This call order sets the order of the messages in the final report.
            checkIntentFilters(modelManifest, manifest);
            checkForbiddenComponents(modelManifest, manifest);
            checkForbiddenFilters(modelManifest, manifest);
            checkRequiredComponents(modelManifest, manifest);
            checkMetaData(modelManifest, manifest);
            checkJsonConfig();
            checkResourceNames(modelManifest);
        } finally {
            FileUtils.closeQuietly(inputStream);
            reportErrors();
        }
    }

    /**
     * Each model activity gets at most one message: if it is missing from the app, its theme
     * differs (compared with !=), or its intent filters differ, only the first failing condition
     * is recorded. Forbidden activities are then reported if the app declares them.
     */
    private void checkIntentFilters(ManifestInfo modelManifest, com.vivo.unionsdk.ManifestInfo manifest) {
        ArrayList<ActivityComponent> modelEventActivities = modelManifest.getActivities();
        ArrayList<ActivityComponent> modelBlackList = modelManifest.getForbiddenActivities();
        Map<String, ActivityComponent> manifestActivities = manifest.getActivities();

        Iterator<ActivityComponent> iterator = modelEventActivities.iterator();
        for (; iterator.hasNext(); ) {
            ActivityComponent modelActivity = iterator.next();
            String className = modelActivity.getName();
            ActivityComponent manifestActivity =  manifestActivities.get(className);
            if (manifestActivity == null) {
                errors.add(StringDecryptor.decrypt(new byte[]{}, 67) + className);
            } else if (modelActivity.getTheme() != (manifestActivity).getTheme()) {
                errors.add(StringDecoder.decode(new byte[]{}, 239) + className);
            } else {
                ArrayList<IntentFilter> modelActivityFilters = modelActivity.getIntentFilters();
                ArrayList<IntentFilter> manifestActivityFilters = (manifestActivity).getIntentFilters();
                // The model's filters go first; compareFilterLists relies on this order.
                compareFilterLists(modelActivityFilters, manifestActivityFilters, className);
            }
        }
        Iterator<ActivityComponent> iterator2 = modelBlackList.iterator();
        for (; iterator2.hasNext(); ) {
            ActivityComponent activity = iterator2.next();
            String className = activity.getName();
            ActivityComponent manifestActivity = (ActivityComponent) manifestActivities.get(className);
            if(manifestActivity != null){
                errors.add(StringDecoder.decode(new byte[]{}, 183) + className);
            }
        }
    }
    
    /**
     * Reads the whole asset line by line and joins the lines without newlines before parsing. Two
     * nested values are read as strings and each is parsed again as a JSON object. The check
     * passes only if the innermost type value is non-empty and differs from the rejected value. A
     * missing or empty level at any depth falls through to the error below.
     */
    private void checkJsonConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(StringDecoder.decode(new byte[]{}, 168));
            if (inputStream == null) {
                errors.add(StringDecryptor.decrypt(new byte[]{}, 246));
                return;
            }
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder jsonStrBuilder = new StringBuilder();
            String json = null;
            while ((json = bf.readLine()) != null) {
                jsonStrBuilder.append(json);
            }
            JSONObject obj = new JSONObject(jsonStrBuilder.toString());
            String gameCenter = JsonParser.getString(obj, StringDecryptor.decrypt(new byte[]{}, 255));
            if (!TextUtils.isEmpty(gameCenter)) {
                JSONObject gameCenterObj = new JSONObject(gameCenter);
                String gameApp = JsonParser.getString(gameCenterObj, StringDecryptor.decrypt(new byte[]{}, 118));
                if (!TextUtils.isEmpty(gameApp)) {
                    JSONObject gameAppObj = new JSONObject(gameApp);
                    String type = JsonParser.getString(gameAppObj, StringDecoder.decode(new byte[]{}, 199));
                    // a present value other than the rejected one passes the check
                    if (!TextUtils.isEmpty(type) && !type.equals(StringDecoder.decode(new byte[]{}, 91))) {
                        return;
                    }
                }
            }
            // Reached when any nested level is missing or empty, or when the type equals the
            // rejected value.
            errors.add(StringDecoder.decode(new byte[]{}, 32));
        } catch (IOException e) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 148), e);
            // An error is added only if the asset could not be opened; a read failure after
            // opening is only logged.
            if (inputStream == null) {
                errors.add(StringDecoder.decode(new byte[]{}, 120));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged but adds no error, so a parse failure does not make
            // reportErrors throw.
            LOG.e(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 190), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    /**
     * filters1 holds the model's filters and filters2 holds the app's. Both lists start full.
     * Every app filter that matches some model filter is removed, and every model filter that
     * matches at least one app filter is removed. Leftovers on either side produce a single error
     * for the class, and order does not matter. Example: model [A, B] with app [A'], where A'
     * matches A, leaves [B] and gives an error. Two model filters that both match one app filter
     * both count as matched, so the counts are not compared.
     */
    private void compareFilterLists(ArrayList<IntentFilter> filters1, ArrayList<IntentFilter> filters2, String className) {
        ArrayList<IntentFilter> inManifestNotModel = new ArrayList<>();
        ArrayList<IntentFilter> inModelNotManifest = new ArrayList<>();

        int mc = filters1.size();
        int pc = filters2.size();
        // When only one side is empty, all of the other side's filters are leftovers, which gives
        // an error; when both are empty, nothing is reported.
        if (mc == 0) {
            inManifestNotModel.addAll(filters2);
        } else if (pc == 0) {
            inModelNotManifest.addAll(filters1);
        } else {
            inModelNotManifest.addAll(filters1);
            inManifestNotModel.addAll(filters2);
            for (int im = 0; im < mc; im++) {
                IntentFilter modelF = (IntentFilter) filters1.get(im);
                boolean modelOld = false;
                for (int ip = 0; ip < pc; ip++) {
                    IntentFilter pkgF = (IntentFilter) filters2.get(ip);
                    if (filtersMatch(modelF, pkgF)) {
                        modelOld = true;
                        inManifestNotModel.remove(pkgF);
                    }
                }
                if (modelOld) {
                    inModelNotManifest.remove(modelF);
                }
            }
        }
        int inManifest = inManifestNotModel.size();
        int inModel = inModelNotManifest.size();
        boolean needAddError = inManifest > 0 || inModel > 0;
        if (needAddError) {
            errors.add(StringDecryptor.decrypt(new byte[]{}, 38) + className);
        }
    }

    /**
     * Two filters match only if all five sections match; checking stops at the first section that
     * differs.
     */
    private boolean filtersMatch(IntentFilter f1, IntentFilter f2) {
        if (!filterSectionMatches(f1, f2, 0)) {
            return false;
        }
        if (!filterSectionMatches(f1, f2, 1)) {
            return false;
        }
        if (!filterSectionMatches(f1, f2, 2)) {
            return false;
        }
        if (!filterSectionMatches(f1, f2, 3)) {
            return false;
        }
        if (!filterSectionMatches(f1, f2, 4)) {
            return false;
        }
        return true;
    }

    // section: 0 actions, 1 categories, 2 data schemes, 3 data authorities, 4 data paths
    private boolean filterSectionMatches(IntentFilter f1, IntentFilter f2, int section) {
        // The counts must be equal, and then each item of f1 must equal some item of f2.
        // Duplicates are not paired one to one. For example, actions [a, a] and [a, b] both have
        // count 2, and each a is found, so they match. A section outside 0 to 4 leaves both counts
        // at 0 and returns true.
        int c1 = 0;
        int c2 = 0;
        if (section == 0) {
            c1 = f1.countActions();
            c2 = f2.countActions();
        } else if (section == 1) {
            c1 = f1.countCategories();
            c2 = f2.countCategories();
        } else if (section == 2) {
            c1 = f1.countDataSchemes();
            c2 = f2.countDataSchemes();
        } else if (section == 3) {
            c1 = f1.countDataAuthorities();
            c2 = f2.countDataAuthorities();
        } else if (section == 4) {
            c1 = f1.countDataPaths();
            c2 = f2.countDataPaths();
        }
        if (c1 != c2) {
            return false;
        }
        for (int i = 0; i < c1; i++) {
            String s1 = null;
            boolean found = false;
            for (int j = 0; j < c2; j++) {
                String s2 = null;
                if (section == 0) {
                    s1 = f1.getAction(i);
                    s2 = f2.getAction(j);
                } else if (section == 1) {
                    s1 = f1.getCategory(i);
                    s2 = f2.getCategory(j);
                } else if (section == 2) {
                    s1 = f1.getDataScheme(i);
                    s2 = f2.getDataScheme(j);
                } else if (section == 3) {
                    // Only the host is compared, so authorities that differ only by port count as
                    // equal.
                    s1 = f1.getDataAuthority(i).getHost();
                    s2 = f2.getDataAuthority(j).getHost();
                } else if (section == 4) {
                    // Only the path string is compared; the pattern type of the path is not.
                    s1 = f1.getDataPath(i).getPath();
                    s2 = f2.getDataPath(j).getPath();
                }
                if (s1.equals(s2)) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reads in 4 KB chunks until read returns -1 and keeps the whole content in memory. It does
     * not close the stream; doTask closes it in its finally block.
     */
    private static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        return outStream.toByteArray();
    }
    /**
     * Each of the three forbidden lists is looked up under its own resource type in the app's
     * package. getIdentifier returns 0 when no resource is found, so a positive id means the
     * resource exists and is reported under that list's own message.
     */
    private void checkResourceNames(ManifestInfo modelManifest) {
        ArrayList<String> firstResources = modelManifest.getFirstForbiddenResources();
        ArrayList<String> secondResources = modelManifest.getSecondForbiddenResources();
        ArrayList<String> thirdResources = modelManifest.getThirdForbiddenResources();

        Iterator<String> iterator = firstResources.iterator();
        for (; iterator.hasNext(); ) {
            String resourceName = iterator.next();
            if (context.getResources().getIdentifier(resourceName, StringDecoder.decode(new byte[]{}, 71), context.getPackageName()) > 0) {
                errors.add(StringDecoder.decode(new byte[]{}, 223) + resourceName);
            }
        }

        Iterator<String> iterator2 = secondResources.iterator();
        for (; iterator2.hasNext(); ) {
            String resourceName = iterator2.next();
            if (context.getResources().getIdentifier(resourceName, StringDecoder.decode(new byte[]{}, 250), context.getPackageName()) > 0) {
                errors.add(StringDecoder.decode(new byte[]{}, 227) + resourceName);
            }
        }

        Iterator<String> iterator3 = thirdResources.iterator();
        for (; iterator3.hasNext(); ) {
            String resourceName = iterator3.next();
            if (context.getResources().getIdentifier(resourceName, StringDecryptor.decrypt(new byte[]{}, 18), context.getPackageName()) > 0) {
                errors.add(StringDecryptor.decrypt(new byte[]{}, 46) + resourceName);
            }
        }
    }
}
