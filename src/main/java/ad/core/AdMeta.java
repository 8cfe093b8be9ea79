package ad.core;

/** What an opened ad tells about itself, handed to its event listener with the open's result. */
public class AdMeta {
}
