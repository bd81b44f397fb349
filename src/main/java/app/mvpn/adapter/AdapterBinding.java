package app.mvpn.adapter;

import android.widget.ImageView;

import app.mvpn.R;

import com.bumptech.glide.Glide;

/** Binding adapters of the layouts. */
public class AdapterBinding {
    /** A server's flag from its url; the app's icon where there is none (Smart Server). */
    public static void loadFlagIcon(ImageView view, String flag) {
        if (flag == null || flag.isEmpty()) {
            view.setImageResource(R.mipmap.ic_launcher);
        } else {
            Glide.with(view).load(flag).placeholder(R.mipmap.ic_launcher).into(view);
        }
    }
}
