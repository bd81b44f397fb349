/*
 * Fills a bottom sheet with one row per theme; a tap saves the theme's key string under "theme",
 * closes the sheet and recreates the host activity.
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
import app.mvpn.other.SharedPrefsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Picks the theme (light, dark or the system's); MainActivity applies it when it resumes. */
public class BottomSheetTheme extends BottomSheetDialogFragment {
    private static final String[] THEMES = {"light", "dark", "system"};
    /**
     * Parallel to THEMES by index; the loop runs over THEMES.length, so NAMES must be at least as
     * long.
     */
    private static final int[] NAMES = {R.string.theme_light, R.string.theme_dark, R.string.theme_system};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup sheet = (ViewGroup) inflater.inflate(R.layout.bottom_sheet, container, false);
        for (int i = 0; i < THEMES.length; i++) {
            // Copied to a local so each row's listener captures its own value; the loop counter
            // could not be captured.
            String theme = THEMES[i];
            LanguageItemBinding row = LanguageItemBinding.inflate(inflater, sheet, true);
            row.title.setText(NAMES[i]);
            row.getRoot().setOnClickListener(v -> {
                SharedPrefsHelper.getSharedPrefsHelper().put("theme", theme);
                dismiss();
                // Recreating the activity is what lets the new theme be read and applied.
                requireActivity().recreate();
            });
        }
        return sheet;
    }
}
