// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): holds a result
// of the image pipeline.
package com.facebook.common.references;

public class CloseableReference<T> {
    private final T value;

    public CloseableReference(T value) {
        this.value = value;
    }

    public T get() { return value; }
}
