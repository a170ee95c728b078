package com.startapp.a;

/**
 * A running score fed with pairs of inputs.
 */
public interface b_2 {
    void a(double first, double second);

    double a();
}
