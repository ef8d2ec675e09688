/*
 * A dialog that shows a ZhiKe interstitial picture with a close control. Only the constructor that
 * takes a ZhiKe inflates the layout and looks up the close, picture and root views. The other two
 * constructors leave those fields null, so their getters return null.
 */
package com.dalsalia.huyusdk.zhike;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.picasso.Picasso;

public class ZhiKeDialog extends Dialog {
    private ImageView close;
    private ImageView picture;
    private FrameLayout root;

    public ZhiKeDialog(@NonNull Context context, ZhiKe zhiKe) {
        super(context);
        // The content view must be set before the findViewById calls, or they return null.
        this.setContentView(R.layout.hys_dialog);
        close = findViewById(R.id.hys_close);

        picture = findViewById(R.id.hys_image);

        root = findViewById(R.id.hys_root);
        // Loads the interstitial picture from variant 1 into the image view.
        Picasso.get().load(zhiKe.getPicUrl(1, ZhiKe.INTERSTITIAL)).into(picture);
    }

    public ZhiKeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ZhiKeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ImageView getClose() {
        return close;
    }

    public ImageView getPicture() {
        return picture;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
