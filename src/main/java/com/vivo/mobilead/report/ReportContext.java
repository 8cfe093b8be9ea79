package com.vivo.mobilead.report;

// What the reports of a shown ad carry besides the ad.
public class ReportContext {
    public static class Params {
        // The report's parameter value; nothing in the tree sets it, so reports carry 0.
        public static int value;
    }
}
