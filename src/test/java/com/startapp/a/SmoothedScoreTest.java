/*
 * Asserts two properties of c_2 through its a methods. Zero inputs keep the score at exactly 0.
 * Repeated (10, 1) inputs raise it on every call by less than 0.0005, and after 2000 calls it lies
 * between 0.1 and 1.
 */
package com.startapp.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmoothedScoreTest {
    @Test
    public void zeroInputsKeepTheScoreAtZero() {
        c_2 score = new c_2();
        for (int i = 0; i < 100; i++) {
            score.a(0, 0);
        }
        // A delta of 0.0 demands an exact zero, not one that is merely close.
        assertEquals(0.0, score.a(), 0.0);
    }

    @Test
    public void steadyInputsMoveTheScoreALittleEachCallStayingBelowOne() {
        c_2 score = new c_2();
        double last = score.a();
        for (int i = 0; i < 2000; i++) {
            score.a(10, 1);
            double now = score.a();
            // Each step must be strictly upward and smaller than 0.0005.
            assertTrue(now > last && now - last < 0.0005);
            last = now;
        }
        assertTrue(last > 0.1 && last < 1);
    }
}
