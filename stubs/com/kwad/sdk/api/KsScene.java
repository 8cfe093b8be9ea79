package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad request: the position and, for a bidding load, the bid response. */
public class KsScene {
    private final long posId;
    private final String bidResponseV2;

    private KsScene(long posId, String bidResponseV2) {
        this.posId = posId;
        this.bidResponseV2 = bidResponseV2;
    }

    public static class Builder {
        private final long posId;
        private String bidResponseV2;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder setBidResponseV2(String bidResponseV2) {
            this.bidResponseV2 = bidResponseV2;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, bidResponseV2);
        }
    }
}
