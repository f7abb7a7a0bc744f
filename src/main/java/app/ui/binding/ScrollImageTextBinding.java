/*
 * Keeps a root ScrollView, an image view and two text views, for a title and a description, as
 * final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ScrollImageTextBinding {

    @NonNull public final ScrollView scrollView;

    @NonNull public final ImageView imageView;

    @NonNull public final TextView titleView;

    @NonNull public final TextView descriptionView;

    /**
     * The three TextView arguments share one type, so the compiler does not check their order
     * (source, title, description). title goes to titleView and description to descriptionView.
     */
    public ScrollImageTextBinding(@NonNull ScrollView rootView,
        @NonNull ImageView imageView,
        @NonNull TextView source,
        @NonNull TextView title,
        @NonNull TextView description) {
        this.scrollView = rootView;
        this.imageView = imageView;
        this.titleView = title;
        this.descriptionView = description;
    }
}
