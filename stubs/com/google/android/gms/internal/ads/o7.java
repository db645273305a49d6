// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package com.google.android.gms.internal.ads;

/** An unchangeable list backed by an array; r is its size. */
public class o7<E> extends d7<E> {
    private final Object[] items;
    public final int r;

    public o7(Object[] items) {
        this.items = items;
        this.r = items.length;
    }

    @SuppressWarnings("unchecked")
    public E get(int i) {
        return (E) items[i];
    }
}
