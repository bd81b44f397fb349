/*
 * Lists the installed apps that request internet access (plus the system package "android"), lets
 * the user tick them, and saves both the ticked set and the per-app mode as soon as either
 * changes. onCreate restores the selection from CacheData's newline-joined string and the mode
 * from the settings storage, then loads packages on a worker thread and hands the sorted result to
 * the UI thread. apps holds every loaded entry, filter copies the matching ones into shown, and
 * the adapter reads only shown and selected. select rewrites the whole saved string on each tick.
 */
package app.mvpn;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvpn.databinding.LayoutAppsBinding;
import app.mvpn.databinding.LayoutAppsItemBinding;
import app.mvpn.other.CacheData;
import app.mvpn.v2ray.service.V2RayServiceManager;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Per-app proxy: the apps that use the internet, the ones selected, and the mode that decides what
 * the selection means for the tunnel (off, only them, all but them). Each change is saved at once.
 */
public class AppManager extends LocalizationActivity {
    private LayoutAppsBinding binding;
    /**
     * Filled once, on the UI thread, after the worker finishes; until then it is empty, so an
     * early search shows nothing.
     */
    private final List<Entry> apps = new ArrayList<>();
    private final List<Entry> shown = new ArrayList<>();
    /**
     * A LinkedHashSet ignores a package added twice and keeps the order of ticking, which becomes
     * the order of the saved lines.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private final Adapter adapter = new Adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // An unset value reads as an empty string, which splits into one empty line; the check
        // skips it so the set starts empty.
        for (String line : CacheData.getCacheData().getIndividual().split("\n")) {
            if (!line.isEmpty()) {
                selected.add(line);
            }
        }
        String mode = V2RayServiceManager.INSTANCE.getSettingsStorage().decodeString(V2RayServiceManager.PER_APP_MODE, "off");
        // The group is checked before its listener is attached, so restoring the saved mode does
        // not write it back. Any stored value other than bypass or on shows as off.
        binding.bypassGroup.check(mode.equals("bypass") ? R.id.btn_bypass : mode.equals("on") ? R.id.btn_on : R.id.btn_off);
        showMode(mode);
        binding.bypassGroup.setOnCheckedChangeListener((group, id) -> {
            String chosen = id == R.id.btn_bypass ? "bypass" : id == R.id.btn_on ? "on" : "off";
            V2RayServiceManager.INSTANCE.getSettingsStorage().encode(V2RayServiceManager.PER_APP_MODE, chosen);
            showMode(chosen);
        });

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filter(query);
                return true;
            }
        });

        binding.loading.setVisibility(View.VISIBLE);
        PackageManager pm = getPackageManager();
        // Package queries and icon loading run here; results go into a local list and reach apps
        // only inside runOnUiThread, so the lists are touched by one thread.
        new Thread(() -> {
            List<Entry> loaded = new ArrayList<>();
            // GET_PERMISSIONS fills requestedPermissions; without it the field is null and only
            // the android package would pass.
            for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                // the apps the tunnel's list is made of (CacheApps)
                if (info.packageName.equals("android") || (info.requestedPermissions != null
                        && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET))) {
                    loaded.add(new Entry(info.applicationInfo.loadLabel(pm).toString(), info.packageName,
                            info.applicationInfo.loadIcon(pm)));
                }
            }
            // Root-locale lower-casing makes the order ignore case, e.g. "alpha" sorts before
            // "Beta".
            loaded.sort(Comparator.comparing(app -> app.label.toLowerCase(Locale.ROOT)));
            runOnUiThread(() -> {
                apps.addAll(loaded);
                binding.loading.setVisibility(View.GONE);
                // Reapplies whatever was typed while loading.
                filter(binding.search.getQuery().toString());
            });
        }, "mvpn-apps").start();
    }

    private void showMode(String mode) {
        binding.tvMode.setText(mode.equals("bypass") ? R.string.bypass_apps : mode.equals("on") ? R.string.proxied_apps : R.string.off);
    }

    /** Shows the apps whose label or package holds query. */
    private void filter(String query) {
        // Both sides are lower-cased, so "CHROME" finds "com.android.chrome"; an empty query
        // matches every app because contains("") is true.
        String text = query.toLowerCase(Locale.ROOT);
        shown.clear();
        for (Entry app : apps) {
            if (app.label.toLowerCase(Locale.ROOT).contains(text) || app.packageName.toLowerCase(Locale.ROOT).contains(text)) {
                shown.add(app);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void select(String packageName, boolean on) {
        if (on) {
            selected.add(packageName);
        } else {
            selected.remove(packageName);
        }
        // Unticking the last app saves an empty string, which onCreate reads back as an empty set.
        CacheData.getCacheData().setIndividual(String.join("\n", selected));
    }

    private static final class Entry {
        final String label;
        final String packageName;
        final Drawable icon;

        Entry(String label, String packageName, Drawable icon) {
            this.label = label;
            this.packageName = packageName;
            this.icon = icon;
        }
    }

    private static final class Row extends RecyclerView.ViewHolder {
        final LayoutAppsItemBinding binding;

        Row(LayoutAppsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutAppsItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            Entry app = shown.get(position);
            row.binding.itemicon.setImageDrawable(app.icon);
            row.binding.title.setText(app.label);
            row.binding.desc.setText(app.packageName);
            // A recycled row still holds the listener of the app it showed before; removing it
            // first stops setChecked from saving a state for that app.
            row.binding.itemcheck.setOnCheckedChangeListener(null);
            row.binding.itemcheck.setChecked(selected.contains(app.packageName));
            row.binding.itemcheck.setOnCheckedChangeListener((view, on) -> select(app.packageName, on));
            // A tap anywhere on the row toggles the box, which fires the listener above and saves.
            row.binding.getRoot().setOnClickListener(v -> row.binding.itemcheck.toggle());
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
