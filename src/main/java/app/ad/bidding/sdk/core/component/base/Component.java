package app.ad.bidding.sdk.core.component.base;

// A part of the SDK that logs under its own tag.
public interface Component {
}
