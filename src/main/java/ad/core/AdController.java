package ad.core;

/** One ad placement's controller, as the ad bases, slots and agents hand it on. */
public class AdController {
}
