/*
 * Fills a bottom sheet with one row per language and, on a tap, closes the sheet and passes the
 * language code to the hosting LocalizationActivity.
 */
package app.mvpn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvpn.R;
import app.mvpn.databinding.LanguageItemBinding;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Picks the app's language; the activity comes back in it. */
public class BottomSheetLanguage extends BottomSheetDialogFragment {
    /**
     * Each pair is code then display name: index 1 is shown, index 0 is passed to setLanguage.
     */
    private static final String[][] LANGUAGES = {{"en", "English"}, {"fa", "فارسی"}};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup sheet = (ViewGroup) inflater.inflate(R.layout.bottom_sheet, container, false);
        for (String[] language : LANGUAGES) {
            // Attaching to the sheet adds the rows in array order.
            LanguageItemBinding row = LanguageItemBinding.inflate(inflater, sheet, true);
            row.title.setText(language[1]);
            row.getRoot().setOnClickListener(v -> {
                // The cast below needs the host to be a LocalizationActivity; any other host
                // throws ClassCastException.
                dismiss();
                ((LocalizationActivity) requireActivity()).setLanguage(language[0]);
            });
        }
        return sheet;
    }
}
