/*
 * Pure static helpers for an S-shaped curve and for a copy of it shifted and scaled to start at a
 * chosen base.
 */
package d.f.a.a.a;

public final class e_2 {
    // The logistic curve: 1 / (1 + e^(-steep * (x - mid))).
    public static double a(double x, double mid, double steep) {
        // At x = mid the result is 0.5, and a larger steep value makes the rise around mid
        // sharper.
        return 1.0D / (1.0D + Math.exp(-steep * (x - mid)));
    }

    // The curve rescaled so that base maps to 0 and 1 stays 1; with base = a(0, mid, steep) it is 0
    // at x = 0.
    public static double b(double x, double mid, double steep, double base) {
        return (a(x, mid, steep) - base) / (1.0D - base);
    }
}
