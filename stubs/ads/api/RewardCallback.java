package ads.api;

/** Stand-in for the ad layer's answer to a rewarded video. */
public interface RewardCallback {
    void onReward(boolean rewarded, String message);
}
