/*
 * Stand-in for com.yanzhenjie.album.widget.photoview.AttacherImageView (Album library), written
 * from the app's calls: an ImageView that keeps the attacher which handles its zooming.
 */
package com.yanzhenjie.album.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageAttacher;

/**
 * Only stores the attacher it is given; nothing here passes image or size changes on to it.
 */
public class AttacherImageView extends ImageView {

    /** Held here so the attacher lives as long as the view it drives. */
    private ImageAttacher attacher;

    public AttacherImageView(Context context) {
        super(context);
    }

    public AttacherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttacher(ImageAttacher attacher) {
        this.attacher = attacher;
    }
}
