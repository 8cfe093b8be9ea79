package ad.agent;

import ad.core.AdController;

/**
 * Message center lifecycle: prepare, dispatch, retry, finish and cancel, all per controller.
 */
public abstract class MsgAgent extends NativeBridge {
    public abstract void prepare(AdController controller);
    public abstract void dispatch(AdController controller);
    public abstract void retry(AdController controller);
    public abstract void finish(AdController controller);
    public abstract void cancel(AdController controller);
}
