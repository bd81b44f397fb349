/*
 * Stand-in for the androidx data-binding runtime (see DataBindingComponent and README).
 */
package androidx.databinding;

/** An int whose changes reach the bindings registered on it. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
