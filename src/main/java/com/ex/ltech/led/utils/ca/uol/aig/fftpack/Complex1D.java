package com.ex.ltech.led.utils.ca.uol.aig.fftpack;

/**
 * <p/>
 * <code>x</code>: Real part <code>x[0], x[1], ..., x[n-1]</code> <code>y</code>: Image part <code>y[0], y[1], .., y[n-1]</code>
 */
public class Complex1D {
    /**
     * The real and imaginary parts are separate arrays, and index i of x pairs with index i of y,
     * so both must have the same length n.
     */
    public double x[];
    public double y[];
}
