package app.ads.bidding.sdk.core.net;

/** The answer type of one API call, and the owner whose tracker hears of the answer. */
public abstract class TypeToken<T> {
    public final NumberUtils owner;

    public TypeToken(NumberUtils owner) {
        this.owner = owner;
    }
}
