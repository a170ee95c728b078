package com.startapp.a;

public final class c_2 implements b_2 {
    /**
     * Each constant is computed from the same three numbers later passed with it to e_2.b, so a
     * pair must change together.
     */
    private static final double a = d.f.a.a.a.e_2.a(0.0D, 8.0D, 2.0D);
    private static final double b = d.f.a.a.a.e_2.a(0.0D, 0.2D, 20.0D);
    private static final double c = d.f.a.a.a.e_2.a(0.0D, 0.2D, 6.0D);
    private static final double d_4 = d.f.a.a.a.e_2.a(0.0D, 0.4D, 5.0D);
    private double e;
    private double f;
    private double g;
    private double h;
    private double i;

    // Smooths both inputs, weights them with two decaying terms and folds the sum into a slow running value.
    public final void a(double first, double second) {
        // 0.050000000000000044 is 1 - 0.95 in double arithmetic, so from 0 an input of 1 gives
        // 0.05.
        this.e = first * 0.050000000000000044D + this.e * 0.95D;
        this.f = second * 0.050000000000000044D + this.f * 0.95D;
        double previous = this.g;
        this.g = previous * 0.995D + Math.abs(0.0D) * 0.0050000000000000044D;
        previous = this.h;
        this.h = previous * 0.995D + Math.abs(0.0D) * 0.0050000000000000044D;
        // The weights 2000, 1000, 1000 and 1000 over 5000 sum to 1.0 (0.4 + 3 × 0.2).
        first = d.f.a.a.a.e_2.b(this.e, 8.0D, 2.0D, a) * 2000.0D / 5000.0D;
        first += d.f.a.a.a.e_2.b(this.f, 0.2D, 20.0D, b) * 1000.0D / 5000.0D;
        first += d.f.a.a.a.e_2.b(this.g, 0.2D, 6.0D, c) * 1000.0D / 5000.0D;
        first += d.f.a.a.a.e_2.b(this.h, 0.4D, 5.0D, d_4) * 1000.0D / 5000.0D;
        // Moves i only 0.0005 of the way toward the sum on each call.
        this.i = this.i * 0.9995D + 0.0004999999999999449D * first;
    }

    @Override
    public final double a() {
        return this.i;
    }
}
