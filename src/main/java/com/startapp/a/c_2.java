/*
 * Keeps a running score from pairs of samples. Each call to a(double, double) smooths both
 * samples, passes them and two further terms to e_2.b with per-term constants, weights the four
 * results and folds their sum slowly into score. a() returns that score.
 */
package com.startapp.a;

public final class c_2 implements b_2 {
    /**
     * Each constant is computed once, from the same parameter pair its term later passes to e_2.b.
     */
    private static final double FIRST_BASE = d.f.a.a.a.e_2.a(0.0D, 8.0D, 2.0D);
    private static final double SECOND_BASE = d.f.a.a.a.e_2.a(0.0D, 0.2D, 20.0D);
    private static final double THIRD_BASE = d.f.a.a.a.e_2.a(0.0D, 0.2D, 6.0D);
    private static final double FOURTH_BASE = d.f.a.a.a.e_2.a(0.0D, 0.4D, 5.0D);
    private double smoothedFirst;
    private double smoothedSecond;
    private double thirdTerm;
    private double fourthTerm;
    private double score;

    // Smooths both inputs, weights them with two decaying terms and folds the sum into a slow running value.
    public final void a(double first, double second) {
        // Exponential average with weight 0.05 on the new sample: starting from 0.0, a first
        // sample of 10.0 gives 0.5.
        this.smoothedFirst = first * 0.050000000000000044D + this.smoothedFirst * 0.95D;
        this.smoothedSecond = second * 0.050000000000000044D + this.smoothedSecond * 0.95D;
        double previous = this.thirdTerm;
        this.thirdTerm = previous * 0.995D + Math.abs(0.0D) * 0.0050000000000000044D;
        previous = this.fourthTerm;
        this.fourthTerm = previous * 0.995D + Math.abs(0.0D) * 0.0050000000000000044D;
        // The parameter first is reused as the accumulator; the weights 2000/5000 and three times
        // 1000/5000 come to 0.4 + 0.2 + 0.2 + 0.2 = 1.0.
        first = d.f.a.a.a.e_2.b(this.smoothedFirst, 8.0D, 2.0D, FIRST_BASE) * 2000.0D / 5000.0D;
        first += d.f.a.a.a.e_2.b(this.smoothedSecond, 0.2D, 20.0D, SECOND_BASE) * 1000.0D / 5000.0D;
        first += d.f.a.a.a.e_2.b(this.thirdTerm, 0.2D, 6.0D, THIRD_BASE) * 1000.0D / 5000.0D;
        first += d.f.a.a.a.e_2.b(this.fourthTerm, 0.4D, 5.0D, FOURTH_BASE) * 1000.0D / 5000.0D;
        // Moves score only 0.0005 of the way toward the sum on each call.
        this.score = this.score * 0.9995D + 0.0004999999999999449D * first;
    }

    @Override
    public final double a() {
        // Stays 0.0 until the first call to a(double, double).
        return this.score;
    }
}
