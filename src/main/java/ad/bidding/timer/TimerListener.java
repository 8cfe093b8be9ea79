package ad.bidding.timer;

public interface TimerListener {

    void onTick(long l);

    long getInterval();

    void onUpdate(long l);
}
