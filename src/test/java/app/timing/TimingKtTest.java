/*
 * Runs measureNanos and measureMillis from TimingKtKt on blocks that sleep 30 ms. It checks that
 * each block ran exactly once and that each result is in its own unit.
 */
package app.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class TimingKtTest {

    @Test
    public void measuresTheBlockOnceInBothUnits() {
        AtomicInteger runs = new AtomicInteger();
        long nanos = TimingKtKt.measureNanos(() -> {
            runs.incrementAndGet();
            sleep(30);
            return Unit.INSTANCE;
        });
        long millis = TimingKtKt.measureMillis(() -> {
            runs.incrementAndGet();
            sleep(30);
            return Unit.INSTANCE;
        });
        assertEquals(2, runs.get());
        // The 3 second upper bounds reject a result in the wrong unit. For example, 30 ms read as
        // nanoseconds would be 30,000,000, far above 3,000.
        assertTrue(nanos >= 30_000_000L && nanos < 3_000_000_000L);
        assertTrue(millis >= 29 && millis < 3_000);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
