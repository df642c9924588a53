// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data binding base adapters, not
// served here): android:background bound to a Drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
