/*
 * Stand-in for the androidx data-binding runtime (see androidx.databinding.DataBindingComponent
 * and README).
 */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so an unchanged text keeps its selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
