package ad.core;

/** The settings that an ad source is loaded with. */
public class AdPreferences {
}
