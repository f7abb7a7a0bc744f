package app.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameFabBinding;

import java.util.Objects;

/**
 * Hides the floating button after scrolling down more than 25 px and shows it again after
 * scrolling up more than 25 px.
 */
public abstract class ScrollToggleListener extends RecyclerView.OnScrollListener {
    public int scrolledDistance;
    public boolean toolbarVisible = true;

    public abstract FrameFabBinding fab();

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     *
     *
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean visible = this.toolbarVisible;
        // Past the threshold, the button is toggled and the counter reset, so the next toggle
        // needs another 25 px in the opposite direction.
        if (visible && scrolledDistance > 25.0F) {
            FrameFabBinding binding = fab();
            Objects.requireNonNull(binding);
            binding.floatingButton.hide();
            scrolledDistance = 0;
            this.toolbarVisible = false;
        } else if (!visible && scrolledDistance < -25.0F) {
            FrameFabBinding binding = fab();
            Objects.requireNonNull(binding);
            binding.floatingButton.show();
            scrolledDistance = 0;
            this.toolbarVisible = true;
        }

        boolean nowVisible = this.toolbarVisible;
        // Only movement in the direction that would toggle next is counted, so small scrolls back
        // and forth do not add up to a toggle.
        if (nowVisible && dy > 0 || !nowVisible && dy < 0) {
            scrolledDistance += dy;
        }
    }
}
