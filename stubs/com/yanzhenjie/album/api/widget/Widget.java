/*
 * Stand-in for com.yanzhenjie.album.api.widget.Widget (Album library), written from the app's
 * calls: the look of the picking and preview screens (newLightBuilder or newDarkBuilder, its
 * setters, then build()).
 */
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * Collects a style, a title, bar colours and check colours through a builder. The light builder
 * starts with white bars and the dark one with #333333 bars, both with a black navigation bar and
 * gray and blue check marks; neither factory uses the context it is given.
 */
public class Widget {

    public static final int STYLE_LIGHT = 1;
    public static final int STYLE_DARK = 2;

    private final int uiStyle;
    private final String title;
    private final int toolbarColor;
    private final int statusBarColor;
    private final int navigationBarColor;
    /** Check mark of a picture: {unchecked, checked} colour. */
    private final int[] mediaItemCheckColors;
    /** Check mark of a folder: {unchecked, checked} colour. */
    private final int[] bucketItemCheckColors;

    private Widget(Builder builder) {
        uiStyle = builder.uiStyle;
        title = builder.title;
        toolbarColor = builder.toolbarColor;
        statusBarColor = builder.statusBarColor;
        navigationBarColor = builder.navigationBarColor;
        mediaItemCheckColors = builder.mediaItemCheckColors;
        bucketItemCheckColors = builder.bucketItemCheckColors;
    }

    /** Starts a light-style widget: white bars, dark text. */
    public static Builder newLightBuilder(Context context) {
        return new Builder(STYLE_LIGHT, Color.WHITE);
    }

    /** Starts a dark-style widget: dark bars, white text. */
    public static Builder newDarkBuilder(Context context) {
        return new Builder(STYLE_DARK, Color.parseColor("#333333"));
    }

    public static class Builder {

        private final int uiStyle;
        private String title;
        private int toolbarColor;
        private int statusBarColor;
        private int navigationBarColor = Color.BLACK;
        private int[] mediaItemCheckColors = {Color.GRAY, Color.BLUE};
        private int[] bucketItemCheckColors = {Color.GRAY, Color.BLUE};

        private Builder(int uiStyle, int barColor) {
            this.uiStyle = uiStyle;
            this.toolbarColor = barColor;
            this.statusBarColor = barColor;
        }

        /** Title of the screen. */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Toolbar colour. */
        public Builder toolBarColor(int color) {
            toolbarColor = color;
            return this;
        }

        /** Status bar colour. */
        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        /** Navigation bar colour. */
        public Builder navigationBarColor(int color) {
            navigationBarColor = color;
            return this;
        }

        /** Picture check mark colours, unchecked and checked. */
        public Builder mediaItemCheckSelector(int uncheckedColor, int checkedColor) {
            mediaItemCheckColors = new int[]{uncheckedColor, checkedColor};
            return this;
        }

        /** Folder check mark colours, unchecked and checked. */
        public Builder bucketItemCheckSelector(int uncheckedColor, int checkedColor) {
            bucketItemCheckColors = new int[]{uncheckedColor, checkedColor};
            return this;
        }

        /** Builds the widget. */
        public Widget build() {
            return new Widget(this);
        }
    }
}
