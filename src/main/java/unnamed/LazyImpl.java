package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes its value once, on the first getValue, from any thread. */
public final class LazyImpl implements Lazy {
    private Function0<?> initializer;
    private volatile Object value;

    public LazyImpl(Function0<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        if (initializer != null) {
            synchronized (this) {
                if (initializer != null) {
                    value = initializer.invoke();
                    initializer = null;
                }
            }
        }
        return value;
    }
}
