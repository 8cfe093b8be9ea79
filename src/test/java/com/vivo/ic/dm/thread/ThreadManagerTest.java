/*
 * Tests ThreadManager's named-thread and pool execution and the BackgroundHandler's queue rules.
 * The work runs off the test thread and is synchronised through CountDownLatches with 5-second
 * timeouts, so a broken case fails rather than hangs. The gate runnable from waitFor blocks a
 * handler's thread, which lets the tests queue, cancel and replace messages before any of them can
 * run.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {
    /**
     * Blocks the thread that runs it until the gate opens or 5 seconds pass; an interrupt is
     * rethrown unchecked because Runnable.run cannot throw checked exceptions.
     */
    private static Runnable waitFor(final CountDownLatch gate) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    @Test
    public void postRunsOnTheNamedThreadAndExecuteOnThePool() throws Exception {
        final List<String> threads = new CopyOnWriteArrayList<String>();
        final CountDownLatch done = new CountDownLatch(2);
        Runnable record = new Runnable() {
            @Override
            public void run() {
                threads.add(Thread.currentThread().getName());
                done.countDown();
            }
        };
        ThreadManager.getInstance().post(record, "probe-thread");
        ThreadManager.getInstance().execute(record);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(threads.contains("probe-thread"));
        // The exclusive or holds only if exactly one of the two recorded names is the named
        // thread, so execute did not also run there.
        assertTrue(threads.get(0).equals("probe-thread") ^ threads.get(1).equals("probe-thread"));
        for (String name : threads) {
            assertTrue(!name.equals(Thread.currentThread().getName()));
        }
    }

    @Test
    public void backgroundHandlerReplacesAPendingMessageOfTheSameKind() throws Exception {
        final List<String> ran = new CopyOnWriteArrayList<String>();
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        BackgroundHandler.post(waitFor(gate));
        Runnable cancelled = new Runnable() {
            @Override
            public void run() {
                ran.add("cancelled");
            }
        };
        // Posted and cancelled while the gate still holds the background thread, so it must never
        // run.
        BackgroundHandler.postDelayedWithPriority(cancelled, 0L, 5);
        BackgroundHandler.cancel(cancelled);
        BackgroundHandler.replaceMessage(7, new Runnable() {
            @Override
            public void run() {
                ran.add("first");
            }
        });
        // Replacing key 7 while the first runnable is still queued drops that one, so only
        // "second" is recorded.
        BackgroundHandler.replaceMessage(7, new Runnable() {
            @Override
            public void run() {
                ran.add("second");
                done.countDown();
            }
        });
        gate.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // One entry once done fires shows that both the cancel and the replacement took effect.
        assertEquals(1, ran.size());
        assertEquals("second", ran.get(0));
    }

    @Test
    public void aDelayedPostFromTheBackgroundThreadWaitsItsTurn() throws Exception {
        final List<String> ran = new CopyOnWriteArrayList<String>();
        final CountDownLatch done = new CountDownLatch(1);
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                BackgroundHandler.postDelayedWithPriority(new Runnable() {
                    @Override
                    public void run() {
                        ran.add("delayed");
                        done.countDown();
                    }
                }, 50L, 5);
                ran.add("poster");
            }
        });
        // Gives the background thread time to run the poster; the delayed task must still wait,
        // because the looper clock has not moved yet.
        Thread.sleep(200);
        assertEquals("[poster]", ran.toString());
        // Advancing by the same 50 ms as the posted delay makes the delayed task due.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // moves the clock on
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[poster, delayed]", ran.toString());
    }

    @Test
    public void workPostedBeforeAnIdleQuitStillRuns() throws Exception {
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        // Both runnables go to the same named thread, and the first one holds it, so the second is
        // still queued when the handler is removed.
        ThreadManager.getInstance().post(waitFor(gate), "quitting-thread");
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        }, "quitting-thread");
        // what the handler's idle-quit message does on its thread
        ThreadManager.getInstance().removeHandler("quitting-thread");
        gate.countDown();
        // Passing shows that removing the handler lets already queued work finish instead of
        // dropping it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
