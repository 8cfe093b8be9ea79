package app.ad.nativead;

/** What a native ad's descriptor tells of it. */
public class DescriptorInfo {
}
