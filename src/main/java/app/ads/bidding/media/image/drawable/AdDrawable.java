package app.ads.bidding.media.image.drawable;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

// An ad image read from a file, under the name it was loaded by.
public class AdDrawable extends BitmapDrawable {
    public final String name;

    public AdDrawable(String name, File file) {
        super(Resources.getSystem(), BitmapFactory.decodeFile(file.getAbsolutePath()));
        this.name = name;
    }

    public static AdDrawable create(File file, String name) {
        return new AdDrawable(name, file);
    }
}
