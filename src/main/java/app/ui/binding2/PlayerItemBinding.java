/*
 * Plain view-binding holder for a player list item rooted in a FrameLayout, pairing the player
 * view with two placeholder images and a progress bar for the loading state. It has no bind
 * method, so a caller supplies every view, and getRoot returns root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import my.com.fendavel.player.view.PlayerView;

public final class PlayerItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PlayerView playerView;
    /**
     * imagePlaceholderTop is stored as imageTop and imagePlaceholderBottom as imageBottom, so
     * callers must follow this parameter order.
     */
    public PlayerItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout loadingLayout, @NonNull ImageView imagePlaceholderTop, @NonNull ImageView imagePlaceholderBottom, @NonNull ProgressBar progressBar, @NonNull PlayerView playerView) {
        this.root = root;
        this.imageBottom = imagePlaceholderBottom;
        this.imageTop = imagePlaceholderTop;
        this.progressBar = progressBar;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
