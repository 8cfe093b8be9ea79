package ads.reward;

/** Stand-in for the ad layer's reward bookkeeping; it keeps nothing. */
public class RewardHelper {
    public void notifyReward(Integer amount) {
    }
}
